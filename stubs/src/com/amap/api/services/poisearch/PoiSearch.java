// Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch), for local runs and tests only:
// searches the local places.txt (see LocalPlaces) instead of AMap's cloud. As the real SDK does, the
// search runs on a background thread and the listener is called back on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20; // this stand-in's default
        private int pageNum = 0;   // pages count from 0

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private volatile OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final String keyword = query.keyword;
        final String city = query.city;
        final int pageSize = query.pageSize;
        final int pageNum = query.pageNum;
        LocalPlaces.all(); // read the data now, so a missing places.txt fails on the caller's thread
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> items = new ArrayList<>();
                for (LocalPlaces.Place p : LocalPlaces.search(keyword, city, pageSize, pageNum)) {
                    items.add(new PoiItem(p.name, new LatLonPoint(p.latitude, p.longitude), p.cityName));
                }
                final PoiResult result = new PoiResult(items);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        OnPoiSearchListener l = listener;
                        if (l != null) {
                            l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                        }
                    }
                });
            }
        }, "PoiSearch-stand-in");
        worker.setDaemon(true);
        worker.start();
    }
}
