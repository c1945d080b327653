/*
 * Read-only result holding a double intimacy value and an int useAccost.
 */
package com.norviza.clubprogram.entiy;

public class MessageResultBean {
    private double intimacy;
    private int useAccost;

    public double getIntimacy() {
        return intimacy;
    }

    public int getUseAccost() {
        return useAccost;
    }
}
