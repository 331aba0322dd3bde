package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The last source of a device id, for devices that give neither a usable IMEI nor a pseudo ID:
 * the Android id when it is long enough, else a random UUID (DeviceInfo stores whichever it gets).
 */
public class DeviceId {

    public static String getDeviceId(Context ctx) {
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && androidId.length() >= 11) {
            return androidId;
        }
        return UUID.randomUUID().toString();
    }
}
