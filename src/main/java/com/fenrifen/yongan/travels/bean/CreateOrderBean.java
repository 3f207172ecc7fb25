/*
 * Gson model of the create-order reply; DepositRechargeActivity passes the data string to Alipay
 * as the order.
 */
package com.fenrifen.yongan.travels.bean;

public class CreateOrderBean {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
