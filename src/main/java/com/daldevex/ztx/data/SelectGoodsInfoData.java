/*
 * A chosen good with id, shop id, name, price and count, all strings. It implements Serializable,
 * and every field is a String, so the whole object can be serialized. Setters return this for
 * chaining.
 */
package com.daldevex.ztx.data;

import java.io.Serializable;

/**
 * 选购的商品
 */
public class SelectGoodsInfoData implements Serializable {

    private String Id;
    private String shopId;
    private String goodName;
    private String goodPrice;
    /**
     * The count is a String, so any arithmetic on it needs parsing first, e.g.
     * Integer.parseInt("3").
     */
    private String goodNum;

    /**
     * Id is the last parameter, after shopId, name, price and count, although it is declared first
     * and printed first.
     */
    public SelectGoodsInfoData(String shopId, String goodName, String goodPrice, String goodNum,String Id) {

        this.shopId = shopId;
        this.goodName = goodName;
        this.goodPrice = goodPrice;
        this.goodNum = goodNum;
        this.Id = Id;
    }

    public String getId() {
        return Id;
    }

    public SelectGoodsInfoData setId(String id) {
        Id = id;
        return this;
    }

    public String getShopId() {
        return shopId;
    }

    public SelectGoodsInfoData setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }

    public String getGoodName() {
        return goodName;
    }

    public SelectGoodsInfoData setGoodName(String goodName) {
        this.goodName = goodName;
        return this;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public SelectGoodsInfoData setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
        return this;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public SelectGoodsInfoData setGoodNum(String goodNum) {
        this.goodNum = goodNum;
        return this;
    }

    @Override
    public String toString() {
        return "SelectGoodsInfoData{" +
                "Id='" + Id + '\'' +
                ", shopId='" + shopId + '\'' +
                ", goodName='" + goodName + '\'' +
                ", goodPrice='" + goodPrice + '\'' +
                ", goodNum='" + goodNum + '\'' +
                '}';
    }
}
