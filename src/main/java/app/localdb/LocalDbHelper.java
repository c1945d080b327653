/*
 * Opens and versions the per-user SQLite file that LocalChatDao reads and writes. One static
 * helper is built on first request, named after the current user's id, and shared until close2
 * closes its database and clears it. onCreate builds every table at the current schema directly,
 * while onUpgrade brings older files forward through cumulative steps.
 */
package app.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norviza.clubprogram.application.MyApplication;

/**
 * 本地数据表
 */
public class LocalDbHelper extends SQLiteOpenHelper {

    /**
     * Shared app-wide; close2 resets it to null, so the next getInstance names the file after
     * whoever is the current user then.
     */
    private static LocalDbHelper instance;

    private LocalDbHelper(Context context) {
        // SQLiteOpenHelper compares 18 with the version stored in the file, calling onCreate for a
        // new file and onUpgrade for an older one.
        super(context, getDbName(), null, 18);
    }

    public static LocalDbHelper getInstance(Context context) {
        if (instance == null) {
            // The context is only used for the first build; later calls return the cached helper
            // whatever context they pass.
            instance = new LocalDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    // 每个用户使用独立的数据库文件
    private static String getDbName() {
        // Needs the current user's info to be present; a user id of 123 gives the file
        // 123_demo.db.
        return MyApplication.getInstance().getUserInfo().getUserId() + "_demo.db";
    }


    public void close2() {
        if (instance != null) {
            try {
                // Closes the database of the static instance; any exception is printed and
                // ignored, so the singleton is still cleared.
                instance.getWritableDatabase().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE my_friends "
                + "(nickname TEXT, avatar TEXT, vip TEXT, charm TEXT, sex TEXT, intimacy INTEGER, avatar_frame TEXT, name_color INTEGER, user_id TEXT PRIMARY KEY);");
        db.execSQL("CREATE TABLE pref " + "(disabled_groups TEXT, disabled_ids TEXT);");
        db.execSQL("CREATE TABLE user_talks " + "(talk_count TEXT, user_id TEXT PRIMARY KEY);");
        db.execSQL("CREATE TABLE backup_msg " + "(msg_id TEXT, to_id TEXT PRIMARY KEY);");
        db.execSQL("CREATE TABLE table_remark " + "(remark TEXT, user_id TEXT PRIMARY KEY);");
        db.execSQL("CREATE TABLE table_accosts " + "(accosts_content TEXT, user_id TEXT PRIMARY KEY);");
        db.execSQL("CREATE TABLE table_pub_invite " + "(msg_id TEXT, user_id TEXT PRIMARY KEY);");
        db.execSQL("CREATE TABLE table_conversation_record "
                + "(lastupdate_time INTEGER, last_msg_show TEXT, userinfo TEXT, is_top INTEGER, unread_count INTEGER, girl_no_replay INTEGER, added_tip INTEGER, last_msg_type TEXT, conversation_id TEXT PRIMARY KEY);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are cumulative: each one runs when the file is older than its threshold, so a
        // version 15 file gets avatar_frame, then name_color, then the conversation table.
        if (oldVersion < 12) {
            // Files older than 12 lose their friend rows; the table is rebuilt with the base
            // columns and the later steps add intimacy, avatar_frame and name_color.
            db.execSQL("DROP TABLE my_friends");
            db.execSQL("CREATE TABLE my_friends "
                    + "(nickname TEXT, avatar TEXT, vip TEXT, charm TEXT, sex TEXT, user_id TEXT PRIMARY KEY);");
        }
        if (oldVersion < 13) {
            db.execSQL("CREATE TABLE user_talks " + "(talk_count TEXT, user_id TEXT PRIMARY KEY);");
        }
        if (oldVersion < 14) {
            // Rows already in the table get intimacy 0 from the column default.
            db.execSQL("ALTER TABLE my_friends ADD intimacy INTEGER DEFAULT 0");
            db.execSQL("CREATE TABLE backup_msg " + "(msg_id TEXT, to_id TEXT PRIMARY KEY);");
        }
        if (oldVersion < 15) {
            db.execSQL("CREATE TABLE table_remark " + "(remark TEXT, user_id TEXT PRIMARY KEY);");
            db.execSQL("CREATE TABLE table_accosts " + "(accosts_content TEXT, user_id TEXT PRIMARY KEY);");
            db.execSQL("CREATE TABLE table_pub_invite " + "(msg_id TEXT, user_id TEXT PRIMARY KEY);");
        }
        if (oldVersion < 16) {
            db.execSQL("ALTER TABLE my_friends ADD avatar_frame TEXT");
        }
        if (oldVersion < 17) {
            db.execSQL("ALTER TABLE my_friends ADD name_color INTEGER DEFAULT 0");
        }
        if (oldVersion < 18) {
            db.execSQL("CREATE TABLE table_conversation_record "
                    + "(lastupdate_time INTEGER, last_msg_show TEXT, userinfo TEXT, is_top INTEGER, unread_count INTEGER, girl_no_replay INTEGER, added_tip INTEGER, last_msg_type TEXT, conversation_id TEXT PRIMARY KEY);");
        }
    }
}
