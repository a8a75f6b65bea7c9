// Stand-in for the Baidu Map SDK's OverlayOptions: the description of an overlay, from which
// BaiduMap.addOverlay makes the overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
