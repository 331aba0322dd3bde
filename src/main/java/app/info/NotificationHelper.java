/*
 * Builds and posts Android notifications on the high-importance "normal" channel and tracks their
 * ids. It also checks whether notifications are enabled and, if not, sends the user to settings.
 * showNotification takes a fresh id from a static counter, and replaceNotification reposts under a
 * given id. showOrReplaceNotification maps a tag to an id so later calls with that tag overwrite
 * one notification. Every post goes through initNotification, which registers the channel first on
 * Android 8.0 and later, while ring plays sound and vibration apart from any notification.
 */
package app.info;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import res.ResDrawables;

import java.util.HashMap;
import java.util.Map;

import androidx.core.app.NotificationManagerCompat;

public class NotificationHelper {
    public static void cancelNotification(Context ctx, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);      //删除通知
    }

    /**
     * Returns false right after showing the dialog, without waiting for the user; the settings
     * screen opens only from the dialog's Runnable.
     */
    public static boolean checkNotificationsEnabled(Context context) {
        if (isNotificationsEnabled(context)) {
            return true;
        }
        CommonTools.showSimpleAlertDialog(context, null, "检测到您没有打开通知权限，请前往设置", false, new Runnable() {
            @Override
            public void run() {
// 提醒用户跳转设置页面，去打开App通知权限
                Intent intent = new Intent();

                //这些只是跳到应用内设置界面，并没有直接打开通知开关
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //直接跳到应用通知设置的代码：
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    // The package is put under both the plain "app_package"/"app_uid" keys and
                    // EXTRA_APP_PACKAGE, so the settings screen can find the app whichever key it
                    // reads.
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                } else {
                    //其余版本跳转到应用详情页面
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                }
                context.startActivity(intent);
            }
        });
        return false;
    }

    /**
     * Returns null below API 26, where channels don't exist; clearing the sound keeps the channel
     * itself silent.
     */
    public static NotificationChannel initForegroundChannel() {
        if (Build.VERSION.SDK_INT < 26) return null;
        NotificationChannel foregroundChannel = new NotificationChannel("foreground", "前台服务", NotificationManager.IMPORTANCE_DEFAULT);
        foregroundChannel.setDescription("程序前台服务");
        foregroundChannel.setSound(null, null);
        return foregroundChannel;
    }

    /**
     * Same setup as the foreground channel, but IMPORTANCE_HIGH lets its notifications appear as
     * heads-up alerts.
     */
    public static NotificationChannel initNormalChannel() {
        if (Build.VERSION.SDK_INT < 26) return null;
        NotificationChannel normalChannel = new NotificationChannel("normal", "必要通知", NotificationManager.IMPORTANCE_HIGH);
        normalChannel.setDescription("程序必要通知");
        normalChannel.setSound(null, null);
        return normalChannel;
    }

    public static Notification initNotification(Context ctx, NotificationManager notificationManager, String title, CharSequence ticker, Intent targetIntent, int notificationId) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = initNormalChannel();
            if (null != channel) {
                // This runs on every build; creating a channel whose id already exists doesn't
                // reset the user's changes to it.
                notificationManager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(ctx, "normal");
        } else {
            builder = new NotificationCompat.Builder(ctx);
        }
        builder.setContentTitle(title)  //设置通知的标题
                .setContentText(ticker) //设置通知的内容
                .setWhen(System.currentTimeMillis())    //设置产生notification图案的时间，值为当前时间
                .setSmallIcon(ResDrawables.notificationIcon)         //设置图标
                .setAutoCancel(true)    //设置点击动它后panel要不要取消
                .setDefaults(Notification.DEFAULT_ALL);
        // The notification id doubles as the PendingIntent request code, so each id keeps its own
        // intent. When replaceNotification reuses an id, FLAG_UPDATE_CURRENT overwrites the old
        // extras.
        if (targetIntent != null)
            builder.setContentIntent(PendingIntent.getActivity(ctx, notificationId, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT));    //设置点击后跳转的activity
        return builder.build();         // 返回构建好的notification

    }

    public static boolean isNotificationsEnabled(Context context) {
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        boolean isOpened = notification.areNotificationsEnabled();
        return isOpened;
    }

    //替换该id所对应的通知，且响铃
    public static void replaceNotification(Context context, int notificationId, String title, CharSequence ticker, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifying with an existing id updates that notification in place, and because
        // DEFAULT_ALL is set it alerts again.
        notificationManager.notify(notificationId, initNotification(context, notificationManager, title, ticker, intent, notificationId));
    }

    public static void ring(Context context) {
        MediaPlayer mediaPlayer = null;
        try {
            // The completion listener is set before start so the player frees itself when the
            // sound ends; clearing the local afterwards stops the catch block from releasing a
            // player that is still playing.
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Once started, the completion listener releases the player.
            mediaPlayer = null;
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Waits 800 ms, then vibrates for 150 ms; a repeat index of -1 plays the pattern once.
            vibrator.vibrate(new long[]{800, 150}, -1);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    //显示通知，并伴随着响铃或震动
    private static int notificationId = 10;

    /**
     * Pre-increments the static counter, so the first call posts id 11 and the next id 12; ids
     * keep rising for the life of the process.
     */
    public static int showNotification(Context context, String title, CharSequence ticker, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = initNotification(context, notificationManager, title, ticker, intent, ++notificationId);
        notificationManager.notify(notificationId, notification);
        return notificationId;
    }

    //展示或替换该tag所对应的通知，如果tag相同，就只需要替换

    public static final Map notificationIdsByTag = new HashMap();

    /**
     * The first call with a tag such as "chat" posts a new notification, say id 11, and stores it.
     * Later calls with "chat" replace id 11 instead of adding another. Entries are never removed
     * here, so a tag keeps its id even after cancelNotification.
     */
    public static void showOrReplaceNotification(Context context, String tag, String title, CharSequence ticker, Intent intent) {
        Integer notificationId = (Integer) notificationIdsByTag.get(tag);
        if (null == notificationId) {
            int newId = showNotification(context, title, ticker, intent);
            notificationIdsByTag.put(tag, newId);
        } else
            replaceNotification(context, notificationId, title, ticker, intent);
    }
}
