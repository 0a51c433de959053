// Stand-in for com.google.firebase:firebase-dynamic-links (not served by any registry here): there
// is no link service to ask, so a link resolves to itself.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        return Tasks.forResult(new PendingDynamicLinkData(dynamicLink));
    }
}
