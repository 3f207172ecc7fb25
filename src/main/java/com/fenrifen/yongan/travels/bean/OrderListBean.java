/*
 * List of orders: a status code and a list of entries, each with an id, subject, amount and pay
 * time stored as strings.
 */
package com.fenrifen.yongan.travels.bean;

import java.util.List;

public class OrderListBean {
    private String code;
    /**
     * Null rather than empty when not filled, so check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;
        private String subject;
        private String amount;
        private String payTime;

        public String getOrderId() {
            return orderId;
        }

        public String getSubject() {
            return subject;
        }

        public String getAmount() {
            return amount;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
