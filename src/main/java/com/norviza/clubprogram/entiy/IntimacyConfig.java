/*
 * Read-only int thresholds: the values needed to become a friend or a close friend, the values
 * that unlock image, voice and video messages, and an overrideMinVip level. No comparison against
 * these values happens here.
 */
package com.norviza.clubprogram.entiy;

public class IntimacyConfig {
    private int becomeCloseFriendValue;
    private int becomeFriendValue;
    private int imageMsgUnlockValue;
    private int overrideMinVip;
    private int videoMsgUnlockValue;
    private int voiceMsgUnlockValue;

    public int getBecomeCloseFriendValue() {
        return becomeCloseFriendValue;
    }

    public int getBecomeFriendValue() {
        return becomeFriendValue;
    }

    public int getImageMsgUnlockValue() {
        return imageMsgUnlockValue;
    }

    public int getOverrideMinVip() {
        return overrideMinVip;
    }

    public int getVideoMsgUnlockValue() {
        return videoMsgUnlockValue;
    }

    public int getVoiceMsgUnlockValue() {
        return voiceMsgUnlockValue;
    }
}
