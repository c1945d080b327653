/*
 * Named group of gift templates with a selected flag, which is the only field that can be changed
 * in place.
 */
package com.norviza.clubprogram.entiy.club;

import java.util.List;

public class GiftSceneTemplateData {
    private String collectionName;
    private List<GiftTemplateData> list;
    private boolean selected;

    public String getCollectionName() {
        return collectionName;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<GiftTemplateData> getList() {
        return list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
