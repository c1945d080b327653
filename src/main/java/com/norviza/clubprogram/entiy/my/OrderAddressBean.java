/*
 * Holds one saved delivery address, split into province, city, area, street and detail, with the
 * receiver's name and mobile, an id and a default mark. It can be serialized, and toString prints
 * all its fields.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class OrderAddressBean implements Serializable {

    private String area;
    private String city;
    private String detailAddress;
    /**
     * A long rather than a boolean; the class puts no limit on its values and gives none of them a
     * meaning.
     */
    private long isDefault;
    private String province;
    private String receiverMobile;
    private String receiverName;
    private long shopUserAddressId;
    private String street;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public long getIsDefault() {
        return isDefault;
    }

    public String getProvince() {
        return province;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public long getShopUserAddressId() {
        return shopUserAddressId;
    }

    public String getStreet() {
        return street;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setIsDefault(long isDefault) {
        this.isDefault = isDefault;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setShopUserAddressId(long shopUserAddressId) {
        this.shopUserAddressId = shopUserAddressId;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public String toString() {
        // Wraps each string field in single quotes and prints the numeric fields bare, so a bean
        // with only isDefault 1 set prints area='null', city='null' and so on with isDefault=1;
        // the output includes the receiver's name and mobile.
        return "OrderAddressBean{" +
                "area='" + area + '\'' +
                ", city='" + city + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", isDefault=" + isDefault +
                ", province='" + province + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", shopUserAddressId=" + shopUserAddressId +
                ", street='" + street + '\'' +
                '}';
    }
}
