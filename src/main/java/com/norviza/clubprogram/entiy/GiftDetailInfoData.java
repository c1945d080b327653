/*
 * Holds one gift's details with plain getters and setters. The fields are a template id, a name,
 * logo and shadow logo images, cartoon and label URLs, a count, a diamond value, a scene, lock and
 * luck flags, and a collection flag. No field is derived from another.
 */
package com.norviza.clubprogram.entiy;

public class GiftDetailInfoData {

    /**
     * An int flag, while isLock and isLuck are longs, so each is tested numerically rather than as
     * a boolean.
     */
    private int canAskForCollection;
    private String cartoonUrl;
    private long count;
    /**
     * Kept as a string, unlike count, which is a long, so it must be parsed before any sum or
     * comparison.
     */
    private String diamond;
    private long giftTemplateId;
    /**
     * Named like a boolean but typed long, so callers compare it numerically. The same holds for
     * isLuck.
     */
    private long isLock;
    private long isLuck;
    private String labelUrl;
    private String logo;
    private String name;
    private String scene;
    private String shadowLogo;

    public int getCanAskForCollection() {
        return canAskForCollection;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public long getCount() {
        return count;
    }

    public String getDiamond() {
        return diamond;
    }

    public long getGiftTemplateId() {
        return giftTemplateId;
    }

    public long getIsLock() {
        return isLock;
    }

    public long getIsLuck() {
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

    public String getShadowLogo() {
        return shadowLogo;
    }

    public void setCanAskForCollection(int canAskForCollection) {
        this.canAskForCollection = canAskForCollection;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setGiftTemplateId(long giftTemplateId) {
        this.giftTemplateId = giftTemplateId;
    }

    public void setIsLock(long isLock) {
        this.isLock = isLock;
    }

    public void setIsLuck(long isLuck) {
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

    public void setShadowLogo(String shadowLogo) {
        this.shadowLogo = shadowLogo;
    }
}
