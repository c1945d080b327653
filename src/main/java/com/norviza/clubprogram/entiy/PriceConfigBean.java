/*
 * Read-only holder of one int price, 0 unless filled from outside.
 */
package com.norviza.clubprogram.entiy;

public class PriceConfigBean {
    private int price;

    public int getPrice() {
        return price;
    }
}
