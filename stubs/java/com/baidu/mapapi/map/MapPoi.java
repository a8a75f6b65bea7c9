// Stand-in for the Baidu Map SDK's MapPoi: a named place on the base map that the user tapped.
// The stand-in's plain base map shows no places, so the map never reports a tap on one.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

    private final String name;
    private final LatLng position;

    MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
