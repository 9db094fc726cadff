// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.base;

public class Register {
    public String PhoneMac;
    private int type;
    private String note;
    private String mark;
    private boolean registerAndLoss;
    private String register;
    private int range;
    private int second;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String phoneMac) {
        PhoneMac = phoneMac;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public boolean isRegisterAndLoss() {
        return registerAndLoss;
    }

    public void setRegisterAndLoss(boolean registerAndLoss) {
        this.registerAndLoss = registerAndLoss;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public int getRange() {
        return range;
    }

    public int getSecond() {
        return second;
    }
}
