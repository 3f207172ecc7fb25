/*
 * Unlock response carrying only a status code string, null unless set.
 */
package com.fenrifen.yongan.travels.bean;

public class UnLockBean {
    private String code;

    public String getCode() {
        return code;
    }
}
