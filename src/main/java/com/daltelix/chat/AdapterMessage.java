/*
 * Wraps an SDK message whose custom element carries JSON, which is parsed once at construction
 * into content for the payload getters. A second JSON object lives in the message's local custom
 * data. Each setLocalAttribute overload rewrites it and then notifies every registered listener
 * with a fresh wrapper. Sender and receiver fall back on AdapterClient's current user when they
 * are not set explicitly.
 */
package com.daltelix.chat;

import com.daltelix.AdapterMessageListener;
import com.daltelix.exceptions.AdapterException;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterMessage {

    /**
     * Null when the message is not a custom element or its bytes are not valid JSON; the payload
     * getters check for this and return a default or throw.
     */
    private JSONObject content;

    public enum Direct {
        SEND,                       //发送的消息
        RECEIVE                     //收到的消息
    }
    public enum Type {
        TXT,
        VOICE,
    }

    private String from = null;
    private String to = null;
    private V2TIMMessage v2TIMMessage;
    private boolean isPeerRead = false;

    /**
     * Builds a new wrapper around the same SDK message and copies over the peer-read flag, which
     * the constructor does not set, then hands it to each listener in the chat manager's list.
     */
    private void changeMessage() {
        List<AdapterMessageListener> messageListenerList = AdapterClient.getInstance().chatManager().getMessageListenerList();
        AdapterMessage newMessage = new AdapterMessage(v2TIMMessage);
        newMessage.setPeerRead(isPeerRead());
        for (AdapterMessageListener listener : messageListenerList) {
            listener.onMessageChange(newMessage);
        }
    }

    public static AdapterMessage createSendMessage(String aContent) {
        // The content is stored as raw bytes in the platform default charset, the same charset
        // init uses to decode it.
        V2TIMMessage myMessage = V2TIMManager.getMessageManager().createCustomMessage(aContent.getBytes());
        return new AdapterMessage(myMessage);
    }

    public AdapterMessage(V2TIMMessage message) {
        this.v2TIMMessage = message;
        init();
    }

    private void init() {
        if (this.v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = this.v2TIMMessage.getCustomElem();
            String data = new String(customElem.getData());
            JSONObject o = null;
            try {
                 o = new JSONObject(data);
            } catch (JSONException e) {
                // 数据不是jsonobj类型的
            }
            this.content = o;
        }
    }

    public Direct direct() {
        return this.v2TIMMessage.isSelf() ? Direct.SEND : Direct.RECEIVE;
    }

    public String getFrom() {
        // An explicit setFrom value wins; otherwise a sent message comes from the logged-in user
        // and a received one from the SDK sender.
        if(this.from != null) {
            return this.from;
        }
        if (this.v2TIMMessage.isSelf()) {
            return AdapterClient.getInstance().getCurrentUser();
        }
        return this.v2TIMMessage.getSender();
    }

    public int getIntAttribute(String key, int defaultValue) {
        if(this.content == null) {
            return defaultValue;
        }
        try {
            return this.content.getInt(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public boolean getLocalBooleanAttribute(String key, boolean defaultValue) {
        try {
            // Local data is parsed again on every call; a null or malformed string, a missing key
            // or a wrong type all land in the catch and return the default.
            JSONObject local = new JSONObject(this.v2TIMMessage.getLocalCustomData());
            return local.getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public int getLocalIntAttribute(String key, int defaultValue) {
        try {
            JSONObject local = new JSONObject(this.v2TIMMessage.getLocalCustomData());
            return local.getInt(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getLocalStringAttribute(String key, String defaultValue) {
        try {
            JSONObject local = new JSONObject(this.v2TIMMessage.getLocalCustomData());
            return local.getString(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getMsgId() {
        return this.v2TIMMessage.getMsgID();
    }

    public long getMsgTime() {
        // Converts the SDK timestamp from seconds to milliseconds; for example, 1234 becomes
        // 1234000.
        return this.v2TIMMessage.getTimestamp() * 1000;
    }

    public V2TIMMessage getSDKMsg() {
        return this.v2TIMMessage;
    }

    public int getStatus() {
        // A nonzero local send_fail wins; only when it is 0 or absent is the payload read. For
        // example, local 0 and payload 2 gives 2.
        int status = 0;
        status = this.getLocalIntAttribute("send_fail", 0);
        if(status != 0) {
            return status;
        }
        return this.getIntAttribute("send_fail", 0);

    }

    public String getStringAttribute(String key, String defaultValue) {
        if(this.content == null) {
            return defaultValue;
        }
        try {
            return this.content.getString(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /**
     * Unlike the overload with a default, this throws AdapterException when there is no parsed
     * payload or the key is absent.
     */
    public String getStringAttribute(String key) throws AdapterException {
        if(this.content == null) {
            throw new AdapterException();
        }
        try {
            return this.content.getString(key);
        } catch (JSONException e) {
            throw new AdapterException();
        }
    }

    public String getTarget() {
        // For a sent message the target is the receiver and for a received one the sender, unless
        // setTo or setFrom overrode them.
        if (direct() == Direct.SEND) {
            return getTo();
        } else {
            return getFrom();
        }
    }

    public String getTo() {
        if(this.to != null) {
            return this.to;
        }
        if (this.v2TIMMessage.isSelf()) {
            return this.v2TIMMessage.getUserID();
        } else {
            return AdapterClient.getInstance().getCurrentUser();
        }
    }

    public Type getType() {
        Type myType = Type.TXT;
        try {
            // A message whose message_type is not voice, including one with no payload, is
            // reported as TXT.
            if("voice".equals(getStringAttribute("message_type"))) {
                myType = Type.VOICE;
            };
        } catch (AdapterException e) {
            e.printStackTrace();
        }
        return myType;
    }

    public boolean isPeerRead() {
        return isPeerRead;
    }

    public boolean isRead() {
        return this.v2TIMMessage.isRead();
    }


    public void setFrom(String from) {
        this.from = from;
    }

    public void setLocalAttribute(String key, boolean value) {
        String newData = null;
        JSONObject localObj = new JSONObject();;
        // Existing local data is merged into; a null or unparsable string starts from an empty
        // object, which drops the old contents.
        if(this.v2TIMMessage.getLocalCustomData() != null) {
            try {
                localObj = new JSONObject(this.v2TIMMessage.getLocalCustomData());
            } catch (JSONException e) {
            }
        }
        try {
            newData = localObj.put(key, value).toString();
        } catch (JSONException e) {
        }
        if(newData != null) {
            // The SDK message is updated in place before listeners receive a copy wrapper; if put
            // throws, newData stays null and both steps are skipped.
            this.v2TIMMessage.setLocalCustomData(newData);
            changeMessage();
        }

    }

    public void setLocalAttribute(String key, int value) {
        String newData = null;
        JSONObject localObj = new JSONObject();;
        if(this.v2TIMMessage.getLocalCustomData() != null) {
            try {
                localObj = new JSONObject(this.v2TIMMessage.getLocalCustomData());
            } catch (JSONException e) {
            }
        }
        try {
            newData = localObj.put(key, value).toString();
        } catch (JSONException e) {
        }
        if(newData != null) {
            this.v2TIMMessage.setLocalCustomData(newData);
            changeMessage();
        }
    }

    public void setLocalAttribute(String key, String value) {
        String newData = null;
        JSONObject localObj = new JSONObject();;
        if(this.v2TIMMessage.getLocalCustomData() != null) {
            try {
                localObj = new JSONObject(this.v2TIMMessage.getLocalCustomData());
            } catch (JSONException e) {
            }
        }
        try {
            newData = localObj.put(key, value).toString();
        } catch (JSONException e) {
        }
        if(newData != null) {
            this.v2TIMMessage.setLocalCustomData(newData);
            changeMessage();
        }
    }

    public void setPeerRead(boolean peerRead) {
        isPeerRead = peerRead;
    }

    public void setStatus(int status) {
        // Because this goes through setLocalAttribute, listeners are notified and getStatus then
        // sees the local value first.
        setLocalAttribute("send_fail", status);
    }


    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        return this.v2TIMMessage + "";
    }

    public AdapterMessage updateStatusBeforeSave(int status) {
        // Writes the status into this wrapper's content, then creates a brand-new custom SDK
        // message from the updated JSON, leaving the wrapped SDK message unchanged; if put throws,
        // this wrapper is returned.
        try {
            this.content.put("send_fail", status);
            return createSendMessage(this.content.toString());
        } catch (JSONException e) {
            return this;
        }
    }
}
