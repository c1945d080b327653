/*
 * Holds intimacy data: an intimacy value, a list of rule description lines, and five features
 * (close friend, friend, image, video and voice messages). Each feature has a title string and an
 * unlock flag. Every member is a plain getter or setter, so nothing links a flag to its title or
 * to the intimacy value.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class IntimacyData {

    private String closeFriendTitle;
    /**
     * The boolean accessors use the get prefix instead of is, for example getCloseFriendUnlock,
     * and this holds for all five unlock flags.
     */
    private boolean closeFriendUnlock;
    private String friendTitle;
    private boolean friendUnlock;
    private String imageMsgTitle;
    private boolean imageMsgUnlock;
    /**
     * Kept as a string, so any numeric threshold check needs parsing first.
     */
    private String intimacy;
    private String videoMsgTitle;
    private boolean videoMsgUnlock;
    private String voiceMsgTitle;
    private boolean voiceMsgUnlock;
    /**
     * Returned as the same reference, so changes a caller makes show up here. It is null until
     * set.
     */
    private List<String> ruleDescList;

    public String getCloseFriendTitle() {
        return closeFriendTitle;
    }

    public boolean getCloseFriendUnlock() {
        return closeFriendUnlock;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public boolean getFriendUnlock() {
        return friendUnlock;
    }

    public String getImageMsgTitle() {
        return imageMsgTitle;
    }

    public boolean getImageMsgUnlock() {
        return imageMsgUnlock;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public List<String> getRuleDescList() {
        return ruleDescList;
    }

    public String getVideoMsgTitle() {
        return videoMsgTitle;
    }

    public boolean getVideoMsgUnlock() {
        return videoMsgUnlock;
    }

    public String getVoiceMsgTitle() {
        return voiceMsgTitle;
    }

    public boolean getVoiceMsgUnlock() {
        return voiceMsgUnlock;
    }

    public void setCloseFriendTitle(String closeFriendTitle) {
        this.closeFriendTitle = closeFriendTitle;
    }

    public void setCloseFriendUnlock(boolean closeFriendUnlock) {
        this.closeFriendUnlock = closeFriendUnlock;
    }

    public void setFriendTitle(String friendTitle) {
        this.friendTitle = friendTitle;
    }

    public void setFriendUnlock(boolean friendUnlock) {
        this.friendUnlock = friendUnlock;
    }

    public void setImageMsgTitle(String imageMsgTitle) {
        this.imageMsgTitle = imageMsgTitle;
    }

    public void setImageMsgUnlock(boolean imageMsgUnlock) {
        this.imageMsgUnlock = imageMsgUnlock;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public void setRuleDescList(List<String> ruleDescList) {
        this.ruleDescList = ruleDescList;
    }

    public void setVideoMsgTitle(String videoMsgTitle) {
        this.videoMsgTitle = videoMsgTitle;
    }

    public void setVideoMsgUnlock(boolean videoMsgUnlock) {
        this.videoMsgUnlock = videoMsgUnlock;
    }

    public void setVoiceMsgTitle(String voiceMsgTitle) {
        this.voiceMsgTitle = voiceMsgTitle;
    }

    public void setVoiceMsgUnlock(boolean voiceMsgUnlock) {
        this.voiceMsgUnlock = voiceMsgUnlock;
    }
}
