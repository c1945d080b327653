/*
 * Holds one order record as a mutable data holder with twenty-three private fields, each with a
 * plain getter and setter. None of the methods validate, compute or check one field against
 * another. Counts, ids and amounts are stored as long, while times, names and addresses are stored
 * as String, so any parsing or formatting is left to callers. Nothing ties related fields
 * together, so a caller that changes one amount must update any dependent value itself.
 */
package com.norviza.clubprogram.entiy.my;

/**
 * No constructor is declared, so Java supplies the public no-argument one. A new instance starts
 * with every long at 0 and every String at null until a setter runs.
 */
public class ReceivedOrderBean {
    /**
     * Held as a long rather than a boolean, so any number can be stored. Nothing here limits it to
     * two values.
     */
    private long addressIsDefault;
    private long carriageDiamond;
    private String courierCompanyName;
    private String courierNumber;
    private String giverName;
    /**
     * Kept as a String, so the class neither parses nor checks its format. Comparing or sorting
     * these values as times needs parsing by the caller.
     */
    private String gmtCreate;
    private long orderDiamond;
    private String orderNo;
    /**
     * Status and the type below are raw long codes with no enum or range check. Any value passed
     * to their setters is kept as given.
     */
    private long orderStatus;
    private long orderType;
    private long payDiamond;
    private long productNumber;
    /**
     * The address is split across this field and receiverDetailAddress, and the class never joins
     * them. A full address must be assembled by the caller.
     */
    private String provinceCityDistrict;
    private String receiverDetailAddress;
    private String receiverMobile;
    private String receiverName;
    /**
     * This numeric id is separate from the String orderNo. The two are set independently, and
     * nothing checks that they describe the same order.
     */
    private long shopOrderId;
    /**
     * Product and sku ids are Strings here, while SkuList stores its sku id as a long. Matching
     * the two needs a conversion by the caller.
     */
    private String shopProductId;
    private String shopProductImageUrl;
    private String shopProductName;
    private String shopProductSkuId;
    private long shopUserAddressId;
    private long userId;

    public long getAddressIsDefault() {
        return addressIsDefault;
    }

    public void setAddressIsDefault(long addressIsDefault) {
        this.addressIsDefault = addressIsDefault;
    }

    public long getCarriageDiamond() {
        return carriageDiamond;
    }

    public void setCarriageDiamond(long carriageDiamond) {
        this.carriageDiamond = carriageDiamond;
    }

    public String getCourierCompanyName() {
        return courierCompanyName;
    }

    public void setCourierCompanyName(String courierCompanyName) {
        this.courierCompanyName = courierCompanyName;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public String getGiverName() {
        return giverName;
    }

    public void setGiverName(String giverName) {
        this.giverName = giverName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getOrderDiamond() {
        return orderDiamond;
    }

    public void setOrderDiamond(long orderDiamond) {
        this.orderDiamond = orderDiamond;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getOrderType() {
        return orderType;
    }

    public void setOrderType(long orderType) {
        this.orderType = orderType;
    }

    public long getPayDiamond() {
        return payDiamond;
    }

    public void setPayDiamond(long payDiamond) {
        this.payDiamond = payDiamond;
    }

    public long getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(long productNumber) {
        this.productNumber = productNumber;
    }

    public String getProvinceCityDistrict() {
        return provinceCityDistrict;
    }

    public void setProvinceCityDistrict(String provinceCityDistrict) {
        this.provinceCityDistrict = provinceCityDistrict;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public long getShopOrderId() {
        return shopOrderId;
    }

    public void setShopOrderId(long shopOrderId) {
        this.shopOrderId = shopOrderId;
    }

    public String getShopProductId() {
        return shopProductId;
    }

    public void setShopProductId(String shopProductId) {
        this.shopProductId = shopProductId;
    }

    public String getShopProductImageUrl() {
        return shopProductImageUrl;
    }

    public void setShopProductImageUrl(String shopProductImageUrl) {
        this.shopProductImageUrl = shopProductImageUrl;
    }

    public String getShopProductName() {
        return shopProductName;
    }

    public void setShopProductName(String shopProductName) {
        this.shopProductName = shopProductName;
    }

    public String getShopProductSkuId() {
        return shopProductSkuId;
    }

    public void setShopProductSkuId(String shopProductSkuId) {
        this.shopProductSkuId = shopProductSkuId;
    }

    public long getShopUserAddressId() {
        return shopUserAddressId;
    }

    public void setShopUserAddressId(long shopUserAddressId) {
        this.shopUserAddressId = shopUserAddressId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
