/*
 * Thin wrapper over the chat cache: every method passes its arguments unchanged to
 * LocalChatDao.getInstance() and returns its result. It keeps no state. Because the DAO is fetched
 * again on each call, a call made after LocalChatDao.release opens a fresh DAO and database for
 * the current user. Null handling, locking and row merging all happen in the DAO.
 */
package app.localdb;

import android.content.Context;

import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.club.MemberData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地聊天备份数据
 */
public class LocalChatStore {

    /**
     * The context is not kept; the DAO reaches the application through MyApplication instead.
     */
    public LocalChatStore(Context context) {
    }

    /**
     * 删除好友
     *
     * @param userId
     */
    public void deleteFriend(String userId) {
        LocalChatDao.getInstance().deleteFriend(userId);
    }

    /**
     * 删除conversation(本地)
     *
     * @param conversationId
     */
    public void deleteConversation(String conversationId) {
        LocalChatDao.getInstance().deleteConversation(conversationId);
    }

    /**
     * 删除好友备注
     *
     * @param userId
     */
    public void deleteRemark(String userId) {
        LocalChatDao.getInstance().deleteRemark(userId);
    }

    /**
     * 查询备份聊天列表
     *
     * @return 备份聊天列表, 保证返回值非空
     */
    public List<LocalConversationBean> queryConversations() {
        // Never null: the DAO starts from an empty list and returns it even when the database is
        // closed or the query fails.
        return LocalChatDao.getInstance().queryConversations();
    }

    /**
     * 查询备注
     *
     * @return 备份备注列表
     */
    public HashMap<String, String> queryRemarks() {
        return LocalChatDao.getInstance().queryRemarks();
    }

    /**
     * 查询所有好友
     *
     * @return 不会返回null
     */
    public Map<String, MemberData> queryAllMembers() {
        return LocalChatDao.getInstance().queryAllMembers();
    }

    /**
     * 查询db中公共组邀请信息
     */
    public String queryPubInviteMsgId(String userId) {
        return LocalChatDao.getInstance().queryPubInviteMsgId(userId);
    }

    /**
     * 保存备注列表,会清空原来列表
     */
    public void saveRemarks(HashMap<String, String> remarks) {
        // Every stored remark is cleared before writing, so pass the full set and not only changed
        // entries.
        LocalChatDao.getInstance().saveRemarks(remarks);
    }

    /**
     * 保存单个用户
     *
     * @param member
     */
    public void saveMember(MemberData member) {
        // The stored row keeps the higher of the new and stored intimacy, and a non-empty stored
        // avatar frame is carried over.
        LocalChatDao.getInstance().saveMember(member);
    }

    /**
     * 保存单个用户（包含头像框信息）
     *
     * @param member
     * @param nickPlateUrl 头像框URL
     */
    public void saveMemberWithFrame(MemberData member, String nickPlateUrl) {
        LocalChatDao.getInstance().saveMemberWithFrame(member, nickPlateUrl);
    }


    /**
     * 保存单个用户（包含头像框信息 和  名称颜色）
     *
     * @param member
     * @param nickPlateUrl 头像框URL
     * @param nameColor    名称颜色
     */
    public void saveMemberWithFrameAndColor(MemberData member, String nickPlateUrl, int nameColor) {
        LocalChatDao.getInstance().saveMemberWithFrameAndColor(member, nickPlateUrl, nameColor);
    }

    /**
     * 保存公共组邀请信息
     */
    public void savePubInvite(String userId, String msgId) {
        LocalChatDao.getInstance().savePubInvite(userId, msgId);
    }

    /**
     * 保存备注
     */
    public void saveRemark(String userId, String remark) {
        LocalChatDao.getInstance().saveRemark(userId, remark);
    }

    /**
     * 保存会话记录
     *
     * @param conversationBean
     * @param isUpdate         是否更新置顶状态
     */
    public void saveConversation(LocalConversationBean conversationBean, boolean isUpdate) {
        // With isUpdate false, a stored conversation keeps its saved pin state and the bean's
        // isTop is ignored.
        LocalChatDao.getInstance().saveConversation(conversationBean, isUpdate);
    }
}
