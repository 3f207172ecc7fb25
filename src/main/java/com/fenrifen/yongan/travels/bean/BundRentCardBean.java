/*
 * Gson model of a reply that carries only a code string.
 */
package com.fenrifen.yongan.travels.bean;

public class BundRentCardBean {
    private String code;

    public String getCode() {
        return code;
    }
}
