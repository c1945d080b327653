/*
 * Read-only section of a home layout: a title, an int layout type and a list of sub-entries; the
 * type codes are not defined here.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class HomeLayoutBean {
    private List<HomeLayoutSubBean> entries;
    private int layoutType;
    private String title;

    public List<HomeLayoutSubBean> getEntries() {
        return entries;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getTitle() {
        return title;
    }
}
