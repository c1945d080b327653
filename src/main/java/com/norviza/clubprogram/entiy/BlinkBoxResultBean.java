/*
 * Read-only result pairing one UserInfo with an int count of remaining free heart blind-box times.
 */
package com.norviza.clubprogram.entiy;

import com.norviza.clubprogram.entiy.login.UserInfo;

public class BlinkBoxResultBean {
    private UserInfo girl;
    private int leftFreeHeartBlindBoxTime;

    public UserInfo getGirl() {
        return girl;
    }

    public int getLeftFreeHeartBlindBoxTime() {
        return leftFreeHeartBlindBoxTime;
    }
}
