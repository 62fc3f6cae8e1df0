// Stand-in for the Baidu map SDK's Circle overlay; the app only hands it on.
package com.baidu.mapapi.map;

public class Circle {
}
