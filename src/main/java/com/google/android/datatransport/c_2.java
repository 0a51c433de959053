/*
 * Immutable named encoding with a non-null name that can only be created through of, and whose
 * equality and hash depend only on that name.
 */
package com.google.android.datatransport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class c_2 {
    private final String a;

    private c_2(@NonNull String name) {
        Objects.requireNonNull(name, "name is null");
        this.a = name;
    }

    public String getName() {
        return this.a;
    }

    public static c_2 of(@NonNull String name) {
        return new c_2(name);
    }

    @Override
    @NonNull
    public String toString() {
        return "Encoding{name=\"" + this.a + "\"}";
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) o;
        return this.a.equals(other.a);
    }

    @Override
    public int hashCode() {
        // The hash is the name's hash XORed with 1000003, so instances with equal names always
        // hash alike, consistent with equals.
        int h = 1000003 ^ this.a.hashCode();
        return h;
    }
}
