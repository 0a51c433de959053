// Stand-in for Huawei HMS Location Kit (com.huawei.hms:location, not served by any registry here).
package com.huawei.hms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private int priority = PRIORITY_HIGH_ACCURACY;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
