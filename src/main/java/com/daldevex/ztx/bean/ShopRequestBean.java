/*
 * Models a list of ShopBean entries, each with id, companyName, companyDesc and companyImg. The
 * reply has no result field, and nothing here assigns the fields.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class ShopRequestBean implements IResponse {

    private List<ShopBean> shop;

    public List<ShopBean> getShop() {
        return shop;
    }

    /**
     * Same four fields as the Businessistings data type.
     */
    public static class ShopBean {
        private String id;
        private String companyName;
        private String companyDesc;
        private String companyImg;

        public String getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        public String getCompanyImg() {
            return companyImg;
        }
    }
}
