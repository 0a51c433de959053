// Stand-in for Huawei Map Kit's marker (not served by any registry here): a marker kept by its
// map, with a title and an info window the map shows.
package com.huawei.hms.maps.model;

import com.huawei.hms.maps.HuaweiMap;

public class Marker {
    private final HuaweiMap map;
    private final MarkerOptions options;
    private String title;

    public Marker(HuaweiMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void remove() {
        map.removeMarker(this);
    }
}
