/*
 * Static helpers that read and write single values in the "Constant" shared-preferences file of
 * the application instance. Reads return a fixed default when a key is missing: false, 0, 0L or an
 * empty string. Each write opens its own editor and commits synchronously, so the call blocks
 * until the value is written and never batches with another write.
 */
package app.util;

import android.content.SharedPreferences;

import com.norviza.clubprogram.application.MyApplication;

/**
 * 程序设置
 */
public class ConstantPrefs {

    /**
     * Every method opens this same file in private mode (0), so a value stored by a put method is
     * read back by the matching get method.
     */
    private static String PREFS_NAME = "Constant";

    /**
     * A key stored under a different type makes the getter throw ClassCastException instead of
     * returning the default.
     */
    public static boolean getBoolean(String str) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        return prefs.getBoolean(str, false);
    }

    public static int getInt(String str) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        return prefs.getInt(str, 0);
    }

    public static long getLong(String str) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        return prefs.getLong(str, 0L);
    }

    public static String getString(String str) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        return prefs.getString(str, "");
    }

    /**
     * Removing a key that is not present still commits, leaving the file unchanged.
     */
    public static void remove(String str) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(str);
        editor.commit();
    }

    public static void putInt(String str, int values) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(str, values);
        editor.commit();
    }

    public static void putLong(String str, long values) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(str, values);
        editor.commit();
    }

    public static void putString(String str, String values) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(str, values);
        editor.commit();
    }

    public static void putBoolean(String str, boolean values) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(str, values);
        editor.commit();
    }
}
