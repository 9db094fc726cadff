/*
 * An order summary holding order id, company id, name and image, creation and finish dates, pay
 * sum, order status, pay money and pay ticket, all strings kept exactly as supplied. The
 * ten-argument constructor fills every field in declaration order. Plain setters and getters then
 * read or replace the fields one at a time, and no field is parsed or checked.
 */
package com.daldevex.ztx.data;

public class OrderListData {

    private String id;
    private String companyId;
    private String companyName;
    private String createDate;
    /**
     * paySum, payMoney and payTicket are separate strings. Nothing here relates them, so any total
     * must be worked out by the caller.
     */
    private String paySum;
    private String orderStatus;
    private String finishDate;
    private String payMoney;
    private String payTicket;
    private String companyImg;

    /**
     * Ten string parameters of one type, so the compiler cannot catch a swapped pair. The order is
     * id, companyId, companyName, createDate, paySum, orderStatus, finishDate, payMoney,
     * payTicket, companyImg.
     */
    public OrderListData(String id, String companyId, String companyName, String createDate, String paySum, String orderStatus, String finishDate, String payMoney, String payTicket, String companyImg) {
        this.id = id;
        this.companyId = companyId;
        this.companyName = companyName;
        this.createDate = createDate;
        this.paySum = paySum;
        this.orderStatus = orderStatus;
        this.finishDate = finishDate;
        this.payMoney = payMoney;
        this.payTicket = payTicket;
        this.companyImg = companyImg;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayTicket(String payTicket) {
        this.payTicket = payTicket;
    }

    public String getPayTicket() {
        return payTicket;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setPaySum(String paySum) {
        this.paySum = paySum;
    }

    public String getPaySum() {
        return paySum;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCompanyImg(String companyImg) {
        this.companyImg = companyImg;
    }

    public String getCompanyImg() {
        return companyImg;
    }

    @Override
    public String toString() {
        // The output is labelled Order and lists fields in a different order from the
        // declarations, starting with companyId, so readers of logs should not rely on field
        // position.
        return "Order{" +
                "companyId='" + companyId + '\'' +
                ", payMoney='" + payMoney + '\'' +
                ", payTicket='" + payTicket + '\'' +
                ", companyName='" + companyName + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", finishDate='" + finishDate + '\'' +
                ", id='" + id + '\'' +
                ", paySum='" + paySum + '\'' +
                ", createDate='" + createDate + '\'' +
                ", companyImg='" + companyImg + '\'' +
                '}';
    }
}
