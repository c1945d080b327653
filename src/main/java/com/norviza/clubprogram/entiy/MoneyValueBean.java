/*
 * Read-only holder of a diamond balance, kept as a String rather than a number.
 */
package com.norviza.clubprogram.entiy;

public class MoneyValueBean {
    private String assetDiamond;

    public String getAssetDiamond() {
        return assetDiamond;
    }
}
