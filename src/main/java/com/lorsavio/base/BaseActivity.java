/*
 * Base activity that registers each instance in the shared MyActivityManager stack on create and
 * removes it on back or destroy, unless a subclass returns false from insertActivityStack(). It
 * also holds a lazily created loading dialog, a set of request tags, a foreground flag with pause
 * and resume timestamps, a status bar setup that runs once on first resume, and a single listener
 * that receives forwarded activity results. The static helpers act on a Context only when it is a
 * BaseActivity or an Activity.
 */
package com.lorsavio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorsavio.base.support.MyActivityManager;
import app.dialog.LoadingDialog;
import app.info.CommonTools;
import app.util.DebugLog;
import app.util.StatusBarUtils;
import app.util.StringUtils;

import java.util.HashSet;

/**
 * 程序基类。
 *
 */
public abstract class BaseActivity extends FragmentActivity {

    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String RESULT_DATA = "RESULT_DATA";
    public static final String EXTRA_PARAM = "param";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    /**
     * Computed per instance from the runtime class, so each subclass gets its own names;
     * SIMPLENAME is the tag for log output.
     */
    public final String CLASSNAME = this.getClass().getName();
    public final String SIMPLENAME = this.getClass().getSimpleName();
    /**
     * The enum singleton, so every BaseActivity instance pushes to and pops from the same stack.
     */
    protected MyActivityManager activityMgr = MyActivityManager.INSTANCE;

    /**
     * Set true in onResume before super.onResume, and false in onPause and onDestroy.
     */
    protected boolean isForeground = false;
    protected long mPausedTime;
    protected long mResumedTime;
    private LoadingDialog progressDialog;

    /**
     * Holds the tags from addRequestTag and addTag; getRequest returns this same set rather than a
     * copy.
     */
    private HashSet<Object> request = new HashSet<>();

    public void addRequestTag(String tag){
        request.add(tag);
    }

    /**
     * Generates a random UUID tag, records it in the set and returns it to the caller.
     */
    protected String addTag() {
        String tag = StringUtils.getRandomUUID();
        request.add(tag);
        return tag;
    }

    public HashSet<Object> getRequest() {
        return request;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Optionally hides the keyboard, then finishes and unregisters through popOneActivity; if
     * insertActivityStack() returns false, nothing here calls finish(), so such a subclass must
     * close itself.
     */
    public void back() {
        if(isHideSoftInputKeybord())
            hideSoftInputKeybord();
        if(insertActivityStack())
            activityMgr.popOneActivity(this);
        // Runs after finish() so that the closing transition uses the configured enter and exit
        // animations.
        overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
    }

    /**
     * Subclasses return false to stay out of the activity stack; the value is read in onCreate,
     * back() and onDestroy, so it should not change during the activity's life.
     */
    protected boolean insertActivityStack() {
        return true;
    }

    /**
     * Hook: return true to hide the soft keyboard before closing in back().
     */
    protected boolean isHideSoftInputKeybord(){
        return false;
    }

    protected void hideSoftInputKeybord(){
        CommonTools.hideSoftInputKeybord(this);
    }

    protected void initStatusBar() {
        StatusBarUtils.setStatusBarColorResource(this, ColorRes2.statusBarColor);
    }

    /**
     * 显示等待对话框
     *
     * @param message
     */
    public void showWaitDialog(String message) {
        showWaitDialog(message, true);
    }

    /**
     * 显示等待对话框
     *
     * @param message
     * @param cancelEnabled
     */
    public void showWaitDialog(String message, boolean cancelEnabled) {
        try {
            // The dialog is created once and reused; the second null check covers createDialog
            // returning null.
            if(progressDialog == null)
                progressDialog = LoadingDialog.createDialog(this);
            if(progressDialog != null) {
                progressDialog.setCancelable(cancelEnabled);
                progressDialog.setMessage(message);
                // A repeated call while the dialog is showing only updates its message and
                // cancelability, without showing it a second time.
                if(!progressDialog.isShowing())
                    progressDialog.show();
            }
        }
        catch (Exception e) {
            // Any exception is printed and swallowed, so the caller never sees it.
            e.printStackTrace();
        }
    }

    /**
     * 关闭等待对话框
     *
     */
    public void closeWaitDialog() {
        try {
            // Does nothing if showWaitDialog was never called; the dialog object is kept for later
            // reuse.
            if(progressDialog != null)
                progressDialog.dismiss();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void log(String str) {
        // Prints only when DebugLog.debugEnabled is set, tagged with the subclass's simple name.
        if(DebugLog.debugEnabled) {
            DebugLog.print(SIMPLENAME, str);
        }
    }

    public void alertSucc(String msg) {
        CommonTools.alertSucc(this, msg);
    }

    public void alertError(String msg) {
        CommonTools.alertError(this, msg);
    }

    public static void showAlertDialog(Context context, String title, String message, boolean cancelEnabled){
        CommonTools.showSimpleAlertDialog(context, title, message, cancelEnabled, null);
    }

    public static void showAlertDialog(Context context, String title, String message, boolean cancelEnabled, Runnable runnable){
        CommonTools.showSimpleAlertDialog(context, title, message, cancelEnabled, runnable);
    }

    public void showErrorNetworkView(boolean show, String msg) {

    }

    public static void showMultiAlertDialog(Context context, String title, String message, Runnable confRunnable) {
        CommonTools.showMultiAlertDialog(context, title, message, false, confRunnable, null);
    }

    public static void showMultiAlertDialog(Context context, String title, String message, Runnable confRunnable, Runnable cancelRunnable) {
        CommonTools.showMultiAlertDialog(context, title, message, false, confRunnable, cancelRunnable);
    }

    public static void showMultiAlertDialog(Context context, String title, String message, boolean cancelEnabled, Runnable confRunnable, Runnable cancelRunnable) {
        CommonTools.showMultiAlertDialog(context, title, message, cancelEnabled, confRunnable, cancelRunnable);
    }

    /**
     * Contexts that are not a BaseActivity are ignored, so plain Activities are not closed here.
     */
    public static void closeActivity(Context context){
        if(context == null)
            return;
        if(context instanceof BaseActivity) {
            ((BaseActivity) context).back();
        }
    }

    public static void closeWaitDialog(Context context){
        if(context instanceof BaseActivity)
            ((BaseActivity) context).closeWaitDialog();
    }

    /**
     * Works for any Activity, not only a BaseActivity, and does nothing if no view has focus.
     */
    public static void clearFocus(Context context) {
        if(context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if(view != null)
                view.clearFocus();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; it must get the same insertActivityStack() answer as
        // back() and onDestroy, or the stack would not stay balanced.
        if(insertActivityStack())
            activityMgr.pushOneActivity(this);
    }

    /**
     * Stays true until the first onResume, so initStatusBar() runs once per instance rather than
     * on every resume.
     */
    private boolean initStatusBar = true;
    @Override
    protected void onDestroy() {
        isForeground = false;
        closeWaitDialog();
        // Covers finishes that bypass back(); if back() already removed this activity,
        // popOneActivity calls finish again and the remove changes nothing.
        if(insertActivityStack())
            activityMgr.popOneActivity(this);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        mPausedTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        mResumedTime = SystemClock.elapsedRealtime();
        if(initStatusBar) {
            initStatusBar();
            initStatusBar = false;
        }
    }

    public boolean isForeground() {
        return isForeground;
    }

    /**
     * Only one listener is kept: setListenr replaces any previous one, and null turns forwarding
     * off.
     */
    private ActivityResultListener listenr;

    public interface ActivityResultListener{
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public void setListenr(ActivityResultListener listenr) {
        this.listenr = listenr;
    }

    public ActivityResultListener getListenr() {
        return listenr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass handling, with the same arguments unchanged.
        if(listenr != null) {
            listenr.onActivityResult(requestCode, resultCode, data);
        }
    }
}
