// Stand-in for the Tencent IM SDK v2: the account-wide receive option.
package com.tencent.imsdk.v2;

public class V2TIMReceiveMessageOptInfo {
    private final int allReceiveMessageOpt;

    V2TIMReceiveMessageOptInfo(int allReceiveMessageOpt) {
        this.allReceiveMessageOpt = allReceiveMessageOpt;
    }

    public int getAllReceiveMessageOpt() {
        return allReceiveMessageOpt;
    }
}
