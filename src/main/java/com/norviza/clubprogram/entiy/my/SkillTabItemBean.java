/*
 * Describes one selectable tab with a title, a numeric id and a selected flag that callers toggle.
 */
package com.norviza.clubprogram.entiy.my;

public class SkillTabItemBean {

    private long chatSkillId;
    /**
     * Starts false for every new item because the constructor leaves it alone. Callers must call
     * setSelected to mark a tab, and nothing here clears the flag on other items.
     */
    private boolean selected=false;
    private String title;

    /**
     * This is the only constructor, so every item needs a title and an id up front; there is no
     * no-argument form.
     */
    public SkillTabItemBean(String title, long chatSkillId) {
        this.title = title;
        this.chatSkillId = chatSkillId;
    }

    public long getChatSkillId() {
        return chatSkillId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChatSkillId(long chatSkillId) {
        this.chatSkillId = chatSkillId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
