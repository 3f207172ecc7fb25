/*
 * One GeocodeSearch is created in the constructor with this object as its listener. Each search
 * call sends an asynchronous query for a point, and the SDK answers in onRegeocodeSearched. That
 * callback puts the formatted address and city code, but not the coordinates, into a new
 * PositionEntity and passes it to onRegecodeGet. The listener must be set with
 * setOnLocationGetListener before the answer arrives, or the result is dropped.
 */
package com.fenrifen.yongan.travels.lib;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Reverse geocodes a location into its address and city code.
 */
public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {

    private GeocodeSearch mGeocodeSearch;
    /**
     * Radius, in metres, sent with each query around the point.
     */
    private static final float SEARCH_RADIUS = 50;
    private OnLocationGetListener mOnLocationGetListener;

    public RegeocodeTask(Context context) {

        mGeocodeSearch = new GeocodeSearch(context);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    public void search(double lat, double lng) {
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, SEARCH_RADIUS, "autonavi");
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    public void setOnLocationGetListener(OnLocationGetListener listener) {
        mOnLocationGetListener = listener;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A non-success code, a missing address or a missing listener ends the callback
            // without notifying anyone.
            if (result != null && result.getRegeocodeAddress() != null && mOnLocationGetListener != null) {
                String address = result.getRegeocodeAddress().getFormatAddress();
                String city = result.getRegeocodeAddress().getCityCode();

                PositionEntity positionEntity = new PositionEntity();
                positionEntity.setAddress(address);
                positionEntity.setCity(city);
                mOnLocationGetListener.onRegecodeGet(positionEntity);


            }
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
