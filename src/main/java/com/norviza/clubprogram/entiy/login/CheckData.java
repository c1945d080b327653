/*
 * Holds one int flag, isExist, that can only be read.
 */
package com.norviza.clubprogram.entiy.login;

public class CheckData {
    private int isExist;

    public int getIsExist() {
        return isExist;
    }
}
