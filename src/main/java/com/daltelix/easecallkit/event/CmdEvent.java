package com.daltelix.easecallkit.event;

import org.json.JSONObject;

/**
 * Pairs a JSON payload with its target user id. Nothing is checked, so either may be null. The
 * JSONObject is stored as passed, so later edits to it show through.
 */
public class CmdEvent {
    private JSONObject messageContent;
    private String targetUserId;

    /**
     * 构造方法
     *
     * @param messageContent 消息内容
     * @param targetUserId   目标用户的ID
     */
    public CmdEvent(JSONObject messageContent, String targetUserId) {
        this.messageContent = messageContent;
        this.targetUserId = targetUserId;
    }

    /**
     * 获取消息内容
     *
     * @return 返回消息内容
     */
    public JSONObject getMessageContent() {
        return messageContent;
    }

    /**
     * 获取目标用户的ID
     *
     * @return 返回目标用户的ID
     */
    public String getTargetUserId() {
        return targetUserId;
    }

    /**
     * 设置消息内容
     *
     * @param messageContent 消息内容
     */
    public void setMessageContent(JSONObject messageContent) {
        this.messageContent = messageContent;
    }

    /**
     * 设置目标用户的ID
     *
     * @param targetUserId 目标用户的ID
     */
    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
