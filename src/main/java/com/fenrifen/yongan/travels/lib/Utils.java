/*
 * Static helpers that manage one shared list of station markers on an AMap map. loadStationMap
 * creates twenty scattered markers around a point, or moves the existing ones near it. addBikeData
 * clears the markers, posts the user's phone number and position from a background thread, and
 * adds one marker per returned station. removeMarkers removes and destroys every marker. All three
 * lock Utils.class when touching the list.
 */
package com.fenrifen.yongan.travels.lib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.application.MyApplication;
import com.fenrifen.yongan.travels.bean.LoadStationMapBean;
import com.fenrifen.yongan.travels.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Utils {


    /**
     * Its size decides whether loadStationMap creates markers or moves them.
     */
    private static ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Read from MyApplication when Utils is first initialised, so the application instance must
     * already exist at that point.
     */
    private static final OkHttpClient okHttpClient = MyApplication.getInstance().getOkHttpClient();

    public static synchronized void loadStationMap(AMap aMap, LatLng latLng) {
        if (markers.size() == 0) {//初始化
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.stable_cluster_marker_one_normal);
            // Even-indexed markers get offsets of up to ±0.05 degrees and odd-indexed ones up to
            // ±0.005. Example: Math.random() returning 0.8 gives (0.8 - 0.5) * 0.1 = 0.03.
            for (int i = 0; i < 20; i++) {
                double lat = 0;
                double lng = 0;
                if (i % 2 == 0) {
                    lat = (Math.random() - 0.5) * 0.1;
                    lng = (Math.random() - 0.5) * 0.1;

                } else {
                    lat = (Math.random() - 0.5) * 0.01;
                    lng = (Math.random() - 0.5) * 0.01;
                }

                MarkerOptions options = new MarkerOptions();
                options.icon(bitmapDescriptor);
                options.position(new LatLng(latLng.latitude + lat, latLng.longitude + lng));
                Marker marker = aMap.addMarker(options);//添加
                markers.add(marker);//将生成的动态图标添加到集合
            }
        } else {
            // Later calls move every marker within ±0.005 degrees, so the wider spread from the
            // first call is lost.
            for (Marker m : markers) {
                double lat = (Math.random() - 0.5) * 0.01;
                double lng = (Math.random() - 0.5) * 0.01;


                m.setPosition(new LatLng(latLng.latitude + lat, latLng.longitude + lng));
            }
        }
    }

    private static List<LoadStationMapBean.DataBean> dataBeans = new ArrayList<>();

    public static void addBikeData(AMap aMap, LatLng latLng) {
        // Runs on the caller's thread, so the old markers disappear even if the request then
        // fails.
        removeMarkers();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.stable_cluster_marker_one_normal);
                    FormBody formBody = new FormBody.Builder()
                            .add("version", "1.0")
                            .add("userPhone", MyApplication.getInstance().getUserPhone())
                            .add("lat", latLng.latitude + "")
                            .add("lng", latLng.longitude + "")
                            .build();
                    Request loadBikeRequest = new Request.Builder()
                            .url("https://203.0.113.5/yongan/api/publicbike/loadStationMap")
                            .post(formBody)
                            .build();
                    Call call = okHttpClient.newCall(loadBikeRequest);
                    Response response = call.execute();
                    // the response body can only be read once
                    String responseBody = response.body().string();
                    LoadStationMapBean loadStationMapBean = new Gson().fromJson(responseBody, LoadStationMapBean.class);
                    if ("success".equals(loadStationMapBean.getCode())) {
                        // One MarkerOptions is reused for every station, and only its position
                        // changes before each addMarker call.
                        MarkerOptions options = new MarkerOptions();
                        options.icon(bitmapDescriptor);
                        dataBeans = loadStationMapBean.getData();
                        // Takes the same lock as loadStationMap and removeMarkers, so neither can
                        // change the list during this loop.
                        synchronized (Utils.class) {
                            for (LoadStationMapBean.DataBean dataBean : dataBeans) {
                                options.position(new LatLng(dataBean.getLat(), dataBean.getLng()));
                                Marker marker = aMap.addMarker(options);//添加
                                marker.setObject(dataBean);//点击图标时取得站点信息
                                markers.add(marker);//将生成的动态图标添加到集合
                            }
                        }
                    }
                    Log.d("respones", responseBody);
                } catch (Exception e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(MyApplication.getInstance(), "获取信息失败！");
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * The list is emptied afterwards, so the next loadStationMap call creates twenty new markers.
     */
    public static synchronized void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
            marker.destroy();
        }
        markers.clear();

    }
}
