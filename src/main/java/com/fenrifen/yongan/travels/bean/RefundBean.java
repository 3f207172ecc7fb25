/*
 * Refund response holding only a message string, null unless filled from outside.
 */
package com.fenrifen.yongan.travels.bean;

public class RefundBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
