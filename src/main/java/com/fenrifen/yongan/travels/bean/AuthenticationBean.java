/*
 * Gson model of a reply with a code and data holding id and name strings. Field names must match
 * the JSON keys.
 */
package com.fenrifen.yongan.travels.bean;

public class AuthenticationBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
