/*
 * Response to the SMS code request, carrying only a status code string.
 */
package com.fenrifen.yongan.travels.bean;

public class SendSmsCodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
