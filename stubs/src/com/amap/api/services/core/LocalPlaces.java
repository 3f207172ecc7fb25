// Part of the AMap search stand-ins (not an AMap class), for local runs and tests only:
// the places of places.txt (class-path resource next to this class, UTF-8, one place a line
// "name|address|lat|lng|cityName|cityCode"; blank lines and lines starting with # are skipped),
// and the look-ups the PoiSearch and GeocodeSearch stand-ins do on them.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class LocalPlaces {

    public static final class Place {
        public final String name;
        public final String address;
        public final double latitude;
        public final double longitude;
        public final String cityName;
        public final String cityCode;

        Place(String name, String address, double latitude, double longitude, String cityName, String cityCode) {
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.cityName = cityName;
            this.cityCode = cityCode;
        }
    }

    private static volatile List<Place> places;

    private LocalPlaces() {
    }

    /** All places, read once; throws IllegalStateException if places.txt is missing or malformed. */
    public static List<Place> all() {
        List<Place> result = places;
        if (result == null) {
            synchronized (LocalPlaces.class) {
                if (places == null) {
                    places = Collections.unmodifiableList(read());
                }
                result = places;
            }
        }
        return result;
    }

    /**
     * Places whose name or address contains keyword (ignoring case; null or empty matches all) and whose
     * cityCode or cityName equals city (null or empty matches all); page pageNum (from 0) of pageSize places.
     */
    public static List<Place> search(String keyword, String city, int pageSize, int pageNum) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        String wantedCity = city == null ? "" : city.trim();
        List<Place> matches = new ArrayList<>();
        for (Place p : all()) {
            boolean keyOk = p.name.toLowerCase(Locale.ROOT).contains(key)
                    || p.address.toLowerCase(Locale.ROOT).contains(key);
            boolean cityOk = wantedCity.isEmpty() || wantedCity.equals(p.cityCode) || wantedCity.equals(p.cityName);
            if (keyOk && cityOk) {
                matches.add(p);
            }
        }
        int from = Math.min(matches.size(), Math.max(0, pageNum) * Math.max(0, pageSize));
        int to = Math.min(matches.size(), from + Math.max(0, pageSize));
        return new ArrayList<>(matches.subList(from, to));
    }

    /** The place nearest to the point (flat-earth distance, longitude scaled by cos latitude); null if none. */
    public static Place nearest(double latitude, double longitude) {
        double lngScale = Math.cos(Math.toRadians(latitude));
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : all()) {
            double dLat = p.latitude - latitude;
            double dLng = (p.longitude - longitude) * lngScale;
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = p;
            }
        }
        return best;
    }

    private static List<Place> read() {
        InputStream in = LocalPlaces.class.getResourceAsStream("places.txt");
        if (in == null) {
            throw new IllegalStateException("places.txt not found on the class path next to " + LocalPlaces.class.getName());
        }
        List<Place> result = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            int lineNumber = 0;
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|", -1);
                if (f.length != 6) {
                    throw new IllegalStateException("places.txt line " + lineNumber + ": expected 6 fields, got " + f.length);
                }
                try {
                    result.add(new Place(f[0].trim(), f[1].trim(), Double.parseDouble(f[2].trim()),
                            Double.parseDouble(f[3].trim()), f[4].trim(), f[5].trim()));
                } catch (NumberFormatException e) {
                    throw new IllegalStateException("places.txt line " + lineNumber + ": bad coordinate", e);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read places.txt", e);
        }
        return result;
    }
}
