// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.base;

public class OpenOrderEntity {
    private String doorType;
    private String floor;
    private String cellPsw;
    private String bPsw;

    public String getDoorType() {
        return doorType;
    }

    public String getFloor() {
        return floor;
    }

    public String getCellPsw() {
        return cellPsw;
    }

    public String getBPsw() {
        return bPsw;
    }
}
