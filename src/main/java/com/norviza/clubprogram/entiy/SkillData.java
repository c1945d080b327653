/*
 * Holds one skill's settings: an id, a name, a background string, an isEnabled value stored as a
 * long, a voice price and an array of allowed voice prices.
 */
package com.norviza.clubprogram.entiy;

public class SkillData {

    /**
     * getAllowedVoicePrices returns the stored array itself, so writing into the returned array
     * changes this object; it is null until set.
     */
    private long[] allowedVoicePrices;
    private String background;
    private long chatSkillId;
    private String chatSkillName;
    private long isEnabled;
    private long voicePrice;

    public long[] getAllowedVoicePrices() {
        return allowedVoicePrices;
    }

    public String getBackground() {
        return background;
    }

    public long getChatSkillId() {
        return chatSkillId;
    }

    public String getChatSkillName() {
        return chatSkillName;
    }

    public long getIsEnabled() {
        return isEnabled;
    }

    /**
     * Nothing checks that this price appears in allowedVoicePrices, because the two are set
     * independently.
     */
    public long getVoicePrice() {
        return voicePrice;
    }

    public void setAllowedVoicePrices(long[] allowedVoicePrices) {
        this.allowedVoicePrices = allowedVoicePrices;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setChatSkillId(long chatSkillId) {
        this.chatSkillId = chatSkillId;
    }

    public void setChatSkillName(String chatSkillName) {
        this.chatSkillName = chatSkillName;
    }

    public void setIsEnabled(long isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setVoicePrice(long voicePrice) {
        this.voicePrice = voicePrice;
    }
}
