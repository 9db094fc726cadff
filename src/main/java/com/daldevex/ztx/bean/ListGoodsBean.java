/*
 * Models a goods listing: a result string and a list of GoodBean groups, each with id, shopId,
 * typeName and its own list of GoodSetBean items. Every value, prices included, is a string, so
 * callers must parse goodPrice before any arithmetic. No field is assigned anywhere in this file.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class ListGoodsBean implements IResponse {

    private String result;
    private List<GoodBean> good;

    public String getResult() {
        return result;
    }

    public List<GoodBean> getGood() {
        return good;
    }

    /**
     * A group carrying typeName and the GoodSetBean items listed under it; goodSet may be null.
     */
    public static class GoodBean {
        private String id;
        private String shopId;
        private String typeName;
        private List<GoodSetBean> goodSet;

        public String getId() {
            return id;
        }

        public String getShopId() {
            return shopId;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<GoodSetBean> getGoodSet() {
            return goodSet;
        }
    }

    /**
     * One item; it carries its own shopId and typeId strings, and nothing here checks them against
     * the enclosing group's values.
     */
    public static class GoodSetBean {
        private String id;
        private String shopId;
        private String createDate;
        private String goodName;
        private String typeId;
        private String goodPrice;
        private String goodImg;
        private String goodDesc;

        public String getId() {
            return id;
        }

        public String getShopId() {
            return shopId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getGoodPrice() {
            return goodPrice;
        }

        public String getGoodImg() {
            return goodImg;
        }

        public String getGoodDesc() {
            return goodDesc;
        }
    }
}
