/*
 * Read-only rule line made of a title and a subtitle, both strings.
 */
package com.norviza.clubprogram.entiy;

public class CollectionRewardsRulesData {
    private String subTitle;
    private String title;

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }
}
