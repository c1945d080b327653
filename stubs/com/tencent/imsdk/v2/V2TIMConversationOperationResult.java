// Stand-in for the Tencent IM SDK v2: per-conversation result of a list operation (only its type is used).
package com.tencent.imsdk.v2;

public class V2TIMConversationOperationResult {
}
