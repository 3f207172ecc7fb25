// Stand-in for AMap's map controller (com.amap.api.maps.AMap), for local runs and tests only:
// it keeps the markers in a list instead of drawing them.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    // Thread-safe: the app adds markers from a worker thread.
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private volatile OnMarkerClickListener onMarkerClickListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /**
     * What the renderer's touch handling would call when the user taps a marker
     * (tests call it). Returns the listener's answer; false if there is no listener
     * or the marker is not on this map.
     */
    public boolean clickMarker(Marker marker) {
        OnMarkerClickListener listener = onMarkerClickListener;
        if (listener == null || !markers.contains(marker)) {
            return false;
        }
        return listener.onMarkerClick(marker);
    }
}
