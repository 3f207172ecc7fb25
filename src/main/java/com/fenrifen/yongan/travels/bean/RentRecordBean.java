/*
 * Rental history response: a status code and a record holding the bike currently being ridden plus
 * a list of past rentals. Each past rental stores bike number, price, distance, start and end
 * stations, time, subject, state and minutes. The current ride reuses all of those through
 * inheritance and adds its own scan time, use time, station and order number.
 */
package com.fenrifen.yongan.travels.bean;

import java.util.List;

public class RentRecordBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RentingBikeBean rentingBike;
        private List<RentListBean> rentList;

        public RentingBikeBean getRentingBike() {
            return rentingBike;
        }

        public List<RentListBean> getRentList() {
            return rentList;
        }

        public static class RentListBean {
            private String bikeNo;
            /**
             * Price is a double and minute is an int, so both read as 0 when unset, while the
             * other fields here read as null.
             */
            private double price;
            private String kilometer;
            private String rentStation;
            private String returnStation;
            private String time;
            private String subject;
            private String state;
            private int minute;

            public String getBikeNo() {
                return bikeNo;
            }

            public double getPrice() {
                return price;
            }

            public String getKilometer() {
                return kilometer;
            }

            public String getRentStation() {
                return rentStation;
            }

            public String getReturnStation() {
                return returnStation;
            }

            public String getTime() {
                return time;
            }

            public String getSubject() {
                return subject;
            }

            public String getState() {
                return state;
            }

            public int getMinute() {
                return minute;
            }
        }

        /**
         * Because this extends RentListBean, a current ride also answers every getter of a past
         * rental, and any field not set at either level keeps its default.
         */
        public static class RentingBikeBean extends RentListBean {
            /**
             * This is a separate field from the inherited bikeNo, and the two differ only in case,
             * so each must be read through its own getter.
             */
            private String bikeno;
            private String scanTime;
            private int useTime;
            private String station;
            private String orderNo;

            public String getBikeno() {
                return bikeno;
            }

            public String getScanTime() {
                return scanTime;
            }

            public int getUseTime() {
                return useTime;
            }

            public String getStation() {
                return station;
            }

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
