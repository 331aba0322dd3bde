package support;

import java.lang.reflect.Field;

/**
 * A user's pause before a tap. The app drops a tap that comes within a moment of the one before it
 * (ViewUtils.isClickAble, DebouncedClickListener, AppUtils.isFastDoubleClick keep the last tap's
 * time in static fields, which outlive one test in the test JVM and count real or device time);
 * a pause sets that last tap long ago.
 */
public final class Taps {
    private Taps() {
    }

    public static void pause() {
        for (String type : new String[]{"app.util2.ViewUtils", "app.click.DebouncedClickListener", "app.util2.AppUtils"}) {
            try {
                Field last = Class.forName(type).getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -3600_000L);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
