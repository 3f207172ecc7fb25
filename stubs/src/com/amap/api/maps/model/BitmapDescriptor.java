// Stand-in for AMap's BitmapDescriptor (com.amap.api.maps.model), for local runs and tests only:
// it only holds the drawable resource id it was made from.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
