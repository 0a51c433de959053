// Stand-in for Huawei Map Kit's circle options (not served by any registry here).
package com.huawei.hms.maps.model;

/**
 * Setters only store values; unlike Map Kit, these stubs never draw the circle.
 */
public class CircleOptions {
    LatLng center;
    double radius;
    int strokeColor;
    float strokeWidth;
    int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
