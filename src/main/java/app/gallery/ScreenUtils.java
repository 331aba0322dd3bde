package app.gallery;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size that the picker's thumbnails are decoded for, read when a picker screen opens.
 */
public class ScreenUtils {
    private static int screenW;
    private static int screenH;

    public static void initScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
    }

    public static int getScreenW() {
        return screenW;
    }

    public static int getScreenH() {
        return screenH;
    }
}
