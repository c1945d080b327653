/*
 * Read-only nickname settings as ints: the free changes left and the diamond cost of a change.
 */
package com.norviza.clubprogram.entiy;

public class ProfileModifyConfigBean {
    private int freeModifyNicknameTimesLeft;
    private int modifyNicknameDiamonds;

    public int getFreeModifyNicknameTimesLeft() {
        return freeModifyNicknameTimesLeft;
    }

    public int getModifyNicknameDiamonds() {
        return modifyNicknameDiamonds;
    }
}
