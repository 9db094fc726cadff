/*
 * Pairs a phone number with a send type, both strings. The no-argument constructor leaves both
 * null for later filling through the chaining setters. The two-argument one sets both at once.
 */
package com.daldevex.ztx.data;

public class VerificationCodeBean {

    private String phoneNum;
    private String sendType;

    public VerificationCodeBean() {
    }

    public VerificationCodeBean(String phoneNum, String sendType) {
        this.phoneNum = phoneNum;
        this.sendType = sendType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public VerificationCodeBean setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }

    public String getSendType() {
        return sendType;
    }

    public VerificationCodeBean setSendType(String sendType) {
        this.sendType = sendType;
        return this;
    }

    @Override
    public String toString() {
        return "VerificationCodeBean{" +
                "phoneNum='" + phoneNum + '\'' +
                ", sendType='" + sendType + '\'' +
                '}';
    }
}
