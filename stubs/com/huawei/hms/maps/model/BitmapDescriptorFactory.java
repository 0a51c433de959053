// Stand-in for Huawei Map Kit's marker image factory (not served by any registry here).
package com.huawei.hms.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
