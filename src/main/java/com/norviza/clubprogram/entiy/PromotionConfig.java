/*
 * Read-only pair of a name and a URL string.
 */
package com.norviza.clubprogram.entiy;

public class PromotionConfig {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
