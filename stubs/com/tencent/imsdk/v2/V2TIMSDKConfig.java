// Stand-in for the Tencent IM SDK v2: SDK init options (the log level is kept, nothing logs).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_ERROR = 6;

    int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
