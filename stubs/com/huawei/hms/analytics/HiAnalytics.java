// Stand-in for Huawei HiAnalytics (not served by any registry here): keeps the events it is given
// in memory instead of sending them to Huawei's service.
package com.huawei.hms.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class HiAnalytics {
    private static final HiAnalytics INSTANCE = new HiAnalytics();
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static HiAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void onEvent(String key, Bundle bundle) {
        events.add(new Pair<>(key, bundle));
    }
}
