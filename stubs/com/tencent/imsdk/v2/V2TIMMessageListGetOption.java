// Stand-in for the Tencent IM SDK v2: what getHistoryMessageList reads (1 cloud older, 3 local older).
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    int getType;
    int count;
    String userID;
    V2TIMMessage lastMsg;
    long getTimePeriod;

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setLastMsg(V2TIMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    /** Seconds back from now; 0 means no limit. */
    public void setGetTimePeriod(long getTimePeriod) {
        this.getTimePeriod = getTimePeriod;
    }
}
