// Stand-in for AMap's Marker (com.amap.api.maps.model), for local runs and tests only:
// a plain record of position, icon and attached object, kept in its map's marker list.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {

    private final List<Marker> owner;
    private final BitmapDescriptor icon;
    private volatile LatLng position;
    private volatile Object object;

    /** Made by AMap.addMarker: copies the options' position and icon; owner is the map's marker list. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        owner.remove(this);
    }

    public void destroy() {
        remove();
        object = null;
    }
}
