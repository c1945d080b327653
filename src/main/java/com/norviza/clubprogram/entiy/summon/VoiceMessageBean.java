/*
 * Holds a voice message's int length and its local and remote paths. Only localPath can be read
 * back; length and remotePath are set-only here.
 */
package com.norviza.clubprogram.entiy.summon;

public class VoiceMessageBean {
    private int length;
    private String localPath;
    private String remotePath;

    public void setLength(int length) {
        this.length = length;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }
}
