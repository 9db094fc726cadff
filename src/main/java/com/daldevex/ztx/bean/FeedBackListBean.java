package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class FeedBackListBean implements IResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String photoImg;
        private String companyName;
        private String companyImg;
        private String content;
        private String createDate;

        public String getUsername() {
            return username;
        }

        public String getPhotoImg() {
            return photoImg;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyImg() {
            return companyImg;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
