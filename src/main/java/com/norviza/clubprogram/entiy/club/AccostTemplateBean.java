/*
 * Describes one accost template: an id, its content with an int content type, a status, a send
 * count and a success rate kept as text. It also carries two flags, playing and selected, that
 * setters change freely. Nothing here ties those flags to the other fields or to each other.
 */
package com.norviza.clubprogram.entiy.club;

/**
 * 搭讪模板
 */

public class AccostTemplateBean {
    private int accostTemplateId;
    private String content;
    private int contentType;//内容类型
    /**
     * Exposed as isPlaying and setPlaying, so the property name and the field name line up only in
     * the usual boolean-bean way.
     */
    private boolean isPlaying;//是否正在播放
    /**
     * Starts false, so a new template is unselected until setSelected(true) is called.
     */
    private boolean selected = false;
    private long sendTimes = 0L;//总共已发送人次
    private int status;//状态
    /**
     * Kept as a String, so it is shown as given and must be parsed before any arithmetic.
     */
    private String successRate;//成功率

    public int getAccostTemplateId() {
        return accostTemplateId;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public long getSendTimes() {
        return sendTimes;
    }

    public int getStatus() {
        return status;
    }

    public String getSuccessRate() {
        return successRate;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAccostTemplateId(int accostTemplateId) {
        this.accostTemplateId = accostTemplateId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSendTimes(long sendTimes) {
        this.sendTimes = sendTimes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccessRate(String successRate) {
        this.successRate = successRate;
    }
}
