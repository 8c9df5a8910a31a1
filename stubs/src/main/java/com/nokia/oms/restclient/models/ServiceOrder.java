// Stand-in for the host library's service order: one row of the host's service order table for a connection.
package com.nokia.oms.restclient.models;

public class ServiceOrder {

    private long connectionId;
    private long orderId;
    private String orderNumber;
    private int orderType;
    private int orderState;
    private long orderStackId;
    private long receivedDate;

    public long getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public long getOrderStackId() {
        return orderStackId;
    }

    public void setOrderStackId(long orderStackId) {
        this.orderStackId = orderStackId;
    }

    public long getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(long receivedDate) {
        this.receivedDate = receivedDate;
    }

    @Override
    public String toString() {
        return "ServiceOrder [" + "connectionId=" + connectionId + ", " + "orderId=" + orderId + ", " + "orderNumber=" + orderNumber + ", " + "orderType=" + orderType + ", " + "orderState=" + orderState + ", " + "orderStackId=" + orderStackId + ", " + "receivedDate=" + receivedDate + "]";
    }
}
