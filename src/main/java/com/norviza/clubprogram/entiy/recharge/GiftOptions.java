/*
 * Holds two gift card counts as longs for a recharge template. Both default to 0, and the setters
 * accept any value, including negatives, without checks.
 */
package com.norviza.clubprogram.entiy.recharge;

public class GiftOptions {
    private long giftCallDiscountCardCount;
    private long giftChatCardCount;

    public long getGiftCallDiscountCardCount() {
        return giftCallDiscountCardCount;
    }

    public void setGiftCallDiscountCardCount(long giftCallDiscountCardCount) {
        this.giftCallDiscountCardCount = giftCallDiscountCardCount;
    }

    public long getGiftChatCardCount() {
        return giftChatCardCount;
    }

    public void setGiftChatCardCount(long giftChatCardCount) {
        this.giftChatCardCount = giftChatCardCount;
    }
}
