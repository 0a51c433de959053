/*
 * Immutable Event value that holds an optional integer code, a required payload and a required
 * priority. Its equality compares against any Event through the getters, so it can match other
 * Event implementations.
 */
package com.google.android.datatransport;

import androidx.annotation.Nullable;

import java.util.Objects;

final class a_2<T> extends Event<T> {

    private final Integer a;
    private final T b;
    private final Priority c;

    a_2(@Nullable Integer code, T payload, Priority priority) {
        this.a = code;
        // Payload and priority are rejected with a NullPointerException when null, so equals and
        // hashCode can dereference them without checks; only the code may be null.
        Objects.requireNonNull(payload, "Null payload");
        this.b = payload;
        Objects.requireNonNull(priority, "Null priority");
        this.c = priority;
    }

    @Override // com.google.android.datatransport.Event
    @Nullable
    public Integer getCode() {
        return this.a;
    }

    @Override // com.google.android.datatransport.Event
    public T getPayload() {
        return this.b;
    }

    @Override // com.google.android.datatransport.Event
    public Priority getPriority() {
        return this.c;
    }

    @Override
    public String toString() {
        return "Event{code=" + this.a + ", payload=" + this.b + ", priority=" + this.c + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event<?> that = (Event) o;
            Integer num = this.a;
            // Codes match when both are null or when they are equal; going through getCode lets
            // other Event implementations compare equal too.
            if (num == null) {
                if (that.getCode() != null) {
                    return false;
                }
            } else if (!num.equals(that.getCode())) {
                return false;
            }
            return this.b.equals(that.getPayload()) && this.c.equals(that.getPriority());
        }
        return false;
    }

    @Override
    public int hashCode() {
        Integer num = this.a;
        int hashCode = num == null ? 0 : num.hashCode();
        // Each field's hash is XORed in and then multiplied by 1000003, with int overflow wrapping
        // silently; a null code contributes 0, which matches the null handling in equals.
        return ((((hashCode ^ 1000003) * 1000003) ^ this.b.hashCode()) * 1000003) ^ this.c.hashCode();
    }
}
