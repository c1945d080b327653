/*
 * Read-only reward entry with an icon string and a title.
 */
package com.norviza.clubprogram.entiy;

public class GameRewardData {
    private String icon;
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
