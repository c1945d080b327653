package com.norviza.clubprogram.entiy.summon;

/**
 * One usable card: type 1 talk, 2 summon, 3 post, 4 pub, 5 voice; valid until expireTimestamp.
 */
public class CardBean {
    private String cardId;
    private long expireTimestamp;
    private int type;

    public String getCardId() {
        return cardId;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public int getType() {
        return type;
    }
}
