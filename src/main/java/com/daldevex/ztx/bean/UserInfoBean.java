/*
 * Models a user profile reply: a result string and a DataBean with id, companyId, role,
 * companyName, phoneNum, username, photoImg, carNum and money. Every field is a string, money
 * included, so balances need parsing before use. Nothing here assigns any field.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

public class UserInfoBean implements IResponse {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Its first three fields repeat LoginRequestBean.DataBean, but the types are separate; money
     * here is a single string with no moneyTicket.
     */
    public static class DataBean {
        private String id;
        private String companyId;
        private String role;
        private String companyName;
        private String phoneNum;
        private String username;
        private String photoImg;
        private String carNum;
        private String money;

        public String getId() {
            return id;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getRole() {
            return role;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getUsername() {
            return username;
        }

        public String getPhotoImg() {
            return photoImg;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getMoney() {
            return money;
        }
    }
}
