/*
 * Serializable tag with a logo, a name and an int id. All fields are read-only except the choose
 * flag.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class LabelData implements Serializable {
    private boolean choose;
    private String logo;
    private String name;
    private int tagTemplateId;

    public boolean isChoose() {
        return choose;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getTagTemplateId() {
        return tagTemplateId;
    }

    /**
     * The only setter. It changes this instance in place, so every list holding it sees the new
     * selection state.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
