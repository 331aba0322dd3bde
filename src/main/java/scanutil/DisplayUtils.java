package scanutil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, read once a scanner screen starts; the scan frame is laid out from it.
 */
public class DisplayUtils {
    public static int screenWidthPx;
    public static int screenHeightPx;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}
