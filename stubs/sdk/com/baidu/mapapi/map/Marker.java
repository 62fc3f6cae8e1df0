// Stand-in for the Baidu map SDK's Marker: a marker that BaiduMap.addOverlay keeps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Marker {

    private final LatLng position;
    private BitmapDescriptor icon;
    List<Marker> overlays;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void remove() {
        overlays.remove(this);
    }
}
