/*
 * A good offered by a shop, with id, shop, creation date, name, type, price, image and description
 * as strings and two integer counts. The constructor starts both counts at the same value, and
 * only their setters can separate them afterwards. Equality compares all ten fields, while the
 * hash covers only the eight strings. Two goods that differ only in their counts therefore hash
 * alike yet are unequal.
 */
package com.daldevex.ztx.data;

import java.util.Arrays;

public class GoodSet {

    private String id;
    private String shopId;
    private String createDate;
    private String goodName;
    private String typeId;
    private String goodPrice;
    private String goodImg;
    private String goodDesc;
    private int dishRemain; //此为多余量,剩余多少商品
    /**
     * The constructor sets this to the same value as dishRemain, and the two can diverge only
     * through their setters.
     */
    private int dishAmount;

    //重写equals方法
    @Override
    public boolean equals(Object o) {
        // The same reference gives true at once. Null or a different runtime class, a subclass
        // included, gives false, which keeps the relation symmetric.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodSet goodSet = (GoodSet) o;

        // The int counts are compared first because they are cheap. Each string then matches when
        // both are null or when equals holds, so id null against null passes, while null against
        // "7" fails.
        if (dishRemain != goodSet.dishRemain) return false;
        if (dishAmount != goodSet.dishAmount) return false;
        if (id != null ? !id.equals(goodSet.id) : goodSet.id != null) return false;
        if (shopId != null ? !shopId.equals(goodSet.shopId) : goodSet.shopId != null)
            return false;
        if (createDate != null ? !createDate.equals(goodSet.createDate) : goodSet.createDate != null)
            return false;
        if (goodName != null ? !goodName.equals(goodSet.goodName) : goodSet.goodName != null)
            return false;
        if (typeId != null ? !typeId.equals(goodSet.typeId) : goodSet.typeId != null)
            return false;
        if (goodPrice != null ? !goodPrice.equals(goodSet.goodPrice) : goodSet.goodPrice != null)
            return false;
        if (goodImg != null ? !goodImg.equals(goodSet.goodImg) : goodSet.goodImg != null)
            return false;
        return goodDesc != null ? goodDesc.equals(goodSet.goodDesc) : goodSet.goodDesc == null;

    }

    // Equal goods hash alike. The two counts are left out, since a cart changes them while the good is its key.
    @Override
    public int hashCode() {
        // Arrays.hashCode accepts null elements and hashes them as 0, so null string fields are
        // allowed here.
        return Arrays.hashCode(new Object[]{id, shopId, createDate, goodName, typeId, goodPrice, goodImg, goodDesc});
    }

    public int getDishAmount() {
        return dishAmount;
    }

    public void setDishAmount(int dishAmount) {
        this.dishAmount = dishAmount;
    }

    public int getDishRemain() {
        return dishRemain;
    }

    /**
     * No bound check is made, so a negative value or a remain above the amount is stored as given.
     */
    public void setDishRemain(int dishRemain) {
        this.dishRemain = dishRemain;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    /**
     * The single dishAmount argument seeds both counts, so passing 5 gives dishAmount 5 and
     * dishRemain 5.
     */
    public GoodSet(String id, String shopId, String createDate, String goodName, String typeId, String goodPrice, String goodImg, String goodDesc,int dishAmount) {
        this.id = id;
        this.shopId = shopId;
        this.createDate = createDate;
        this.goodName = goodName;
        this.typeId = typeId;
        this.goodPrice = goodPrice;
        this.goodImg = goodImg;
        this.goodDesc = goodDesc;
        this.dishRemain = dishAmount;
        this.dishAmount = dishAmount;
    }

    @Override
    public String toString() {
        return "GoodSet{" +
                "id='" + id + '\'' +
                ", shopId='" + shopId + '\'' +
                ", createDate='" + createDate + '\'' +
                ", goodName='" + goodName + '\'' +
                ", typeId='" + typeId + '\'' +
                ", goodPrice='" + goodPrice + '\'' +
                ", goodImg='" + goodImg + '\'' +
                ", dishRemain=" + dishRemain +
                ", dishAmount=" + dishAmount +
                ", goodDesc='" + goodDesc + '\'' +
                '}';
    }
}
