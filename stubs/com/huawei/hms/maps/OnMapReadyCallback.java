// Stand-in for Huawei Map Kit's map-ready callback (not served by any registry here).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
