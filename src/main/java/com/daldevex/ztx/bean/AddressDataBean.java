/*
 * Response type for an address list. It holds a result code and a list of address entries, each
 * with its owner, contact number and building, floor and room. Only getters exist, and nothing in
 * the class assigns the fields.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class AddressDataBean implements IResponse {

    private String result;
    private List<AddressBean> address;

    public String getResult() {
        return result;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public static class AddressBean {
        private String id;
        private String userId;
        private String username;
        private String phoneNum;
        private String building;
        private String floor;
        private String roomNum;
        private boolean isDelete;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getPhoneNum() {
            return phoneNum;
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

        /**
         * The getter name doubles the prefix because the field itself is named isDelete.
         */
        public boolean isIsDelete() {
            return isDelete;
        }
    }
}
