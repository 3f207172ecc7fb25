/*
 * Plain mutable holder for a location's coordinates, address and city, filled either by the
 * four-argument constructor or by the setters.
 */
package com.fenrifen.yongan.travels.lib;

/**
 * 一个地点：坐标、地址和城市
 */
public class PositionEntity {
    private double latitue;
    private double longitude;
    private String address;
    private String city;

    /**
     * Leaves both coordinates at 0.0 and the text fields null until the setters are called.
     */
    public PositionEntity() {
    }

    /**
     * Latitude comes first and longitude second. Both are doubles, so swapping the arguments still
     * compiles and silently stores the wrong coordinates.
     */
    public PositionEntity(double latitude, double longtitude, String address, String city) {
        this.latitue = latitude;
        this.longitude = longtitude;
        this.address = address;
        this.city = city;
    }

    public double getLatitue() {
        return latitue;
    }

    public void setLatitue(double latitue) {
        this.latitue = latitue;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
