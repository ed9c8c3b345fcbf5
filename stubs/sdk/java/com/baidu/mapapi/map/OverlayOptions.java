// Stand-in for the Baidu Map SDK: the settings an Overlay is made from by BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
