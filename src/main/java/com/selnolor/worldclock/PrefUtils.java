/*
 * Static helpers that read and write single values in a named SharedPreferences file opened in
 * private mode, plus the file and key names the screens share. Each call fetches the preferences
 * by name, so callers pass the file, usually FILE_PREF_SETTING, and the key every time. Writes use
 * apply, which updates the in-memory values at once and saves them to disk in the background.
 */
package com.selnolor.worldclock;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    public static String FILE_PREF_GEN="alias";
    public static String FILE_PREF_SETTING = "setting";
    public static void prefPutInt(Context context,String filePref,String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(filePref, MODE_PRIVATE);
        pref.edit().putInt(key, value).apply();
    }
    public static void prefPutBoolean(Context context,String filePref,String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(filePref, MODE_PRIVATE);
        pref.edit().putBoolean(key, value).apply();
    }
    public static void prefPutString(Context context,String filePref,String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(filePref, MODE_PRIVATE);
        pref.edit().putString(key, value).apply();
    }

    /**
     * defaultValue is the value returned when the key is absent.
     */
    public static boolean prefGetBoolean(Context context,String filePref,String key, boolean defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(filePref, MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }
    /**
     * false when the key is absent.
     */
    public static boolean prefGetBoolean(Context context,String filePref,String key) {
        return prefGetBoolean(context, filePref, key, false);
    }
    public static int prefGetInt(Context context,String filePref,String key) {
        SharedPreferences pref = context.getSharedPreferences(filePref, MODE_PRIVATE);
        // A missing key reads as 0; the theme and random color settings treat 0 as their default
        // choice.
        return pref.getInt(key, 0);
    }
    public static String prefGetString(Context context,String filePref,String key,String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(filePref, MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }
    //SETTING
    public static final String KS_SETTING_DAYNIGHT = "KS_THEME_MODE";
    public static final String KS_IS_SECOND_HAND = "KS_IS_SECOND_HAND";
    /**
     * Set to true whenever the animation, random color, time format or second hand setting
     * changes; the theme radio group does not set it.
     */
    public static final String KS_NEED_RELOAD_PM = "KS_NEED_RELOAD_PM";
    /**
     * true checks the pm time format radio and false the 24-hour one; a missing key means 24-hour.
     */
    public static final String KS_IS_PM = "KS_IS_PM";
    public static final String KS_IS_ANIMATION = "KS_IS_ANIMATION";
    public static final String KEY_IS_PRO = "KEY_IS_PRO";
}
