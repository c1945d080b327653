/*
 * Holds courier tracking for one order: company code and name, tracking number, a status, a logo,
 * a message and the tracking entries.
 */
package com.norviza.clubprogram.entiy.my;

public class OrderCourierBean {

    private String courierCompanyCode;
    private String courierCompanyName;
    private String courierNumber;
    /**
     * A plain long that stays 0 until set; no values are defined or checked here.
     */
    private long courierStatus;
    /**
     * The raw logisticsList string and the logistList array are separate fields with separate
     * setters, and nothing in this class parses the string into the array, so either can be set
     * while the other stays null.
     */
    private String logisticsList;
    private LogisticsListBean[] logistList;
    private String logo;
    private String msg;
    private long shopOrderId;

    public String getCourierCompanyCode() {
        return courierCompanyCode;
    }

    public String getCourierCompanyName() {
        return courierCompanyName;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public long getCourierStatus() {
        return courierStatus;
    }

    /**
     * Returns the array by reference, so edits made to it change this bean's entries.
     */
    public LogisticsListBean[] getLogistList() {
        return logistList;
    }

    public String getLogisticsList() {
        return logisticsList;
    }

    public String getLogo() {
        return logo;
    }

    public String getMsg() {
        return msg;
    }

    public long getShopOrderId() {
        return shopOrderId;
    }

    public void setCourierCompanyCode(String courierCompanyCode) {
        this.courierCompanyCode = courierCompanyCode;
    }

    public void setCourierCompanyName(String courierCompanyName) {
        this.courierCompanyName = courierCompanyName;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public void setCourierStatus(long courierStatus) {
        this.courierStatus = courierStatus;
    }

    public void setLogistList(LogisticsListBean[] logistList) {
        this.logistList = logistList;
    }

    public void setLogisticsList(String logisticsList) {
        this.logisticsList = logisticsList;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShopOrderId(long shopOrderId) {
        this.shopOrderId = shopOrderId;
    }
}
