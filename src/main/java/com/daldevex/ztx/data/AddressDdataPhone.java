/*
 * A recipient contact record for goods receipt that holds a name, phone, gender and two location
 * fields called ban and floor, all as strings. Setters return the same instance so calls can be
 * chained, and the five-argument constructor fills every field at once.
 */
package com.daldevex.ztx.data;

public class AddressDdataPhone {

    private String goodsreceiptname;
    private String goodsreceiptphone;
    private String goodsreceiptgender;
    private String goodsreceiptban;
    private String goodsreceiptfloor;

    public String getGoodsreceiptname() {
        return goodsreceiptname;
    }

    /**
     * Each setter stores its argument and returns this, so several calls can follow one another in
     * one expression, e.g. obj.setGoodsreceiptname(n).setGoodsreceiptphone(p).
     */
    public AddressDdataPhone setGoodsreceiptname(String goodsreceiptname) {
        this.goodsreceiptname = goodsreceiptname;
        return this;
    }

    public String getGoodsreceiptphone() {
        return goodsreceiptphone;
    }

    public AddressDdataPhone setGoodsreceiptphone(String goodsreceiptphone) {
        this.goodsreceiptphone = goodsreceiptphone;
        return this;
    }

    public String getGoodsreceiptgender() {
        return goodsreceiptgender;
    }

    public AddressDdataPhone setGoodsreceiptgender(String goodsreceiptgender) {
        this.goodsreceiptgender = goodsreceiptgender;
        return this;
    }

    public String getGoodsreceiptban() {
        return goodsreceiptban;
    }

    public AddressDdataPhone setGoodsreceiptban(String goodsreceiptban) {
        this.goodsreceiptban = goodsreceiptban;
        return this;
    }

    public String getGoodsreceiptfloor() {
        return goodsreceiptfloor;
    }

    public AddressDdataPhone setGoodsreceiptfloor(String goodsreceiptfloor) {
        this.goodsreceiptfloor = goodsreceiptfloor;
        return this;
    }

    @Override
    public String toString() {
        return "AddressDdataPhone{" +
                "goodsreceiptname='" + goodsreceiptname + '\'' +
                ", goodsreceiptphone='" + goodsreceiptphone + '\'' +
                ", goodsreceiptgender='" + goodsreceiptgender + '\'' +
                ", goodsreceiptban='" + goodsreceiptban + '\'' +
                ", goodsreceiptfloor='" + goodsreceiptfloor + '\'' +
                '}';
    }

    /**
     * Arguments run floor, ban, name, phone, gender, which is unlike the field declarations. All
     * five are the same type, so a swapped pair still compiles.
     */
    public AddressDdataPhone(String goodsreceiptfloor, String goodsreceiptban, String goodsreceiptname, String goodsreceiptphone, String goodsreceiptgender) {
        this.goodsreceiptfloor = goodsreceiptfloor;
        this.goodsreceiptban = goodsreceiptban;
        this.goodsreceiptname = goodsreceiptname;
        this.goodsreceiptphone = goodsreceiptphone;
        this.goodsreceiptgender = goodsreceiptgender;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes with multiplier 31 in the order name, phone, gender, ban, floor,
        // giving 31^4·name + 31^3·phone + 31^2·gender + 31·ban + floor, with int overflow
        // wrapping. Each field is dereferenced, so all five must be non-null or a
        // NullPointerException is thrown.
        int result = goodsreceiptname.hashCode();
        result = 31 * result + goodsreceiptphone.hashCode();
        result = 31 * result + goodsreceiptgender.hashCode();
        result = 31 * result + goodsreceiptban.hashCode();
        result = 31 * result + goodsreceiptfloor.hashCode();
        return result;
    }
}
