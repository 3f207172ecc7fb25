/*
 * Return result holding an amount and a time, both as strings.
 */
package com.fenrifen.yongan.travels.bean;

public class ReturnBakeBean {
    private String amount;
    private String time;

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }
}
