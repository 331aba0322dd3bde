/*
 * Turns an audio clip's duration into a background length, scaled by a base unit picked from the
 * screen's width and height in dp.
 */
package app.im.db;

import android.content.Context;
import android.util.DisplayMetrics;

import app.util.DensityUtil;

public class AudioBkSizeUtils {
	/**
	 * The length is 3 units up to a duration of 2, then rises linearly to 6 units at 8 and 9 units
	 * at 60. With a unit of 40, a duration of 5 gives 120 + 0.5 × 120 = 180. A duration of zero or
	 * less, or over 60, returns -1.
	 */
	public static int getAudioBkSize(Context context, int timeSize) {
		int dp = getElementSzie(context);
		if (timeSize <= 0) {
			return -1;
		} else if (timeSize <= 2) {
			return 3 * dp;
		} else if (timeSize <= 8) {
			return (int) (3 * dp + (float) ((timeSize - 2) / 6.0) * (3 * dp));
		} else if (timeSize <= 60) {
			return (int) (6 * dp + (float) ((timeSize - 8) / 52.0) * (3 * dp));
		}
		return -1;
	}

	public static int getElementSzie(Context context) {
		if (context != null) {
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			int heightDP = DensityUtil.px2dip(context, displayMetrics.heightPixels);
			int widthDP = DensityUtil.px2dip(context, displayMetrics.widthPixels);

			// The widthDP/6 default survives only when no band matches, such as a height over 640
			// dp, or 571–640 dp with more than 1000 pixels.
			int dp = widthDP / 6;
			if (widthDP >= 800) {
				dp = 60;
			} else if (widthDP >= 650) {
				dp = 55;
			} else if (widthDP >= 600) {
				dp = 50;
			} else if (heightDP <= 400) {
				dp = 20;
			} else if (heightDP <= 480) {
				dp = 25;
			} else if (heightDP <= 520) {
				dp = 30;
			} else if (heightDP <= 570) {
				dp = 35;
			} else if (heightDP <= 640) {
				if (displayMetrics.heightPixels <= 960) {
					dp = 35;
				} else if (displayMetrics.heightPixels <= 1000) {
					dp = 45;
				}
			}

			return dp;
		}
		return 40;
	}
}
