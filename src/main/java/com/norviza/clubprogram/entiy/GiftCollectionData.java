/*
 * One gift collection: its name, its total and unlocked counts, and separate lists of locked and
 * unlocked gift details, all read-only. The two booleans, selected and showUnlock, are the only
 * fields with setters, so outside code can change them on a received object. Setting them changes
 * neither the lists nor the counts.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class GiftCollectionData {
    private String collectionName;
    private List<GiftDetailInfoData> lockedList;
    private boolean selected;
    private boolean showUnlock;
    private int totalCount;
    private int unlockedCount;
    private List<GiftDetailInfoData> unlockedList;

    public String getCollectionName() {
        return collectionName;
    }

    public List<GiftDetailInfoData> getLockedList() {
        return lockedList;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowUnlock() {
        return showUnlock;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUnlockedCount() {
        return unlockedCount;
    }

    public List<GiftDetailInfoData> getUnlockedList() {
        return unlockedList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowUnlock(boolean showUnlock) {
        this.showUnlock = showUnlock;
    }
}
