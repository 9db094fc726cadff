/*
 * Response type holding a result code and a list of parked cars, each known only by its number.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class CarListBean implements IResponse {

    private String result;
    private List<ParkCarBean> parkCar;

    public String getResult() {
        return result;
    }

    public List<ParkCarBean> getParkCar() {
        return parkCar;
    }

    public static class ParkCarBean {
        private String carNum;

        /**
         * Leaves carNum null; the second constructor builds an entry directly.
         */
        public ParkCarBean() {
        }

        public ParkCarBean(String carNum) {
            this.carNum = carNum;
        }

        public String getCarNum() {
            return carNum;
        }
    }
}
