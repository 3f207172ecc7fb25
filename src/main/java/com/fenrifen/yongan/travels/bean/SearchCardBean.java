/*
 * Card lookup response: a status code, a message and a record with the holder name, member number,
 * card date and balance, all stored as strings.
 */
package com.fenrifen.yongan.travels.bean;

public class SearchCardBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String vipNo;
        private String cardDate;
        /**
         * The balance is text, so parse it before comparing or adding.
         */
        private String money;

        public String getName() {
            return name;
        }

        public String getVipNo() {
            return vipNo;
        }

        public String getCardDate() {
            return cardDate;
        }

        public String getMoney() {
            return money;
        }
    }
}
