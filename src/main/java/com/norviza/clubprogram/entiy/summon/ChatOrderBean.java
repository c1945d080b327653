/*
 * Serializable order with a long id, topic and type names, a long end time, a reply count and a
 * type code. Only replyCount has a setter, so the count can be updated in place while everything
 * else stays as received.
 */
package com.norviza.clubprogram.entiy.summon;

import java.io.Serializable;

/**
 * A chat order shown to a replying user: type 0 word, 1 pub, 2 voice.
 */
public class ChatOrderBean implements Serializable {
    private long chatOrderId;
    private String chatTopicName;
    private String chatTypeName;
    /**
     * A long whose unit this class does not fix. Check what fills it before comparing it with a
     * clock value.
     */
    private long endTime;
    private int replyCount;
    private int type;

    public long getChatOrderId() {
        return chatOrderId;
    }

    public String getChatTopicName() {
        return chatTopicName;
    }

    public String getChatTypeName() {
        return chatTypeName;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getType() {
        return type;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
