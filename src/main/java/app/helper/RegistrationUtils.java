/*
 * Drives logout and app exit. reRegDialog asks for confirmation, then logout shows a wait dialog
 * and reports setup info through AppSetupReporter with a LogoutCallback. That callback hands off
 * to ClearPreferencesTask in the background, which ends in doClearLocalStorage. The cleanup wipes
 * the token, push service, alarms, preferences, IM data, drafts, the database file and the avatar
 * images, then signals the caller's handler with what=42. showExitDialog instead stops location
 * collection, closes the database and calls finishAllActivity after a short delay.
 */
package app.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import app.info.CommonTools;
import app.resid.DrawableIds;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util2.AlarmScheduler;
import app.util2.AppSetupReporter;
import app.util2.AppUtils;
import app.util2.GpsLocateUtil;
import drafts.DraftsManager;
import mqtt.MqttServiceStarter;

import com.lorsavio.base.support.MyActivityManager;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.DatabaseHelper;
import com.lorsavio.lib.im.ImMessageReceiver;

import java.io.File;

public class RegistrationUtils {

    static void logout(BaseStatusActivity activity, Handler handler) {
        submitLogout(activity, handler);
    }

    /**
     * This package-private bridge lets ClearPreferencesTask reach the private cleanup.
     */
    static void clearLocalStorage(BaseStatusActivity activity, SharedPreferences preferences, Handler handler) {
        doClearLocalStorage(activity, preferences, handler);
    }

    private static void submitLogout(BaseStatusActivity activity, Handler handler) {
        DebugLog.log("RegUtils", "注销注册...");
        activity.showWaitDialog("账号注销中,请稍后...", false);
        AppSetupReporter.submitSetupInfo(activity, true, new LogoutCallback(activity, handler));
    }

    private static void doClearLocalStorage(BaseStatusActivity activity, SharedPreferences preferences, Handler handler) {
        // In the logout flow this runs on the background thread started by LogoutCallback, so the
        // only signal back to the caller is the handler message sent at the end.
        MyApplication.instance.token = "";
        MqttServiceStarter.stop(activity);
        DebugLog.log("RegUtils", "推送服务关闭");
        AlarmScheduler.cancelPreAlarm(activity);
        AlarmScheduler.cancelAlarm(activity);
        // commit() writes synchronously, so the preferences are already empty before the database
        // and files are removed.
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        DebugLog.log("RegUtils", "默认SharedPreferences存储清空");
        Intent service = new Intent(activity, ImMessageReceiver.class);
        service.putExtra("key_operation", "com.lorsavio.im.action.clear");
        activity.sendBroadcast(service);//通知IM清空数据

        // 清空位置采集相关状态
        GpsLocateUtil.revertInspectStatus();
        // 清空草稿箱
        DraftsManager.clearDraftsData(activity);

        // The helper is closed before the database file is deleted, so no open connection is left
        // using the removed file.
        DatabaseHelper helper = DatabaseHelper.getHelper(MyApplication.instance);
        helper.close();

        String dbName = DatabaseHelper.getDbName();
        boolean ret = FileUtils.deleteFile(activity.getDatabasePath(dbName));
        if (ret) {
            DebugLog.log("RegUtils", "数据库存储清空成功：" + dbName);
        } else {
            DebugLog.log("RegUtils", "数据库存储清空失败：" + dbName);
        }

        File userImage = new File(MyApplication.instance.rootPath + "userinfo/faceImage_temp.jpg");
        File image = new File(MyApplication.instance.rootPath + "userinfo/faceImage.jpg");
        // Both files are deleted before either result is checked, so a failure on one does not
        // skip the other; success is logged only when both report true.
        boolean deleted1 = FileUtils.deleteFile(userImage);
        boolean deleted = FileUtils.deleteFile(image);
        if (deleted && deleted1) {
            DebugLog.log("RegUtils", "个人头像信息清空成功");
        } else {
            DebugLog.log("RegUtils", "个人头像信息清空失败");
        }
        MyApplication.clearBizInfo();
        // The message carries only what=42, and the handler's owner decides what follows the
        // cleanup.
        Message msg = handler.obtainMessage();
        msg.what = 42;
        msg.sendToTarget();

    }

    public static void reRegDialog(final BaseStatusActivity activity, final Handler handler) {
        CommonTools.showMultiAlertDialog(activity, "确认注销登录?", "本操作会清除本地数据！", new Runnable() {
            @Override
            public void run() {
                logout(activity, handler);
            }
        });
    }

    public static void showExitDialog(final BaseStatusActivity activity) {
        showExitDialog(activity, null, null);
    }

    public static void showExitDialog(final BaseStatusActivity activity, final Runnable onOKRun, final Runnable onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(DrawableIds.dialogIcon);
        builder.setTitle("确认 退出系统?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stopping GPS and closing the database share one try block: any exception is
                // logged and the exit steps below still run, but a throw from stopGPS also skips
                // the close.
                try {
                    // 停止位置采集服务
                    GpsLocateUtil.stopGPS(activity, 1);
                    // 关闭DB
                    DatabaseHelper helper = DatabaseHelper.getHelper(MyApplication.instance);
                    helper.close();
                } catch (Exception e) {
                    DebugLog.logWhenException("RegUtils", "Exception:" + e.toString(), e);
                    e.printStackTrace();
                }
                // onOKRun runs after the last exit time is recorded and before any activity is
                // finished.
                AppUtils.refreshLastExitTime(activity, null);
                if (onOKRun != null) {
                    onOKRun.run();
                }
                // The Handler is created on the thread running the click listener, and back() and
                // finishAllActivity run 100 ms after the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.back();
                        MyActivityManager.INSTANCE.finishAllActivity();
                    }
                }, 100);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (onCancel != null) {
                    onCancel.run();
                }
            }
        });
        builder.show();
    }
}
