/*
 * Reads and writes the per-user chat cache kept in SQLite: friend profiles, remarks, group-invite
 * message ids and conversation-list rows. One shared instance holds the LocalDbHelper, and every
 * instance method is synchronized on it, so calls from different threads run one at a time. Writes
 * use replace, which removes the row with the same primary key and inserts a new one. For that
 * reason the save methods first read the stored row, to carry over intimacy, avatar frame, pin
 * state and the tip flag. release closes the database and drops both singletons, so the next
 * getInstance opens the file for whichever user is current then.
 */
package app.localdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.util.StringUtils;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.club.MemberData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class LocalChatDao {

    /**
     * Created when the class loads, so the first use of LocalChatDao already needs the application
     * and its current user; release sets it back to null and getInstance rebuilds it.
     */
    private static LocalChatDao instance = new LocalChatDao();

    /**
     * Comes from LocalDbHelper.getInstance, whose database file name is fixed when that helper is
     * first built.
     */
    private LocalDbHelper helper;

    private LocalChatDao() {
        // Goes through the helper singleton, so a DAO built after release gets the fresh helper
        // that close2 made room for.
        helper = LocalDbHelper.getInstance(MyApplication.getInstance().getApplicationContext());
    }

    /**
     * Static synchronized, so it locks the class, not the instance; the null branch only runs
     * after release.
     */
    public synchronized static LocalChatDao getInstance() {
        if (instance == null) {
            instance = new LocalChatDao();
        }
        return instance;
    }

    public synchronized void release() {
        if (helper != null) {
            // close2 closes the database and clears the helper's own singleton; clearing instance
            // as well makes the next getInstance build a new DAO and helper together.
            helper.close2();
        }
        instance = null;
    }

    /**
     * 删除好友
     *
     * @param userId
     */
    public synchronized void deleteFriend(String userId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Like every method here, the call is skipped silently when the database is not open, and
        // the caller is not told whether a row was removed.
        if (db.isOpen()) {
            db.delete("my_friends", "user_id = ?", new String[]{userId});
        }
    }

    /**
     * 删除conversation(本地)
     *
     * @param conversationId
     */
    public synchronized void deleteConversation(String conversationId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            // Matches the id exactly as stored; saveConversation strips the co.user. prefix before
            // storing, while this delete does not, so a prefixed id matches no row.
            db.delete("table_conversation_record", "conversation_id = ?", new String[]{conversationId});
        }
    }


    /**
     * 删除好友备注
     *
     * @param userId
     */
    public synchronized void deleteRemark(String userId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("table_remark", "user_id = ?", new String[]{userId});
        }
    }

    /**
     * 返回本地保存的会话列表
     *
     * @return
     */
    public synchronized List<LocalConversationBean> queryConversations() {
        List<LocalConversationBean> retList = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            try {
                // Newest conversation first; each column is looked up by name, so the column order
                // of the table does not matter.
                Cursor cursor = db.rawQuery("select * from table_conversation_record ORDER BY lastupdate_time DESC", null);
                while (cursor.moveToNext()) {
                    LocalConversationBean conversationBean = new LocalConversationBean();
                    conversationBean.setConversationId(cursor.getString(cursor.getColumnIndex("conversation_id")));
                    conversationBean.setMsgShow(cursor.getString(cursor.getColumnIndex("last_msg_show")));
                    conversationBean.setLastMsgType(cursor.getString(cursor.getColumnIndex("last_msg_type")));
                    conversationBean.setLastUpdateTime(cursor.getLong(cursor.getColumnIndex("lastupdate_time")));
                    conversationBean.setUnreadCount(cursor.getInt(cursor.getColumnIndex("unread_count")));
                    // Flags are stored as integers; only the value 1 reads as true, and any other
                    // value reads as false.
                    conversationBean.setTop(cursor.getInt(cursor.getColumnIndex("is_top")) == 1 ? true : false);
                    conversationBean.setIsGirlNoReply(cursor.getInt(cursor.getColumnIndex("girl_no_replay")) == 1 ? true : false);
                    conversationBean.setAddedTip(cursor.getInt(cursor.getColumnIndex("added_tip")) == 1 ? true : false);
                    conversationBean.setUserInfo(cursor.getString(cursor.getColumnIndex("userinfo")));
                    retList.add(conversationBean);
                }
                cursor.close();
            } catch (SQLiteException e) {
            }
        }
        return retList;
    }


    /**
     * 返回sql指定查询到的备注列表
     *
     * @return
     */
    public synchronized HashMap<String, String> queryRemarks() {
        HashMap<String, String> ret = new HashMap<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen()) {
            // No try block here, so an SQLite error reaches the caller; user_id is the primary
            // key, so each user appears once in the map.
            Cursor cursor = db.rawQuery("select * from table_remark", null);
            while (cursor.moveToNext()) {
                ret.put(cursor.getString(cursor.getColumnIndex("user_id")),
                        cursor.getString(cursor.getColumnIndex("remark")));
            }
            cursor.close();
        }
        return ret;
    }


    /**
     * 返回sql指定查询到的成员
     *
     * @param userId 用户id
     * @return 不存在返回null
     */
    public synchronized MemberData queryMember(String userId) {
        MemberData ret = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null id returns null without a query, the same result as an id with no stored row.
        if (db.isOpen() && userId != null) {
            try {
                Cursor cursor = db.rawQuery("select * from my_friends where user_id = ?", new String[]{userId});
                // user_id is the primary key, so at most one row matches and moveToFirst is
                // enough.
                if (cursor.moveToFirst()) {
                    String userId1 = cursor.getString(cursor.getColumnIndex("user_id"));
                    String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                    String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    String sex = cursor.getString(cursor.getColumnIndex("sex"));
                    String vip = cursor.getString(cursor.getColumnIndex("vip"));
                    String charm = cursor.getString(cursor.getColumnIndex("charm"));
                    int intimacy = cursor.getInt(cursor.getColumnIndex("intimacy"));
                    String avatarFrame = cursor.getString(cursor.getColumnIndex("avatar_frame"));
                    int nameColor = cursor.getInt(cursor.getColumnIndex("name_color"));
                    // sex, charm and vip are stored as TEXT and parsed here; only SQLiteException
                    // is caught, so text that is not a whole number throws NumberFormatException
                    // to the caller.
                    ret = new MemberData(userId1, nickname, avatar,
                            Integer.parseInt(sex), Integer.parseInt(charm), Integer.parseInt(vip), intimacy, nameColor, avatarFrame);
                }
                cursor.close();
            } catch (SQLiteException e) {
            }
        }
        return ret;
    }

    /**
     * 返回所有本地数据成员
     *
     * @return
     */
    public synchronized Map<String, MemberData> queryAllMembers() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Keyed by user_id; the caller gets an empty map, not null, when the database is closed or
        // the table has no rows.
        Map<String, MemberData> memberDataMap = new Hashtable<>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from my_friends", null);
            while (cursor.moveToNext()) {
                String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String sex = cursor.getString(cursor.getColumnIndex("sex"));
                String vip = cursor.getString(cursor.getColumnIndex("vip"));
                String charm = cursor.getString(cursor.getColumnIndex("charm"));
                int intimacy = cursor.getInt(cursor.getColumnIndex("intimacy"));
                String avatarFrame = cursor.getString(cursor.getColumnIndex("avatar_frame"));
                int nameColor = cursor.getInt(cursor.getColumnIndex("name_color"));
                memberDataMap.put(userId, new MemberData(userId, nickname, avatar,
                        Integer.parseInt(sex), Integer.parseInt(charm), Integer.parseInt(vip), intimacy, nameColor, avatarFrame));
            }
            cursor.close();
        }
        return memberDataMap;
    }

    /**
     * 查询db中公共组邀请信息
     */
    public synchronized String queryPubInviteMsgId(String userId) {
        String msgId = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db.isOpen() && userId != null) {
            // Table and column names are formatted into the text; only the user id is bound as a
            // parameter.
            String sql = String.format("select * from %s where %s = ?", "table_pub_invite", "user_id");
            Cursor cursor = db.rawQuery(sql, new String[]{userId});
            // user_id is the primary key, so the loop sees at most one row; null is returned when
            // none is stored.
            while (cursor.moveToNext()) {
                msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
            }
            cursor.close();
        }
        return msgId;
    }

    /**
     * 保存好友备注表
     *
     * @param dras
     */
    public synchronized void saveRemarks(HashMap<String, String> dras) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            // 现在做remark表的初始化
            db.delete("table_remark", null, null);
            for (String userId : dras.keySet()) {
                ContentValues cv = new ContentValues();
                cv.put("user_id", userId);
                cv.put("remark", dras.get(userId));
                db.replace("table_remark", null, cv);
            }
        }
    }

    /**
     * 保存群组成员
     *
     * @param dra
     */
    public synchronized void saveMember(MemberData dra) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The row is built before the open check; any column left out of cv ends up at its column
        // default, because replace inserts a whole new row.
        ContentValues cv = new ContentValues();
        cv.put("user_id", dra.getUserId());
        cv.put("nickname", dra.getNickname());
        cv.put("avatar", dra.getAvatar());
        cv.put("sex", dra.getSex());
        cv.put("vip", dra.getVip());
        cv.put("charm", dra.getCharmValue());
        cv.put("intimacy", dra.getIntimacy());

        if (db.isOpen()) {
            // queryMember locks this same object; Java monitors are reentrant, so the nested call
            // does not block.
            MemberData existingMember = queryMember(dra.getUserId());

            // Intimacy only rises: with 50 stored, a new value of 30 writes 50, while a new value
            // of 70 writes 70.
            if (existingMember != null && dra.getIntimacy() <= existingMember.getIntimacy()) {
                cv.put("intimacy", existingMember.getIntimacy());
            }

            if (existingMember != null) {
                // The stored frame is carried over only when non-empty; otherwise avatar_frame is
                // absent from cv and the new row takes the column default.
                if (!StringUtils.isEmptyOrNull(existingMember.getAvatarFrame())) {
                    cv.put("avatar_frame", existingMember.getAvatarFrame());
                }
            }

            if (existingMember != null) {
                // name_color is written only for a member already stored, so a first save leaves
                // it at the column default.
                cv.put("name_color", dra.getNicknameChangeColor());
            }

            db.replace("my_friends", null, cv);
        }
    }

    /**
     * 保存群组成员（包含头像框信息）
     *
     * @param dra
     * @param nickPlateUrl 头像框URL
     */
    public synchronized void saveMemberWithFrame(MemberData dra, String nickPlateUrl) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("user_id", dra.getUserId());
        cv.put("nickname", dra.getNickname());
        cv.put("avatar", dra.getAvatar());
        cv.put("sex", dra.getSex());
        cv.put("vip", dra.getVip());
        cv.put("charm", dra.getCharmValue());
        cv.put("intimacy", dra.getIntimacy());
        // A null or empty url is stored as an empty string, replacing any frame the stored row
        // had.
        cv.put("avatar_frame", StringUtils.isEmptyOrNull(nickPlateUrl) ? "" : nickPlateUrl);

        if (db.isOpen()) {
            MemberData existingMember = queryMember(dra.getUserId());

            if (existingMember != null && dra.getIntimacy() <= existingMember.getIntimacy()) {
                cv.put("intimacy", existingMember.getIntimacy());
            }

            if (existingMember != null) {
                // As in saveMember, name_color is only set when the member was stored before.
                cv.put("name_color", dra.getNicknameChangeColor());
            }

            db.replace("my_friends", null, cv);
        }
    }


    /**
     * 保存群组成员（包含头像框信息和名字颜色）
     *
     * @param dra
     * @param nickPlateUrl 头像框URL
     * @param nameColor    名字颜色
     */
    public synchronized void saveMemberWithFrameAndColor(MemberData dra, String nickPlateUrl, int nameColor) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("user_id", dra.getUserId());
        cv.put("nickname", dra.getNickname());
        cv.put("avatar", dra.getAvatar());
        cv.put("sex", dra.getSex());
        cv.put("vip", dra.getVip());
        cv.put("charm", dra.getCharmValue());
        cv.put("intimacy", dra.getIntimacy());
        // Name color and frame both come from the arguments here, so only intimacy is merged with
        // the stored row.
        cv.put("name_color", nameColor);
        cv.put("avatar_frame", StringUtils.isEmptyOrNull(nickPlateUrl) ? "" : nickPlateUrl);

        if (db.isOpen()) {
            MemberData existingMember = queryMember(dra.getUserId());
            if (existingMember != null && dra.getIntimacy() <= existingMember.getIntimacy()) {
                cv.put("intimacy", existingMember.getIntimacy());
            }

            db.replace("my_friends", null, cv);
        }
    }

    /**
     * 保存群组邀请信息
     */
    public synchronized void savePubInvite(String userId, String msgId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("user_id", userId);
        cv.put("msg_id", msgId);

        if (db.isOpen()) {
            // One invite message id per user: replace overwrites the earlier id stored for the
            // same user_id.
            db.replace("table_pub_invite", null, cv);
        }
    }


    /**
     * 保存好友备注表
     *
     * @param userId
     * @param remark
     */
    public synchronized void saveRemark(String userId, String remark) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("user_id", userId);
        cv.put("remark", remark);

        if (db.isOpen()) {
            // Adds or overwrites one remark and leaves the rest of the table untouched, unlike
            // saveRemarks.
            db.replace("table_remark", null, cv);
        }
    }


    /**********************************会话记录**********************************/

    /**
     * 保存会话记录
     *
     * @param conversationBean
     */
    public synchronized void saveConversation(LocalConversationBean conversationBean, boolean isUpdate) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            try {
                // Starts from the bean; for a stored row it is replaced by the stored value unless
                // isUpdate is true, so only an update call changes the pin state of a stored
                // conversation.
                boolean isTop = conversationBean.isTop();
                // added_tip never comes from the bean: a new row gets 0 and a stored row keeps its
                // value.
                boolean isAddedTipBefore = false;
                // 查询该条会话记录是否已经存在
                Cursor cursor = db.rawQuery("select * from table_conversation_record where conversation_id = ?",
                        new String[]{conversationBean.getConversationId().replace("co.user.", "")});
                // The lookup strips the co.user. prefix, so co.user.123 and 123 refer to the same
                // row.
                if (cursor.moveToFirst()) {
                    // 记录已存在时沿用其中保存的状态
                    if (!isUpdate) {
                        // 置顶状态
                        isTop = (cursor.getInt(cursor.getColumnIndex("is_top")) == 1) ? true : false;
                    }
                    isAddedTipBefore = cursor.getInt(cursor.getColumnIndex("added_tip")) == 1 ? true : false;
                }
                cursor.close();

                ContentValues values = new ContentValues();
                // Written without the prefix, matching the key used by the lookup above.
                values.put("conversation_id", conversationBean.getConversationId().replace("co.user.", ""));
                values.put("lastupdate_time", conversationBean.getLastUpdateTime());
                values.put("unread_count", conversationBean.getUnreadCount());
                values.put("is_top", isTop ? 1 : 0);
                values.put("girl_no_replay", conversationBean.getIsGirlNoReply() ? 1 : 0);
                values.put("added_tip", isAddedTipBefore ? 1 : 0);
                values.put("last_msg_show", conversationBean.getMsgShow());
                values.put("last_msg_type", conversationBean.getLastMsgType());
                values.put("userinfo", conversationBean.getUserInfo());
                // replace swaps the whole row, which is why is_top and added_tip were read back
                // first; every other column comes from the bean.
                db.replace("table_conversation_record", null, values);
            } catch (SQLiteException e) {
            }
        }
    }
}
