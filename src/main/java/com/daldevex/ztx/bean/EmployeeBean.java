/*
 * Response type for a company's users. It holds a result code, which EmployeeMailActivity compares
 * with "0", and a list of entries with id, username and phone number.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class EmployeeBean implements IResponse {

    private String result;
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * DialogDesignatedAdapter shows this value as the row's text.
         */
        private String username;
        private String phoneNum;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getPhoneNum() {
            return phoneNum;
        }
    }
}
