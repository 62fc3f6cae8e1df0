// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker or info window image. The map shows
// nothing, so it holds no bitmap.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    public void recycle() {
    }
}
