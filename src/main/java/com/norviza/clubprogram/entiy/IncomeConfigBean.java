/*
 * Read-only pair of int settings: a charm value and a song order price.
 */
package com.norviza.clubprogram.entiy;

public class IncomeConfigBean {
    private int charmValue;
    private int songOrderPrice;

    public int getCharmValue() {
        return charmValue;
    }

    public int getSongOrderPrice() {
        return songOrderPrice;
    }
}
