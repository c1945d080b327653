/*
 * Read-only holder of one int; nothing here assigns it, so it defaults to 0.
 */
package com.norviza.clubprogram.easemob.domain;

public class EaseFinger {
    private int finger_number;

    public int getFinger_number() {
        return finger_number;
    }
}
