// Stand-in for AMap search's PoiItem (com.amap.api.services.core), for local runs and tests only.
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final LatLonPoint latLonPoint;
    private final String cityName;

    /** Made by the PoiSearch stand-in from a place of places.txt. */
    public PoiItem(String title, LatLonPoint latLonPoint, String cityName) {
        this.title = title;
        this.latLonPoint = latLonPoint;
        this.cityName = cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getCityName() {
        return cityName;
    }
}
