/*
 * Gson model of an account reply: a code and data with balance and deposit, both held as strings.
 * Field names must match the JSON keys.
 */
package com.fenrifen.yongan.travels.bean;

public class AccountBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;
        private String deposit;

        public String getBalance() {
            return balance;
        }

        public String getDeposit() {
            return deposit;
        }
    }
}
