/*
 * Serializable holder of one income figure, kept as a String rather than a number.
 */
package com.norviza.clubprogram.entiy.club;

import java.io.Serializable;

public class ClubData implements Serializable {
    private String incomeDiamond;

    public String getIncomeDiamond() {
        return incomeDiamond;
    }
}
