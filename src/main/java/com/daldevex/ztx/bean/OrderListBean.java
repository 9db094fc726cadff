/*
 * Models a list of OrderBean rows and, unlike most replies here, has no result field. Each row
 * holds id, createDate, username, building, floor, roomNum, phoneNum, payMoney and orderStatus as
 * strings, none of them assigned in this file.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class OrderListBean implements IResponse {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    /**
     * A row carrying the address fields building, floor, roomNum and phoneNum; it keeps payMoney
     * but has neither paySum nor payTicket, unlike OrderDetailsBean.
     */
    public static class OrderBean {
        private String id;
        private String createDate;
        private String username;
        private String building;
        private String floor;
        private String roomNum;
        private String phoneNum;
        private String payMoney;
        private String orderStatus;

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUsername() {
            return username;
        }

        public String getBuilding() {
            return building;
        }

        public String getFloor() {
            return floor;
        }

        public String getRoomNum() {
            return roomNum;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
