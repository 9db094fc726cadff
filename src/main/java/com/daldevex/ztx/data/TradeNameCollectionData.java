/*
 * A goods category for one shop, holding an id, a shop id, a type name and the list of GoodSet
 * items in it. The list reference is stored and returned as is, so a change made through the
 * caller's list or the getter's result shows in both.
 */
package com.daldevex.ztx.data;

import java.util.List;

public class TradeNameCollectionData {

    private String id;
    private String shopId;
    private String typeName;
    private List<GoodSet> goodSet;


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

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setGoodSet(List<GoodSet> goodSet) {
        this.goodSet = goodSet;
    }

    public List<GoodSet> getGoodSet() {
        return goodSet;
    }

    @Override
    public String toString() {
        // Embeds each GoodSet's own toString through the list's, so the output grows with the
        // number of goods.
        return "Good{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", typeName='" + typeName + '\'' +
                ", goodSet=" + goodSet +
                '}';
    }


    public TradeNameCollectionData(String id, String shopId, String typeName, List<GoodSet> goodSet) {
        this.id = id;
        this.shopId = shopId;
        this.typeName = typeName;
        this.goodSet = goodSet;
    }
}
