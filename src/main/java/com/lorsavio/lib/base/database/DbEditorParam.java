/*
 * Names the keys under which settings live in the DbEditor table, and wraps three of them, the
 * user's name, mobile number and password, with getters and setters. Each getter reads DbEditor
 * first. When nothing is stored, it falls back to a value in the default SharedPreferences and, if
 * one is found there, copies it into the table at once so later reads no longer need the
 * preferences. The setters write straight to the table with putPromptly, skipping the staging and
 * commit step.
 */
package com.lorsavio.lib.base.database;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorsavio.lib.base.MyApplication;

public class DbEditorParam {
    /**
     * Each constant's value is the key string stored in the id column; changing a value orphans
     * rows already saved under the old key.
     */
    public static final String app_setup_currversion = "app_setup_currversion";
    public static final String app_setup_offlineDataCount = "app_setup_offlineDataCount";
    public static final String app_setup_upgradeTime = "app_setup_upgradeTime";
    public static final String curr_deviceid = "curr_deviceid";
    public static final String dbsp_offline_lastsubmittime = "dbsp_offline_lastsubmittime";
    /**
     * This and zip_version_pre_key end in an underscore and are named as prefixes rather than
     * whole keys.
     */
    public static final String file_share_pre_key = "file_share_";
    public static final String gdyanjing_actioncount_min = "gdyanjing_actioncount_min";
    public static final String gdyanjing_cancheck = "gdyanjing_cancheck";
    public static final String gdyanjing_check_in_time = "gdyanjing_check_in_time";
    public static final String gdyanjing_check_out_time = "gdyanjing_check_out_time";
    public static final String gdyanjing_check_radius = "gdyanjing_check_radius";
    public static final String gdyanjing_check_type = "gdyanjing_check_type";
    public static final String gdyanjing_checkremark = "gdyanjing_checkremark";
    public static final String gdyanjing_checkdate_end="gdyanjing_checkdate_end";
    public static final String gdyanjing_checkdate_start="gdyanjing_checkdate_start";
    public static final String gdyanjing_checktime_end="gdyanjing_checktime_end";
    public static final String gdyanjing_checktime_start="gdyanjing_checktime_start";
    public static final String gdyanjing_checkwarehouse_end="gdyanjing_checkwarehouse_end";
    public static final String gdyanjing_checkwarehouse_start="gdyanjing_checkwarehouse_start";
    public static final String gdyanjing_checkwarehouseid_start="gdyanjing_checkwarehouseid_start";
    public static final String gdyanjing_endcheckdate_mgr = "gdyanjing_endcheckdate_mgr";
    public static final String gdyanjing_endchecktime_mgr = "gdyanjing_endchecktime_mgr";
    public static final String gdyanjing_islocatestatusvisible_check = "gdyanjing_islocatestatusvisible_check";
    public static final String gdyanjing_line_is_update = "gdyanjing_line_is_update";
    public static final String gdyanjing_meeting_end_time = "gdyanjing_meeting_end_time";
    public static final String gdyanjing_meeting_start_time = "gdyanjing_meeting_start_time";
    public static final String gdyanjing_meeting_warehouse = "gdyanjing_meeting_warehouse";
    public static final String gdyanjing_meetingdate = "gdyanjing_meetingdate";
    public static final String gdyanjing_needcheck_startwork = "gdyanjing_needcheck_startwork";
    public static final String gdyanjing_startcheckdate_mgr = "gdyanjing_startcheckdate_mgr";
    public static final String gdyanjing_startchecktime_mgr = "gdyanjing_startchecktime_mgr";
    public static final String gdyanjing_time_span_absence = "gdyanjing_time_span_absence";
    public static final String gdyanjing_time_span_late = "gdyanjing_time_span_late";
    public static final String gdyanjing_visit_check_radius = "gdyanjing_visit_check_radius";
    public static final String gdyanjing_visit_count_max = "gdyanjing_visit_count_max";
    public static final String gdyanjing_visit_time_min = "gdyanjing_visit_time_min";
    public static final String gdyanjing_visittype = "gdyanjing_visittype";
    public static final String kwjy_orderdata_json="kwjy_orderdata_json";
    public static final String kwjy_orderdata_storeid= "kwjy_orderdata_storeid";
    public static final String kwjy_visit_channelname="kwjy_visit_channelname";
    public static final String kwjy_visit_starttime="kwjy_visit_starttime";
    public static final String kwjy_visit_store ="kwjy_visit_store";
    public static final String kwjy_visit_storecode="kwjy_visit_storecode";
    public static final String kwjy_visit_storeid="kwjy_visit_storeid";
    public static final String kwjy_visit_storename="kwjy_visit_storename";
    public static final String kwjy_visitid="kwjy_visitid";
    public static final String nettime_mills_elapsed_login = "nettime_mills_elapsed_login";
    public static final String nettime_mills_login = "nettime_mills_login";
    /**
     * The three brace-wrapped keys here are the ones the getters and setters of this class use.
     */
    public static final String password="{password}";
    public static final String userMobile="{userMobile}";
    public static final String userName="{userName}";
    public static final String zip_version_pre_key = "zip_version_";

    /**
     * Returns the stored password, else the one under user_password_2 in the default preferences,
     * else an empty string.
     */
    public static String getPassword() {
        String ret = DbEditor.INSTANCE.getString(password,"");
        if(TextUtils.isEmpty(ret)) {
            // Reached both when no row exists and when the stored value is empty, since
            // DbEditor.getString returns the default in either case.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);

            ret = preferences.getString("user_password_2", "");
            if (!TextUtils.isEmpty(ret)) {
                // Copied with putPromptly rather than put, because a staged put would stay
                // invisible to the next getString until something calls commit.
                DbEditor.INSTANCE.putPromptly(password,ret);
            }
        }
        // An empty result is never written back, so every call made when neither source has data
        // repeats both lookups.
        return ret;
    }

    /**
     * Same lookup chain as getPassword, with phonenum_2 as the preference key.
     */
    public static String getUserMobile() {
        String ret = DbEditor.INSTANCE.getString(userMobile,"");
        if(TextUtils.isEmpty(ret)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
            ret = preferences.getString("phonenum_2", "");
            if (!TextUtils.isEmpty(ret)) {
                DbEditor.INSTANCE.putPromptly(userMobile,ret);
            }
        }
        return ret;
    }

    /**
     * Same lookup chain, falling back to the username_2 preference.
     */
    public static String getUserName() {
        String ret = DbEditor.INSTANCE.getString(userName,"");
        if(TextUtils.isEmpty(ret)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
            ret = preferences.getString("username_2", "");
            if (!TextUtils.isEmpty(ret)) {
                DbEditor.INSTANCE.putPromptly(userName,ret);
            }
        }
        return ret;
    }

    /**
     * Written at once with the value passed as given; a later read treats an empty or null value
     * as missing and falls back to the preferences.
     */
    public static void savePassword(String value) {
        DbEditor.INSTANCE.putPromptly(password,value);
    }

    /**
     * Immediate write, as in savePassword.
     */
    public static void saveUserMobile(String value) {
        DbEditor.INSTANCE.putPromptly(userMobile,value);
    }

    /**
     * Immediate write, as in savePassword.
     */
    public static void saveUserName(String value) {
        DbEditor.INSTANCE.putPromptly(userName,value);
    }

}
