/*
 * Read-only wish entry pairing a gift template with giftCount and completeCount, a thank-you text
 * and a long wishlistId.
 */
package com.norviza.clubprogram.entiy;

import com.norviza.clubprogram.entiy.club.GiftTemplateData;

public class WishData {
    private int completeCount;
    private int giftCount;
    /**
     * Nested object that is null if absent, so callers check it before reading the template.
     */
    private GiftTemplateData giftTemplate;
    private String waysToThank;
    private long wishlistId;

    public int getCompleteCount() {
        return completeCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public GiftTemplateData getGiftTemplate() {
        return giftTemplate;
    }

    public String getWaysToThank() {
        return waysToThank;
    }

    public long getWishlistId() {
        return wishlistId;
    }
}
