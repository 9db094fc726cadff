/*
 * Wraps a result string and one DataBean with money and moneyTicket as text. Nothing here assigns
 * them, so they stay null unless filled reflectively.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

public class GetMoneyBean implements IResponse {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String moneyTicket;

        public String getMoney() {
            return money;
        }

        public String getMoneyTicket() {
            return moneyTicket;
        }
    }
}
