// Stand-in for the Tencent IM SDK v2: profile of the user who revoked a message (only its type is used).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
