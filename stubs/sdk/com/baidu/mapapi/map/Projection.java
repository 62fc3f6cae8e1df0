// Stand-in for the Baidu map SDK's Projection. The map view shows nothing and has no scale, so every
// screen point stands for the map's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {

    private final MapStatus status;

    Projection(MapStatus status) {
        this.status = status;
    }

    public LatLng fromScreenLocation(Point point) {
        return status.target;
    }
}
