/*
 * Models an order list reply: a result string and a list of Order summaries, each with id,
 * orderStatus, companyName, createDate, paySum and companyImg. Values are strings, and nothing
 * here assigns them.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class OrderListAllStatesBean implements IResponse {

    private String result;
    private List<Order> order;

    public String getResult() {
        return result;
    }

    public List<Order> getOrder() {
        return order;
    }

    /**
     * A summary row; orderStatus is kept as raw text, so any filtering by state compares strings.
     */
    public static class Order {
        private String id;
        private String orderStatus;
        private String companyName;
        private String createDate;
        private String paySum;
        private String companyImg;

        public String getId() {
            return id;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getPaySum() {
            return paySum;
        }

        public String getCompanyImg() {
            return companyImg;
        }
    }
}
