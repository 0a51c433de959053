// Stand-in for Huawei Map Kit's camera move (not served by any registry here): a target (null keeps
// the current one) and a zoom level.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
