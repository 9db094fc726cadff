/*
 * A plain holder of name, num and cost strings, with getters only and no IResponse.
 */
package com.daldevex.ztx.bean;

public class MsgDetailsBean {

    private String name;
    private String num;
    private String cost;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getCost() {
        return cost;
    }
}
