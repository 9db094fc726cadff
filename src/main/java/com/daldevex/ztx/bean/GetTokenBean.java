/*
 * Wraps one DataBean holding a token string; unlike most beans here, it skips IResponse.
 */
package com.daldevex.ztx.bean;

public class GetTokenBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
