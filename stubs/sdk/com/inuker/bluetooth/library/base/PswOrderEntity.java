// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.base;

public class PswOrderEntity {
    private String psw;

    public String getPsw() {
        return psw;
    }
}
