package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

public class LadderCodeBean implements IResponse {

    private String result;

    public String getResult() {
        return result;
    }
}
