// Stand-in for the Baidu Map SDK: a point of interest on the base map (the stand-in map has none, so onMapPoiClick is never called).
package com.baidu.mapapi.map;

public final class MapPoi {
}
