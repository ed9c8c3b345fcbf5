// Stand-in for the Baidu Map SDK: a marker overlay, drawn by the map view with its icon's bottom centre on its position.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final LatLng position;
    private final String title;
    final BitmapDescriptor icon;

    /**
     * Position, title and icon are fixed once made, while the SDK's Marker has setters to change
     * them.
     */
    Marker(LatLng position, String title, BitmapDescriptor icon) {
        this.position = position;
        this.title = title;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
