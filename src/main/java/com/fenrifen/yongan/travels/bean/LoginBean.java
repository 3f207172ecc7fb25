/*
 * Login response: a status code and a message, plus a nested record with the token, phone number,
 * identity fields, deposit and a numeric type.
 */
package com.fenrifen.yongan.travels.bean;

public class LoginBean {
    private String code;
    private String message;
    /**
     * Stays null unless it is filled from outside, because no code here sets it.
     */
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
        private String token;
        private String userPhone;
        private String identityNumber;
        private String identityName;
        /**
         * These primitive fields default to 0.0 and 0 when absent, so a zero deposit or type
         * cannot be told apart from a missing value.
         */
        private double deposit;
        private int type;

        public String getToken() {
            return token;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public String getIdentityName() {
            return identityName;
        }

        public double getDeposit() {
            return deposit;
        }

        public int getType() {
            return type;
        }
    }
}
