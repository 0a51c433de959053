// Stand-in for the Huawei secure-android Bundle wrapper (not served by any registry here): a read
// that fails, on a null bundle or one that cannot be unparcelled, gives null instead of throwing.
package com.huawei.secure.android.common.intent;

import android.os.Bundle;
import android.os.Parcelable;

public class SafeBundle {
    private final Bundle bundle;

    public SafeBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Parcelable getParcelable(String key) {
        try {
            return bundle == null ? null : bundle.getParcelable(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
