/*
 * One payment order's details: a status code and a record whose amount, order number, channel, pay
 * time and subject are all kept as strings.
 */
package com.fenrifen.yongan.travels.bean;

public class OrderInfoBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The amount is text, not a number, so any arithmetic needs parsing first.
         */
        private String amount;
        private String orderNo;
        private String channel;
        private String payTime;
        private String subject;

        public String getAmount() {
            return amount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getChannel() {
            return channel;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getSubject() {
            return subject;
        }
    }
}
