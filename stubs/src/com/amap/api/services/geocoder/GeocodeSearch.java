// Stand-in for AMap search's GeocodeSearch (com.amap.api.services.geocoder), for local runs and tests only:
// reverse geocodes against the local places.txt (see LocalPlaces): the nearest place's address and city code
// (the query's radius is not applied). As the real SDK does, the work runs on a background thread and the
// listener is called back on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private volatile OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final LatLonPoint point = query.getPoint();
        LocalPlaces.all(); // read the data now, so a missing places.txt fails on the caller's thread
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                LocalPlaces.Place p = LocalPlaces.nearest(point.getLatitude(), point.getLongitude());
                final RegeocodeResult result = p == null ? null
                        : new RegeocodeResult(new RegeocodeAddress(p.address, p.cityCode));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        OnGeocodeSearchListener l = listener;
                        if (l != null) {
                            l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                        }
                    }
                });
            }
        }, "GeocodeSearch-stand-in");
        worker.setDaemon(true);
        worker.start();
    }
}
