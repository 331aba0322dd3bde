/*
 * Static helpers for an Android app: toast alerts at fixed type codes, decimal-string arithmetic,
 * device checks for camera, GPS and external storage, package and version lookups, hiding the soft
 * keyboard, and dialog builders. The simple and multi alert dialog overloads fill in defaults and
 * funnel into two full forms of showSimpleAlertDialog and showMultiAlertDialog, which build a
 * MessageDialog. The two input dialogs instead create an AlertDialog, show it first, then swap in
 * a custom layout and wire its buttons, each of which dismisses and calls hideSoftInputKeybord.
 * The class has no fields, but the storage path helpers read BaseApplication.appInstance, so that
 * instance must be set before they run.
 */
package app.info;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Environment;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.base.BaseApplication;
import com.lorsavio.base.DrawableRes2;
import com.lorsavio.base.LayoutRes;
import com.lorsavio.base.StringRes;
import com.lorsavio.base.StyleRes2;

import app.dialog.MessageDialog;
import app.dialog.ToastUtils;
import app.util.DebugLog;
import app.util.NumberUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CommonTools {

    /**
     * Has no methods; showContentInputDialog takes one as a parameter.
     */
    public interface ContentInputCallback {
    }

    /**
     * Has no methods; the showNumInputDialog overloads take one as a parameter.
     */
    public interface NumberInputCallback {
    }

    /**
     * Every alert method ends here, so a change to how toasts are shown only needs to be made in
     * this one place.
     */
    private static void showToast(Context context, String message, int type) {
        ToastUtils.showSingleToast(context, message, type);
    }

    /**
     * Goes through BigDecimal built from Double.toString, so the decimal digits add as written:
     * 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004.
     */
    public static double add(double v1, double v2) {
        BigDecimal big1 = new BigDecimal(Double.toString(v1));
        return big1.add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * A null message shows nothing, but an empty string is still passed on to the toast.
     */
    public static void alert(Context context, String str, int type) {
        if (str != null) {
            showToast(context, str, type);
        }
    }

    /**
     * alertError, alertNormal and alertSucc differ only in the type code they pass: 2, 0 and 1.
     */
    public static void alertError(Context context, String str) {
        alert(context, str, 2);
    }

    /**
     * Shows the error toast first, then logs the same text under the caller's tag.
     */
    public static void alertErrorWithLog(Context context, String str, String TAG) {
        alert(context, str, 2);
        DebugLog.logWhenException(TAG, str);
    }

    public static void alertNormal(Context context, String str) {
        alert(context, str, 0);
    }

    public static void alertSucc(Context context, String str) {
        alert(context, str, 1);
    }

    /**
     * Opens the default camera and writes its own parameters back to it. Any exception, including
     * the NullPointerException raised when Camera.open returns null on a device without a back
     * camera, marks the camera unusable.
     */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        boolean canUse = true;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            canUse = false;
        }
        // The camera is released whenever it was opened, so this check does not hold the camera; a
        // failed release is only printed.
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return canUse;
    }

    public static String createFileName() {
        // Uses the pattern yyyyMMdd_HHmmss in the default locale and time zone, so two calls
        // within the same second give the same name.
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
    }

    /**
     * Falls back to a fixed constant when the app's own package cannot be found.
     */
    public static int getAppVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 20120909;
        }
    }

    /**
     * Logs the failure and falls back to the string "1.0".
     */
    public static String getAppVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            String str = "CommonTools";
            DebugLog.logWhenException(str, "获取app版本名称失败");
            return "1.0";
        }
    }

    /**
     * Returns null when storage is not mounted or when any exception occurs, including a null
     * directory that makes getPath throw.
     */
    public static String getExternalFilesDir(String type) {
        try {
            if (!sdCardIsExist()) {
                return null;
            }
            File file = BaseApplication.appInstance.getExternalFilesDir(type);
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null on lookup failure, so callers must check the result.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            String str = "CommonTools";
            DebugLog.logWhenException(str, "获取程序PackageInfo失败");
            return null;
        }
    }

    /**
     * Uses the internal files directory only when the external storage directory is null.
     */
    public static String getSDPath() {
        File sdDir = Environment.getExternalStorageDirectory();
        if (sdDir != null) {
            return sdDir.getPath();
        }
        File sdDir2 = BaseApplication.appInstance.getFilesDir();
        return sdDir2.getPath();
    }

    /**
     * For a root of /storage/emulated/0 and the package a.b, this returns /storage/emulated/0/
     * followed by the loadingText string, then /a.b/, always with a trailing slash.
     */
    public static String getSdPackagePath(Context context) {
        File sdDir = Environment.getExternalStorageDirectory();
        if (sdDir != null) {
            String loadingStr = context.getString(StringRes.loadingText);
            StringBuilder sb = new StringBuilder();
            sb.append(sdDir.getPath());
            sb.append("/");
            sb.append(loadingStr);
            sb.append("/");
            sb.append(context.getPackageName());
            sb.append("/");
            return sb.toString();
        }
        // Without external storage, shows the app name as an error toast, logs it, and returns the
        // cache directory path with no trailing slash.
        String appName = context.getString(StringRes.appName);
        alertErrorWithLog(context, appName, "CommonTools");
        return context.getCacheDir().getPath();
    }

    /**
     * Uses peekDecorView, so a window whose decor view does not exist yet is left alone and
     * nothing is hidden.
     */
    public static void hideSoftInputKeybord(Context context, Window window) {
        try {
            InputMethodManager manager = (InputMethodManager) context.getSystemService("input_method");
            View v = window.peekDecorView();
            if (v != null) {
                IBinder binder = v.getWindowToken();
                manager.hideSoftInputFromWindow(binder, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGPSAvailable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // Returns false both when the location service is missing and when the gps provider is
        // disabled.
        return (locationManager == null || !locationManager.isProviderEnabled("gps")) ? false : true;
    }

    /**
     * Ends this app's own process at once; no lifecycle callbacks run.
     */
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean sdCardIsExist() {
        try {
            // Only the exact "mounted" state counts, so read-only storage is reported as absent.
            return Environment.getExternalStorageState().equals("mounted");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Passes the cancelText string as the title, with no message-close behaviour and no positive
     * action.
     */
    public static Dialog showAlertDialog(Context context, CharSequence msg) {
        return showSimpleAlertDialog(context, context.getString(StringRes.cancelText), msg, false, null);
    }

    /**
     * The dialog is shown before its window is configured, because the layout set by
     * setContentView replaces the default content that the dialog installs on its first show.
     */
    public static void showContentInputDialog(final Context context, String title, String content, final ContentInputCallback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context, StyleRes2.translucentStyle).create();
        dialog.show();
        try {
            // So the edit field can take focus and bring up the soft keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Keeps the soft keyboard open as long as the dialog is showing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        final Window win = dialog.getWindow();
        win.setContentView(LayoutRes.contentInputLayout);
        WindowManager.LayoutParams params = win.getAttributes();
        // Stretches the dialog window to the full screen width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // These ids must exist in contentInputLayout; otherwise findViewById returns null and the
        // setText calls below throw.
        TextView okTxt = (TextView) win.findViewById(DrawableRes2.iconEmpty);
        TextView cancelTxt = (TextView) win.findViewById(DrawableRes2.iconSearch);
        TextView titleTxt = (TextView) win.findViewById(DrawableRes2.iconNetwork);
        final EditText contentEdit = (EditText) win.findViewById(DrawableRes2.iconLoading);
        titleTxt.setText(title);
        contentEdit.setText(content);
        // Both buttons dismiss the dialog first and then hide the keyboard through the dialog's
        // own window.
        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEdit.getText().toString().trim();
                dialog.dismiss();
                CommonTools.hideSoftInputKeybord(context, win);
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonTools.hideSoftInputKeybord(context, win);
            }
        });
    }

    /**
     * Keeps the default button texts, does not close the activity, and has no negative action.
     */
    public static Dialog showMultiAlertDialog(Context context, String title, CharSequence msg, Runnable positiveAction) {
        return showMultiAlertDialog(context, title, msg, false, positiveAction, null);
    }

    /**
     * Calls the full form with no bounds and no alert texts, so plus and minus are only limited by
     * the zero floor.
     */
    public static void showNumInputDialog(Context context, CharSequence title, double num, NumberInputCallback callback, boolean isDouble) {
        showNumInputDialog(context, title, num, null, null, callback, isDouble, null, null);
    }

    /**
     * Uses the default positive button text.
     */
    public static Dialog showSimpleAlertDialog(Context context, String title, CharSequence msg, boolean isCloseActivity, Runnable positiveAction) {
        return showSimpleAlertDialog(context, title, msg, null, isCloseActivity, positiveAction);
    }

    /**
     * Uses BigDecimal in the same way as add: 1.1 - 1.0 gives 0.1 rather than 0.10000000000000009.
     */
    public static double sub(double v1, double v2) {
        BigDecimal big1 = new BigDecimal(Double.toString(v1));
        return big1.subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static Dialog showMultiAlertDialog(Context context, String title, String msg, Runnable positiveAction, Runnable negativeAction) {
        return showMultiAlertDialog(context, title, msg, false, positiveAction, negativeAction);
    }

    public static void showNumInputDialog(Context context, CharSequence title, double num, Double max, Double min, NumberInputCallback callback, boolean isDouble) {
        showNumInputDialog(context, title, num, max, min, callback, isDouble, null, null);
    }

    public static Dialog showSimpleAlertDialog(Context context, String title, CharSequence msg, String positiveBtnText, boolean isCloseActivity, Runnable positiveAction) {
        return showSimpleAlertDialog(context, title, msg, positiveBtnText, isCloseActivity, positiveAction, false, true);
    }

    /**
     * Forwards positiveBtnCaption as the title and showCancel as isCloseActivity.
     */
    public static Dialog showAlertDialog(Context context, String positiveBtnCaption, String msg, boolean showCancel) {
        return showSimpleAlertDialog(context, positiveBtnCaption, msg, showCancel, null);
    }

    /**
     * Forwards positiveBtnCaption as the title and showCancel as isCloseActivity, with both button
     * texts left to their defaults.
     */
    public static Dialog showMultiAlertDialog(Context context, String positiveBtnCaption, CharSequence msg, boolean showCancel, Runnable positiveAction, Runnable negativeAction) {
        return showMultiAlertDialog(context, positiveBtnCaption, msg, null, null, showCancel, positiveAction, negativeAction);
    }

    public static void showNumInputDialog(final Context context, CharSequence title, double num, final Double max, final Double min, NumberInputCallback callback, final boolean isDouble, final String maxAlertContent, final String minAlertContent) {
        final AlertDialog dialog = new AlertDialog.Builder(context, StyleRes2.translucentStyle).create();
        dialog.show();
        try {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        final Window win = dialog.getWindow();
        // The number dialog uses activityLayout, which must contain all six view ids found below.
        win.setContentView(LayoutRes.activityLayout);
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        TextView okTxt = (TextView) win.findViewById(DrawableRes2.iconEmpty);
        TextView cancelTxt = (TextView) win.findViewById(DrawableRes2.iconSearch);
        TextView titleTxt = (TextView) win.findViewById(DrawableRes2.iconNetwork);
        final EditText numberEdit = (EditText) win.findViewById(DrawableRes2.iconDefault);
        TextView minusTxt = (TextView) win.findViewById(DrawableRes2.iconShadow);
        TextView plusTxt = (TextView) win.findViewById(DrawableRes2.iconPlaceholder);
        titleTxt.setText(title);
        // Sets the width of the field to 5 ems; this does not limit how many characters can be
        // typed.
        numberEdit.setMaxEms(5);
        numberEdit.setFocusable(true);
        // In decimal mode the starting value is shown as, for example, "2.5". In integer mode it
        // is cast toward zero, so 3.9 shows as "3" and the keyboard offers digits only.
        if (isDouble) {
            numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            numberEdit.setText(String.valueOf(num));
        } else {
            numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            numberEdit.setText(String.valueOf((int) num));
        }
        // The typed length is capped at the length of max as text: a max of 100.0 allows 5
        // characters in decimal mode ("100.0") but only 3 in integer mode ("100"). With no max
        // there is no filter.
        int maxLength = 0;
        if (max != null) {
            if (isDouble) {
                maxLength = max.toString().length();
            } else {
                maxLength = String.valueOf(max.intValue()).length();
            }
        }
        if (maxLength > 0) {
            numberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // After 400 ms the whole value is selected, so the first keystroke replaces it.
        numberEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                numberEdit.selectAll();
            }
        }, 400);
        plusTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds 1 and clamps the result to max, with an optional toast. With max 10, "9.5"
                // becomes 10.5 and is clamped to 10.0; in integer mode the result is cast to long,
                // so "3" becomes "4".
                double num2 = NumberUtils.parseDouble(numberEdit.getText().toString());
                double result = CommonTools.add(num2, 1.0d);
                if (max != null && result > max.doubleValue()) {
                    result = max.doubleValue();
                    if (!TextUtils.isEmpty(maxAlertContent)) {
                        CommonTools.alertError(context, maxAlertContent);
                    }
                }
                if (isDouble) {
                    numberEdit.setText(String.valueOf(result));
                } else {
                    numberEdit.setText(String.valueOf((long) result));
                }
            }
        });
        minusTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts 1 and clamps the result to min. It then floors the result at 0
                // whatever min is, so "0.5" with no min becomes -0.5 and ends as 0.0.
                double num2 = NumberUtils.parseDouble(numberEdit.getText().toString());
                double result = CommonTools.sub(num2, 1.0d);
                if (min != null && result < min.doubleValue()) {
                    result = min.doubleValue();
                    if (!TextUtils.isEmpty(minAlertContent)) {
                        CommonTools.alertError(context, minAlertContent);
                    }
                }
                if (result <= 0.0d) {
                    result = 0.0d;
                }
                if (isDouble) {
                    numberEdit.setText(String.valueOf(result));
                } else {
                    numberEdit.setText(String.valueOf((long) result));
                }
            }
        });
        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value above max, or below min, keeps the dialog open only when the matching
                // alert text is non-empty. With max 10, input 12 and maxAlertContent set, a toast
                // appears and the dialog stays open; with no text set, the dialog closes.
                double num2 = NumberUtils.parseDouble(numberEdit.getText().toString());
                if (max != null && num2 > max.doubleValue()) {
                    num2 = max.doubleValue();
                    if (!TextUtils.isEmpty(maxAlertContent)) {
                        CommonTools.alertError(context, maxAlertContent);
                        return;
                    }
                }
                if (min != null && num2 < min.doubleValue()) {
                    if (!TextUtils.isEmpty(minAlertContent)) {
                        CommonTools.alertError(context, minAlertContent);
                        return;
                    }
                }
                dialog.dismiss();
                CommonTools.hideSoftInputKeybord(context, win);
            }
        });
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonTools.hideSoftInputKeybord(context, win);
            }
        });
    }

    /**
     * Like the overload without a dismiss listener: touching outside does not cancel the dialog,
     * and it closes after a positive click.
     */
    public static Dialog showSimpleAlertDialog(Context context, String title, CharSequence msg, String positiveBtnText, boolean isCloseActivity, Runnable positiveAction, DialogInterface.OnDismissListener dismissListener) {
        return showSimpleAlertDialog(context, title, msg, positiveBtnText, isCloseActivity, positiveAction, false, true, dismissListener);
    }

    /**
     * Forwards msg as the title and positiveBtnCaption as the message.
     */
    public static Dialog showAlertDialog(Context context, String msg, String positiveBtnCaption, boolean showCancel, Runnable positiveAction) {
        return showSimpleAlertDialog(context, msg, positiveBtnCaption, showCancel, positiveAction);
    }

    /**
     * Passes true for both canceledOnTouchOutside and autoDismiss.
     */
    public static Dialog showMultiAlertDialog(Context context, String title, CharSequence msg, String positiveBtnText, String negativeBtnText, boolean isCloseActivity, Runnable positiveAction, Runnable negativeAction) {
        return showMultiAlertDialog(context, title, msg, positiveBtnText, negativeBtnText, isCloseActivity, positiveAction, negativeAction, true, true);
    }

    public static Dialog showSimpleAlertDialog(final Context context, String title, CharSequence msg, String positiveBtnText, final boolean isCloseActivity, final Runnable positiveAction, boolean canceledOnTouchOutside, final boolean autoDismiss) {
        return showSimpleAlertDialog(context, title, msg, positiveBtnText, isCloseActivity, positiveAction, canceledOnTouchOutside, autoDismiss, null);
    }

    /**
     * The title and message are set only when non-empty, and an empty button text falls back to
     * okText. canceledOnTouchOutside goes to the builder's setCancelable. Any exception while
     * building or showing the dialog returns null, so callers must check the result.
     */
    public static Dialog showSimpleAlertDialog(final Context context, String title, CharSequence msg, String positiveBtnText, final boolean isCloseActivity, final Runnable positiveAction, boolean canceledOnTouchOutside, final boolean autoDismiss, DialogInterface.OnDismissListener dismissListener) {
        try {
            MessageDialog.Builder builder = new MessageDialog.Builder(context);
            builder.setCancelable(canceledOnTouchOutside);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(msg)) {
                builder.setMessage(msg);
            }
            if (TextUtils.isEmpty(positiveBtnText)) {
                positiveBtnText = context.getString(StringRes.okText);
            }
            builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int which) {
                    // The order on a click is: run the action, then close the activity if asked,
                    // then dismiss if autoDismiss is set. With autoDismiss false the dialog stays
                    // open, and the caller must dismiss the returned dialog.
                    if (positiveAction != null) {
                        positiveAction.run();
                    }
                    if (isCloseActivity) {
                        BaseActivity.closeActivity(context);
                    }
                    if (autoDismiss) {
                        dialog2.dismiss();
                    }
                }
            });
            builder.setOnDismissListener(dismissListener);
            Dialog dialog2 = builder.create();
            dialog2.show();
            return dialog2;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps the defaults of cancelable true and autoDismiss true, but adds a dismiss listener.
     */
    public static Dialog showMultiAlertDialog(final Context context, String title, CharSequence msg, String positiveBtnText, String negativeBtnText, final boolean isCloseActivity, final Runnable positiveAction, final Runnable negativeAction, DialogInterface.OnDismissListener dismissListener) {
        return showMultiAlertDialog(context, title, msg, positiveBtnText, negativeBtnText, isCloseActivity, positiveAction, negativeAction, true, true, dismissListener);
    }

    public static Dialog showMultiAlertDialog(final Context context, String title, CharSequence msg, String positiveBtnText, String negativeBtnText, final boolean isCloseActivity, final Runnable positiveAction, final Runnable negativeAction, boolean canceledOnTouchOutside, final boolean autoDismiss) {
        return showMultiAlertDialog(context, title, msg, positiveBtnText, negativeBtnText, isCloseActivity, positiveAction, negativeAction, canceledOnTouchOutside, autoDismiss, null);
    }

    /**
     * Same flow as the full simple form, with a second button. An empty negative text falls back
     * to confirmText, and any exception returns null.
     */
    public static Dialog showMultiAlertDialog(final Context context, String title, CharSequence msg, String positiveBtnText, String negativeBtnText, final boolean isCloseActivity, final Runnable positiveAction, final Runnable negativeAction, boolean canceledOnTouchOutside, final boolean autoDismiss, DialogInterface.OnDismissListener dismissListener) {
        try {
            MessageDialog.Builder builder = new MessageDialog.Builder(context);
            builder.setCancelable(canceledOnTouchOutside);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(msg)) {
                builder.setMessage(msg);
            }
            if (TextUtils.isEmpty(positiveBtnText)) {
                positiveBtnText = context.getString(StringRes.okText);
            }
            if (TextUtils.isEmpty(negativeBtnText)) {
                negativeBtnText = context.getString(StringRes.confirmText);
            }
            builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int which) {
                    if (positiveAction != null) {
                        positiveAction.run();
                    }
                    if (isCloseActivity) {
                        BaseActivity.closeActivity(context);
                    }
                    if (autoDismiss) {
                        dialog2.dismiss();
                    }
                }
            });
            // The negative button runs its action and may dismiss the dialog, but it never closes
            // the activity, even when isCloseActivity is true.
            builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog2, int which) {
                    if (negativeAction != null) {
                        negativeAction.run();
                    }
                    if (autoDismiss) {
                        dialog2.dismiss();
                    }
                }
            });
            builder.setOnDismissListener(dismissListener);
            Dialog dialog2 = builder.create();
            dialog2.show();
            return dialog2;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works only for an Activity that has a focused view with a window token. With any other
     * context, or with nothing focused, the call does nothing.
     */
    public static void hideSoftInputKeybord(Context context) {
        if (context instanceof Activity) {
            View currentFocusView = ((Activity) context).getCurrentFocus();
            if (currentFocusView != null) {
                IBinder windowToken = currentFocusView.getWindowToken();
                if (windowToken != null) {
                    try {
                        InputMethodManager manager = (InputMethodManager) context.getSystemService("input_method");
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(windowToken, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
