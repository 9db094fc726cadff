// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.base;

public class FacilityEntity {
    private String type;
    private String versinCode;
    private String mac;
    private String timeStr;

    public void setType(String type) {
        this.type = type;
    }

    public void setVersinCode(String versinCode) {
        this.versinCode = versinCode;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
