/*
 * Describes one gift template: id, diamond price, type, lucky flag, usage scene, artwork links and
 * counts. The only constructor takes id, name, diamond and logo, so every other field starts null
 * or 0 until set. Two parallel pairs, name/giftName and logo/giftLogo, are separate fields with
 * separate accessors. Setting one never updates the other.
 */
package com.norviza.clubprogram.entiy.club;

/**
 * 礼物信息
 */

public class GiftTemplateData {
    private String cartoonUrl; // 动效地址
    /**
     * count is a long and giftCount is a String. They are independent, and neither is derived from
     * the other.
     */
    private long count; // 礼物数量
    /**
     * Reached through getDescription and setDescription rather than accessors named after the
     * field.
     */
    private String des; // 描述
    private int diamond; // 钻石数
    private String giftCount; // 送出的礼物数量
    private String giftLogo; // 礼物logo
    private String giftName; // 礼物名称
    private int giftTemplateId; // 模板id
    private int giftType;// 礼物类型
    /**
     * An int flag rather than a boolean; no value range is enforced here.
     */
    private int isLuck; // 是否是幸运礼物
    private String labelUrl; // 标签地址
    private String logo;//礼物图标
    private String name;//礼物名称
    private String scene;//使用场景

    /**
     * As the only declared constructor, it removes the implicit no-argument one. Any code that
     * creates an instance must therefore supply these four values.
     */
    public GiftTemplateData(int giftTemplateId, String name, int diamond, String logo) {
        this.giftTemplateId = giftTemplateId;
        this.name = name;
        this.diamond = diamond;
        this.logo = logo;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public long getCount() {
        return count;
    }

    public String getDescription() {
        return des;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftLogo() {
        return giftLogo;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftTemplateId() {
        return giftTemplateId;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getIsLuck() {
        return isLuck;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getScene() {
        return scene;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setDescription(String des) {
        this.des = des;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftLogo(String giftLogo) {
        this.giftLogo = giftLogo;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftTemplateId(int giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setIsLuck(int isLuck) {
        this.isLuck = isLuck;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
