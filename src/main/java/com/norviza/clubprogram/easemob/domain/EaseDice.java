/*
 * Read-only holder of one int; nothing here assigns it, so it defaults to 0.
 */
package com.norviza.clubprogram.easemob.domain;

public class EaseDice {
    private int male_number;

    public int getMale_number() {
        return male_number;
    }
}
