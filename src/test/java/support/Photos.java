package support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.view.ImageOperateView;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import res.ViewIds;

/**
 * A photo taken on a form's image view (ImageOperateView) as a user takes it: the view's add
 * button, the app's camera screen (CommonTakeImgActivity), its shutter and confirm, and the photo
 * handed back to the form.
 */
public final class Photos {
    private Photos() {
    }

    public static void take(Activity form, ImageOperateView images) {
        GridView grid = find(images, GridView.class);
        View add = Screens.row(grid, grid.getAdapter().getCount() - 2);
        find(add, ImageView.class).performClick();
        Activity camera = Started.forResult(form);
        // The camera screen opens its camera 100 ms after it shows.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        Screens.waitUntil("the camera open", () -> true);
        press(camera.findViewById(ViewIds.capture));
        Screens.waitUntil("the photo shown", () -> "重拍".contentEquals(((TextView) camera.findViewById(ViewIds.tv_action)).getText()));
        press(camera.findViewById(ViewIds.tv_confirm));
        Started.back(camera);
        Screens.waitUntil("the photo on the form", () -> !images.getAllFileList1().isEmpty());
    }

    private static void press(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && (type != ImageView.class || view.hasOnClickListeners())) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
