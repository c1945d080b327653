/*
 * Search result for one user with a voice introduction, carrying three mutable pieces of state:
 * playing, voiceProgress and hasAccostToday. Everything else is read-only once the object exists.
 */
package com.norviza.clubprogram.entiy;

public class VoiceSearchUserBean {
    private String avatar;
    private int hasAccostToday;
    private String nickname;
    private boolean playing;
    private String userId;
    private String voiceIntroduce;
    private int voiceProgress;

    public String getAvatar() {
        return avatar;
    }

    public int getHasAccostToday() {
        return hasAccostToday;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUserId() {
        return userId;
    }

    public String getVoiceIntroduce() {
        return voiceIntroduce;
    }

    public int getVoiceProgress() {
        return voiceProgress;
    }

    /**
     * An int, not a boolean, so any value is accepted.
     */
    public void setHasAccostToday(int hasAccostToday) {
        this.hasAccostToday = hasAccostToday;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Stores the value as given with no bound check, so keeping it in range is up to callers.
     */
    public void setVoiceProgress(int voiceProgress) {
        this.voiceProgress = voiceProgress;
    }
}
