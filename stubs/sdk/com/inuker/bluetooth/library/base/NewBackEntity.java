// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.base;

public class NewBackEntity {
    private String code;
    private String msg;
    private String type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }
}
