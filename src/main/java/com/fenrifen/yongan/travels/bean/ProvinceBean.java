/*
 * Province list response: a status code and a list of entries that carry only a name.
 */
package com.fenrifen.yongan.travels.bean;

import java.util.List;

public class ProvinceBean {
    private String code;
    /**
     * May be null rather than empty.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
