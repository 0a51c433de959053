// Stand-in for Huawei Map Kit's circle (not served by any registry here): a circle kept by its map.
package com.huawei.hms.maps.model;

import com.huawei.hms.maps.HuaweiMap;

public class Circle {
    private final HuaweiMap map;
    private final CircleOptions options;

    public Circle(HuaweiMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removeCircle(this);
    }
}
