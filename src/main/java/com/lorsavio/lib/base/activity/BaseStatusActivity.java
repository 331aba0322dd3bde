/*
 * Base activity that adds to BaseActivity's lifecycle a reference-counted loading dialog,
 * permission routing, run-duration logging and an idle-timeout return to login. onCreate runs the
 * optional safety and second-package checks, then always installs the status LiveData from
 * initStatusLiveData. Only if enableStatusLiveData is true does it observe that LiveData, so each
 * ActionResult set on it reaches parseStatus. Subclasses steer these steps by overriding the
 * boolean hooks. The static checkLastOpTime stamp is written by every onPause and onResume of any
 * subclass, so the timeout measures gaps across all these screens, not one. StatusCompanion lets
 * any thread push a status onto the main thread.
 */
package com.lorsavio.lib.base.activity;

import tracker.PageTracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.dialog.LoadingDialog;
import app.info.CommonTools;
import app.plugin.JSPluginManager;
import app.result2.ActionResult;
import app.util2.AppUtils;
import app.util2.LoginNavigator;
import app.util2.NetTimeUtil;
import app.util2.PermissionHelper;
import app.util2.SafetyGuard;
import app.util2.SignatureVerifier;

import res.AppRes;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.lib.base.database.Database;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseStatusActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public static final String EXTRA_VALUE = "EXTRA_VALUE";
    public static final String EXTRA_PARAM2 = "EXTRA_PARAM2";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    public static final String RESULT_ID = "RESULT_ID";
    public static final String RESULT_NAME = "RESULT_NAME";
    public static final String RESULT_PARAM = "RESULT_PARAM";
    /**
     * Shared by all instances and zero until the first pause or resume, which keeps the very first
     * resume from counting as a timeout.
     */
    private static long checkLastOpTime = 0;

    /**
     * Number of outstanding showWaitDialogCounter calls; the dialog is dismissed only once
     * matching close calls bring it to zero or below.
     */
    private int counter;
    private LoadingDialog progressDialogCounter;
    /**
     * Stays true unless checkSecondPackage is enabled, in which case onCreate replaces it with the
     * verifier's result.
     */
    private boolean verified = true;
    private View mContentView;

    public MutableLiveData<ActionResult> statusLiveData;

    @Override
    protected void initStatusBar() {
    }

    protected boolean checkSecondPackage() {
        return false;
    }

    protected boolean checkLastOpTime() {
        return true;
    }

    protected boolean enableStatusLiveData() {
        return false;
    }

    protected boolean checkSafe() {
        return true;
    }

    protected MutableLiveData<ActionResult> initStatusLiveData() {
        return new MutableLiveData<ActionResult>();
    }

    @Override
    public void alertError(String msg) {
        CommonTools.alertError(this, msg);
    }

    @Override
    public void alertSucc(String msg) {
        CommonTools.alertSucc(this, msg);
    }

    /**
     * Every call counts, but a dialog is created only when none is showing, so a later call's
     * message and cancelable flag are ignored. Example: show, show, close leaves counter at 1 and
     * the dialog visible; a second close dismisses it.
     */
    public final void showWaitDialogCounter(String msg,
                                            boolean cancelable) {
        counter++;
        try {
            if (progressDialogCounter != null
                    && progressDialogCounter.isShowing())
                return;
            progressDialogCounter = LoadingDialog.createDialog(this);
            progressDialogCounter.setMessage(msg);
            progressDialogCounter.setCancelable(cancelable);
            progressDialogCounter.setCanceledOnTouchOutside(false);
            progressDialogCounter.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void back() {
        try {
            // The static helpers are cleared before leaving so permission state and JS plugins do
            // not outlive this screen; any exception is printed and swallowed.
            PermissionHelper.clear();
            JSPluginManager.clearJSPlugin();
            super.back();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void closeWaitDialogCounter() {
        --counter;
        if (counter <= 0) {
            try {
                if (progressDialogCounter != null && progressDialogCounter.isShowing()) {
                    progressDialogCounter.dismiss();
                    progressDialogCounter = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            PermissionHelper.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (checkSafe()) {
            SafetyGuard.checkSafe();
        }

        if (checkSecondPackage()) {
            verified = SignatureVerifier.checkSecondPackage(this);
        }

        // The LiveData is installed for every activity, so getStatusLiveData is non-null after
        // onCreate even when observation is off.
        setStatusLiveData(initStatusLiveData());
        if (enableStatusLiveData()) {
            // With this activity as lifecycle owner, values arrive only while it is started, and
            // the observer is removed on destroy.
            getStatusLiveData().observe(this, status -> applyStatus(this, status));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
        // A negative difference of the BaseActivity timestamps is clamped to 0 before the row is
        // stored with the network date string.
        long duration = mPausedTime - mResumedTime;
        if (duration < 0) duration = 0;
        Database.execSql(this, "insert into statis_run_duration (duration,opdate) values(?,?)", new String[]{duration + "", NetTimeUtil.getNetDateStrWithLogin()});
        checkLastOpTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onDestroy() {
        try {
            PermissionHelper.clear();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mContentView == null) {
            mContentView = getWindow().getDecorView();
            AppUtils.config(this, mContentView, SIMPLENAME);
        }
        PageTracker.onResume(this);

        // elapsedRealtime keeps counting during device sleep. Example: a pause at 1,000,000 ms and
        // a resume at 1,700,000 ms give 700,000, above 600,000, so login opens when the logincover
        // resource reads "true" and orgid_2 is non-empty.
        long timenow = SystemClock.elapsedRealtime();
        if (checkLastOpTime()) {
            // Return to login after more than ten minutes since the last pause or resume
            if (checkLastOpTime > 0 && timenow - checkLastOpTime > 10 * 60 * 1000) {
                String logincover = getString(AppRes.logincover);
                if ("true".equals(logincover) && !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(this).getString("orgid_2", null))) {
                    LoginNavigator.gotoLoginAction(this, true);
                }
            }
        }

        // Updated whether the check is disabled or triggered, so the next gap is measured from
        // this resume.
        checkLastOpTime = timenow;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        PermissionHelper.onPermissionsDenied(this, requestCode, list);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        PermissionHelper.onPermissionsGranted(requestCode, list);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reports back through onPermissionsGranted and onPermissionsDenied on
        // this activity, which pass the result on to PermissionHelper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected void parseStatus(ActionResult status) {
        ActionResult.parseStatus(this, status);
    }

    @NotNull
    public final MutableLiveData<ActionResult> getStatusLiveData() {
        return this.statusLiveData;
    }

    public final void setStatusLiveData(@NotNull MutableLiveData<ActionResult> statusLiveData) {
        this.statusLiveData = statusLiveData;
    }

    protected final boolean getVerified() {
        return verified;
    }

    protected final void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Static bridge used by the observer lambda, so dispatch goes through the overridable
     * parseStatus.
     */
    private static final void applyStatus(BaseStatusActivity activity, ActionResult status) {
        activity.parseStatus(status);
    }

    public static final class StatusCompanion {

        private final void setStatusValue(MutableLiveData<ActionResult> statusLiveData, ActionResult status) {
            statusLiveData.setValue(status);
        }

        /**
         * LiveData.setValue must run on the main thread, so callers on other threads post to a
         * main-looper Handler. Each call becomes its own setValue, unlike postValue, which keeps
         * only the latest pending value.
         */
        public final void refreshStatusLiveData(@NotNull MutableLiveData<ActionResult> statusLiveData,
                                                @NotNull ActionResult status) {
            Looper myLooper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            if (myLooper == mainLooper) {
                statusLiveData.setValue(status);
            } else {
                new Handler(mainLooper).post(() -> setStatusValue(statusLiveData, status));
            }
        }

        private StatusCompanion() {
        }
    }

    public static final StatusCompanion Companion = new StatusCompanion();
}
