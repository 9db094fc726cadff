/*
 * Models one order's detail reply: a result string and a DataBean describing the order, with a
 * nested list of OrderDetailBean lines. The amounts payMoney, payTicket and paySum, like every
 * other field, are strings, so any arithmetic needs parsing first. Nothing in the file assigns
 * fields, so each getter returns null unless a reflective mapper filled it.
 */
package com.daldevex.ztx.bean;

import org.mirevo.net.resp.IResponse;

import java.util.List;

public class OrderDetailsBean implements IResponse {

    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Order header fields plus the orderDetail lines; orderStatus is a free string, and nothing
     * here limits its values.
     */
    public static class DataBean {
        private String id;
        private String companyId;
        private String companyName;
        private String payMoney;
        private String payTicket;
        private String paySum;
        private String createDate;
        private String finishDate;
        private String building;
        private String floor;
        private String phoneNum;
        private String orderStatus;
        private List<OrderDetailBean> orderDetail;

        public String getId() {
            return id;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getPayTicket() {
            return payTicket;
        }

        public String getPaySum() {
            return paySum;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public String getBuilding() {
            return building;
        }

        public String getFloor() {
            return floor;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public List<OrderDetailBean> getOrderDetail() {
            return orderDetail;
        }

        /**
         * One order line of name, num and cost, nested in DataBean; it has the same three fields
         * as MsgDetailsBean, but the two are distinct types and not interchangeable.
         */
        public static class OrderDetailBean {
            private String name;
            private String num;
            private String cost;

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getCost() {
                return cost;
            }
        }
    }
}
