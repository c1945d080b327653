/*
 * Holds one shop order with its identity and status, price, product and SKU, receiver and address,
 * courier data and timing strings. All fields are nullable and are set or read without conversion,
 * so callers must handle nulls and any parsing themselves.
 */
package com.norviza.clubprogram.entiy.my;

public class OrderBean {

    /**
     * Kept as a string, so any countdown arithmetic needs parsing first; the class does not update
     * it over time.
     */
    private String countDownTime;
    /**
     * Courier name and number are plain strings with no link to OrderCourierBean, and nothing here
     * fetches or refreshes them.
     */
    private String courierCompanyName;
    private String courierNumber;
    private String giverName;
    /**
     * Kept as the string it was set with; no date parsing happens here.
     */
    private String gmtCreate;
    /**
     * Boxed Long, like orderStatus, orderType, productNumber, shopOrderId and userId, so each
     * stays null until set and throws NullPointerException if unboxed to a long while null.
     */
    private Long orderDiamond;
    private String orderNo;
    /**
     * The class gives no meaning to particular status values and does not check them.
     */
    private Long orderStatus;
    private Long orderType;
    private Long productNumber;
    /**
     * Province, city and district come as one combined string, unlike OrderAddressBean, which
     * keeps them in separate fields; this class does no joining or splitting between the two
     * forms.
     */
    private String provinceCityDistrict;
    private String receiverDetailAddress;
    private String receiverMobile;
    private String receiverName;
    private Long shopOrderId;
    private String shopProductImageUrl;
    private String shopProductName;
    /**
     * Kept apart from shopProductName, and nothing here joins the two.
     */
    private String skuName;
    private Long userId;

    public String getCountDownTime() {
        return countDownTime;
    }

    public String getCourierCompanyName() {
        return courierCompanyName;
    }

    public String getCourierNumber() {
        return courierNumber;
    }

    public String getGiverName() {
        return giverName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public Long getOrderDiamond() {
        return orderDiamond;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Long getOrderStatus() {
        return orderStatus;
    }

    public Long getOrderType() {
        return orderType;
    }

    public Long getProductNumber() {
        return productNumber;
    }

    public String getProvinceCityDistrict() {
        return provinceCityDistrict;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    /**
     * Numeric order id, separate from the string orderNo; the two are set independently, and
     * nothing here checks that they belong together.
     */
    public Long getShopOrderId() {
        return shopOrderId;
    }

    public String getShopProductImageUrl() {
        return shopProductImageUrl;
    }

    public String getShopProductName() {
        return shopProductName;
    }

    public String getSkuName() {
        return skuName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCourierCompanyName(String courierCompanyName) {
        this.courierCompanyName = courierCompanyName;
    }

    public void setCourierNumber(String courierNumber) {
        this.courierNumber = courierNumber;
    }

    public void setGiverName(String giverName) {
        this.giverName = giverName;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setOrderDiamond(Long orderDiamond) {
        this.orderDiamond = orderDiamond;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(Long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(Long orderType) {
        this.orderType = orderType;
    }

    public void setProductNumber(Long productNumber) {
        this.productNumber = productNumber;
    }

    public void setProvinceCityDistrict(String provinceCityDistrict) {
        this.provinceCityDistrict = provinceCityDistrict;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setShopOrderId(Long shopOrderId) {
        this.shopOrderId = shopOrderId;
    }

    public void setShopProductImageUrl(String shopProductImageUrl) {
        this.shopProductImageUrl = shopProductImageUrl;
    }

    public void setShopProductName(String shopProductName) {
        this.shopProductName = shopProductName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
