/*
 * Models a reply with result, msg and token strings plus a DataBean giving id, companyId and role.
 * The token sits at the top level, not inside data. Nothing here assigns fields, so each getter
 * may return null.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

public class LoginRequestBean implements IResponse {

    private String result;
    private String msg;
    private String token;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String companyId;
        private String role;

        public String getId() {
            return id;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getRole() {
            return role;
        }
    }
}
