// Stand-in for Huawei Map Kit's marker image (not served by any registry here): the drawable
// resource it is made from.
package com.huawei.hms.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
