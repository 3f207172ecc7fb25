/*
 * Gson model of a station list reply: a code and a list of stations with id, name, address,
 * coordinates and counts. MainActivity keeps a tapped DataBean and reads its name, id, address,
 * availBike and parkingNum from it.
 */
package com.fenrifen.yongan.travels.bean;

import java.util.List;

public class LoadStationMapBean {
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String address;
        private double lat;
        private double lng;
        /**
         * If a key is missing from the JSON, Gson leaves these numbers at 0 and the strings above
         * at null.
         */
        private int availBike;
        private int parkingNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public int getAvailBike() {
            return availBike;
        }

        public int getParkingNum() {
            return parkingNum;
        }
    }
}
