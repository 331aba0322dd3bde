/*
 * Carries the outcome of a UI action as an integer status plus an optional message, title, error
 * code, result code, intent and runnable, and turns it into a call on a BaseActivity. Producers
 * such as BaseRequestCallback create one with a status constant, fill in the fields that status
 * needs, and post it. parseStatus then makes at most one activity call for that status. The status
 * is fixed at construction, while every other field stays mutable.
 */
package app.result2;

import android.content.Intent;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorsavio.base.BaseActivity;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

public final class ActionResult {
    /**
     * Status codes run from 1 to 10 and are assigned in the static block; parseStatus compares
     * against these, so any other value makes it do nothing.
     */
    public static final int SHOW_WAIT_DIALOG;
    public static final int SUCCESS;
    public static final int ERROR;
    public static final int ALERT_WITH_TITLE;
    public static final int ALERT;
    public static final int NETWORK_ERROR;
    public static final int OFFLINE;
    public static final int CLOSE_WAIT_DIALOG;
    public static final int BACK;
    public static final int SET_RESULT;
    @Nullable
    private String errorCode;
    @Nullable
    private
    Intent intent;
    @Nullable
    private
    String message;
    /**
     * Used only for SET_RESULT. The constructor starts it at -1, so a SET_RESULT sent without
     * setResultCode passes -1, which equals Activity.RESULT_OK.
     */
    private int resultCode;
    /**
     * Used only by OFFLINE, where it is handed to the alert dialog along with the fixed offline
     * text.
     */
    @Nullable
    private
    Runnable runnable;
    /**
     * Final, so the status cannot change after construction; a different outcome needs a new
     * instance.
     */
    private final
    int status;
    @Nullable
    private
    String title;
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    @Nullable
    public final String getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(@Nullable String errorCode) {
        this.errorCode = errorCode;
    }

    @Nullable
    public final Intent getIntent() {
        return this.intent;
    }

    public final void setIntent(@Nullable Intent intent) {
        this.intent = intent;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Nullable
    public final Runnable getRunnable() {
        return this.runnable;
    }

    public final void setRunnable(@Nullable Runnable runnable) {
        this.runnable = runnable;
    }

    public final int getStatus() {
        return this.status;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public ActionResult(int status) {
        this.status = status;
        this.resultCode = -1;
    }

    // Default-argument constructor: bit 0 of the mask selects the default status 1.
    public ActionResult(int status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1 : status);
    }

    public ActionResult() {
        // Gives status 1, SHOW_WAIT_DIALOG, because mask 1 makes the delegate ignore the passed 0.
        this(0, 1, (DefaultConstructorMarker) null);
    }

    @JvmStatic
    public static final void parseStatus(@Nullable BaseActivity ctx, @Nullable ActionResult result) {
        // Delegates to the shared companion instance, so Java callers need no object of their own.
        companion.parseStatus(ctx, result);
    }

    static {
        SHOW_WAIT_DIALOG = 1;
        SUCCESS = 2;
        ERROR = 3;
        ALERT_WITH_TITLE = 4;
        ALERT = 5;
        NETWORK_ERROR = 6;
        OFFLINE = 7;
        CLOSE_WAIT_DIALOG = 8;
        BACK = 9;
        SET_RESULT = 10;
    }

    public static final class Companion {
        // Applies the given result to the activity according to its status.
        @JvmStatic
        public final void parseStatus(@Nullable BaseActivity ctx, @Nullable ActionResult result) {
            // A null result is ignored. A null ctx is skipped for the instance calls but is still
            // passed to the static showAlertDialog in the four alert branches.
            if (result != null) {
                int status = result.getStatus();
                if (status == ActionResult.SHOW_WAIT_DIALOG) {
                    if (ctx != null) {
                        // The message may be null and becomes the wait dialog text.
                        ctx.showWaitDialog(result.getMessage());
                    }

                    return;
                }

                if (status == ActionResult.CLOSE_WAIT_DIALOG) {
                    if (ctx != null) {
                        ctx.closeWaitDialog();
                    }

                    return;
                }

                if (status == ActionResult.ALERT) {
                    BaseActivity.showAlertDialog(ctx, null, result.getMessage(), false);
                    return;
                }

                if (status == ActionResult.NETWORK_ERROR) {
                    // Ignores the result's message and always shows a fixed network-failure text.
                    BaseActivity.showAlertDialog(ctx, null, "网络连接失败，请检查网络是否可用！", false);
                    return;
                }

                if (status == ActionResult.OFFLINE) {
                    // The result's runnable goes along with the fixed offline text;
                    // BaseRequestCallback fills it with its offline listener.
                    BaseActivity.showAlertDialog(ctx, null, "数据已进入离线库,有网时会自动提交,可在系统设置->离线缓存中查看数据", false, result.getRunnable());
                    return;
                }

                if (status == ActionResult.SUCCESS) {
                    String msg = result.getMessage();
                    // A null or empty message falls back to a fixed success text, so a bare new
                    // ActionResult(SUCCESS) still shows a message.
                    if (TextUtils.isEmpty(msg)) {
                        msg = "操作成功";
                    }

                    if (ctx != null) {
                        ctx.alertSucc(msg);
                    }

                    return;
                }

                if (status == ActionResult.ERROR) {
                    if (ctx != null) {
                        ctx.alertError(result.getMessage());
                    }

                    return;
                }

                if (status == ActionResult.ALERT_WITH_TITLE) {
                    // Only this branch reads the title; ALERT passes null instead.
                    BaseActivity.showAlertDialog(ctx, result.getTitle(), result.getMessage(), false);
                    return;
                }

                if (status == ActionResult.BACK) {
                    if (ctx != null) {
                        ctx.back();
                    }

                    return;
                }

                if (status == ActionResult.SET_RESULT) {
                    if (ctx != null) {
                        // The intent may still be null here, so an unset SET_RESULT forwards -1
                        // and null.
                        ctx.setResult(result.getResultCode(), result.getIntent());
                    }
                }
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
