/*
 * Describes one menu entry by a name, an int icon, an int type and a red-point count. There is no
 * no-argument constructor, so each instance is built with one of the two constructors.
 */
package com.norviza.clubprogram.entiy;

public class MyFragmentMenuBean {
    private String name;
    private int icon;
    /**
     * Left at 0 by the three-argument constructor; only the four-argument constructor or
     * setRedPoints sets it.
     */
    private int redPoints;
    private int type;

    public MyFragmentMenuBean(String name, int icon, int type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getRedPoints() {
        return redPoints;
    }

    public int getType() {
        return type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedPoints(int redPoints) {
        this.redPoints = redPoints;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MyFragmentMenuBean(String name, int icon, int type, int redPoints) {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.redPoints = redPoints;
    }
}
