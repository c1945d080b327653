/*
 * One more-menu entry built by the caller with a name, an int icon and an int type; only the icon
 * can change later. A list of these entries is handed to EaseChatInputMenu.setMoreMenuData.
 */
package com.norviza.clubprogram.entiy;

public class MoreMenuBean {
    private String name;
    private int icon;
    private int type;

    public MoreMenuBean(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
