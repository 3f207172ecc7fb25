// Stand-in for AMap search's AMapException (com.amap.api.services.core), for local runs and tests only:
// only the success code the app checks.
package com.amap.api.services.core;

public class AMapException extends Exception {

    private static final long serialVersionUID = 1L;

    public static final int CODE_AMAP_SUCCESS = 1000;
}
