/*
 * Lazily created singleton, made under a lock so only one exists. Its init asks ChatHelper for the
 * current account's user aliases, members and conversations, one after the other.
 */
package cache;

import android.content.Context;

import app.chat2.ChatHelper;

/**
 * 当前账号的本地缓存：IM 登录后从该账号的本地库加载备注、成员和会话记录。
 */
public class CacheManager {

    private static CacheManager instance;

    public synchronized static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void init(Context context) {
        ChatHelper helper = ChatHelper.getInstance();
        helper.getUserAliases();
        helper.getMembers();
        helper.getConversations();
    }
}
