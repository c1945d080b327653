// Stand-in for the Tencent IM SDK v2: a C2C message with one custom element and local custom data.
package com.tencent.imsdk.v2;

/**
 * Holds one C2C message whose fields the manager stub sets directly. Here getElemType always
 * answers custom, while the Tencent SDK reports the message's actual element type.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    final String msgID;
    final V2TIMCustomElem customElem;
    String sender;
    /** The peer of the conversation the message belongs to. */
    String userID;
    boolean self;
    boolean read;
    boolean needReadReceipt;
    boolean peerRead;
    long readTime;
    long timestamp;
    String localCustomData;

    V2TIMMessage(String msgID, byte[] data) {
        this.msgID = msgID;
        this.customElem = new V2TIMCustomElem(data);
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public int getElemType() {
        return V2TIM_ELEM_TYPE_CUSTOM;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{" + msgID + " " + sender + "->" + (self ? userID : "self") + "}";
    }
}
