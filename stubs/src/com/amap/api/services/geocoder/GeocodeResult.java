// Stand-in for AMap search's GeocodeResult (com.amap.api.services.geocoder), for local runs and tests only:
// the app never uses forward geocoding, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
