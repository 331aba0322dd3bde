/*
 * Reads phone, SIM and Wi-Fi state through Android system services, and builds a device ID that is
 * cached in the private preferences file device.cfg. getDeviceId returns the cached value when
 * there is one. Otherwise it tries the IMEI, then a UUID hashed from the device, SIM and Android
 * IDs, then DeviceId.getDeviceId, and saves the result. The telephony getters catch exceptions,
 * such as a missing READ_PHONE_STATE permission, and return an empty string in place of null.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo {

    /**
     * 获取设备ID
     *
     * @param ctx 上下文
     * @return 设备ID
     */
    public static String getDeviceId(Context ctx) {
        // The cached ID lives under the key {deviceId}, so the fallback chain runs only while that
        // entry is empty.
        SharedPreferences sp = ctx.getSharedPreferences("device.cfg", Context.MODE_PRIVATE);
        final String DEVICE_ID_KEY = "{deviceId}";
        String deviceId = sp.getString(DEVICE_ID_KEY, null);
        try {
            if (TextUtils.isEmpty(deviceId)) {
                //先从系统中获取
                deviceId = getIMEI(ctx);
                // Any value shorter than 11 characters, including the empty string getIMEI returns
                // on failure, falls through to the next source. A 15-digit IMEI is kept.
                if (TextUtils.isEmpty(deviceId) || deviceId.length() < 11)
                    deviceId = getUniquePsuedoID(ctx);

                if (TextUtils.isEmpty(deviceId) || deviceId.length() < 11)
                    deviceId = DeviceId.getDeviceId(ctx);

                // Whatever the last source gave is stored, so later calls skip the chain. apply
                // writes asynchronously.
                sp.edit().putString(DEVICE_ID_KEY, deviceId).apply();
            }
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, a value from StringUtils.getRandomUUID is stored and returned, so
            // later calls return the same value.
            deviceId = StringUtils.getRandomUUID();
            sp.edit().putString(DEVICE_ID_KEY, deviceId).apply();
            return deviceId;
        }
    }


    /**
     * 获取设备的IMEI唯一码
     * 需要 READ_PHONE_STATE 权限
     *
     * @param context 上下文
     * @return imei
     */
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //调用方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {   //大于8.0
                imei = telephonyManager.getImei(0);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = telephonyManager.getDeviceId(0);
            } else {
                imei = telephonyManager.getDeviceId();
            }
            if (imei != null) return imei;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取设备的IMSI码，手机SIM卡号
     * 需要 READ_PHONE_STATE 权限
     *
     * @param context 上下文
     * @return imsi
     */
    public static String getIMSI(Context context) {
        String imsi = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //获取IMSI号
            imsi = tm.getSubscriberId();
            if (imsi != null) return imsi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 手机本机号码（不一定可以获取到）
     * 需要 READ_PHONE_STATE 权限
     *
     * @param context 上下文
     * @return 本机号码
     */
    public static String getPhoneNO(Context context) {
        String phoneNUmber = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNUmber = tm.getLine1Number();
            if (phoneNUmber != null)
                return phoneNUmber;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取设备的SIM卡序列号
     * 需要 READ_PHONE_STATE 权限
     *
     * @param context 上下文
     * @return SIM卡序列号
     */
    public static String getSimNum(Context context) {
        String simNum = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The serial number is read only when a SIM is present; otherwise the result is the
            // empty string.
            if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {//有SIM卡时才读取
                simNum = tm.getSimSerialNumber();
                if (simNum != null) return simNum;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取独一无二的psuedo ID
     */
    public static String getUniquePsuedoID(Context context) {
        try {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String tmDevice, tmSerial, androidId;
            // Prefixing with "" turns a null into the text "null", so hashCode cannot throw. The
            // result stays the same while the three inputs do not change.
            tmDevice = "" + tManager.getDeviceId();
            tmSerial = "" + tManager.getSimSerialNumber();
            androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            // The UUID text is 36 characters long, so it passes the length check in getDeviceId;
            // an exception gives an empty string instead.
            return deviceUuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 检测wifi是否打开
     */
    public static boolean isWifiEnabled(Context context) {
        // Uses the application context; a null manager counts as Wi-Fi off.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        }
        return false;
    }
}
