package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

public class ParkingCarBean implements IResponse {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String monthMoney;
        private ParkCarBean parkCar;

        public String getMonthMoney() {
            return monthMoney;
        }

        public ParkCarBean getParkCar() {
            return parkCar;
        }
    }

    public static class ParkCarBean {
        private String carNum;
        private boolean isMonth;
        private String endDate;

        public String getCarNum() {
            return carNum;
        }

        public boolean isIsMonth() {
            return isMonth;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
