/*
 * Read-only gift counters: a rank, the counts received and sent, and how many templates exist
 * versus how many are unlocked. Nothing here relates the unlocked count to the total.
 */
package com.norviza.clubprogram.entiy;

public class BaseGiftInfoData {
    private int giftCollectionRank;
    private int receivedGiftCount;
    private int sentGiftCount;
    private int totalGiftTemplateCount;
    private int unlockedGiftTemplateCount;

    public int getGiftCollectionRank() {
        return giftCollectionRank;
    }

    public int getReceivedGiftCount() {
        return receivedGiftCount;
    }

    public int getSentGiftCount() {
        return sentGiftCount;
    }

    public int getTotalGiftTemplateCount() {
        return totalGiftTemplateCount;
    }

    public int getUnlockedGiftTemplateCount() {
        return unlockedGiftTemplateCount;
    }
}
