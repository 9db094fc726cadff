/*
 * Response type listing companies as id and name pairs. It has no result code, so callers can only
 * check data for null.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class CompanyListBean implements IResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String companyId;
        private String companyName;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
