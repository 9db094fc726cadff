// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.base;

public class CardLog {
    public String PhoneMac;
    public String CardTime;
    public String Count;
    public String Type;
}
