/*
 * Read-only pair of an image string and a URL string.
 */
package com.norviza.clubprogram.entiy;

public class ActivityBean {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
