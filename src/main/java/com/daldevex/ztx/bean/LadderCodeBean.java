/*
 * Holds a result string and a code string, both null until filled reflectively.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

public class LadderCodeBean implements IResponse {

    private String result;
    private String code;

    public String getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }
}
