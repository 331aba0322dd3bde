package support;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Tabbed screens as a device runs them. Robolectric's own TabHost, TabSpec and TabActivity keep
 * the tabs in a list apart from the layout and start no tab content; these let Android's own code
 * run, so each tab shows its indicator and its content. A tab's activity is started embedded in
 * its screen, as LocalActivityManager does (Robolectric cannot launch one through the activity
 * thread): created and resumed with the tab screen as its parent, its window's views in the tab.
 * Used with @Config(shadows = {TabScreens.class, TabScreens.Spec.class, TabScreens.Screen.class,
 * TabScreens.Embedded.class}).
 */
@Implements(TabHost.class)
public class TabScreens extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(TabActivity.class)
    public static class Screen extends ShadowActivity {
    }

    @Implements(LocalActivityManager.class)
    public static class Embedded {
        @RealObject
        private LocalActivityManager manager;
        private final Map<String, Activity> started = new HashMap<>();
        private String current;

        @Implementation
        protected Window startActivity(String id, Intent intent) {
            Activity activity = started.get(id);
            if (activity == null || !activity.getIntent().filterEquals(intent)) {
                Class<? extends Activity> type;
                try {
                    type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
                shadowOf(controller.get()).setParent(ReflectionHelpers.getField(manager, "mParent"));
                activity = controller.create().start().postCreate(null).resume().get();
                started.put(id, activity);
            }
            current = id;
            return activity.getWindow();
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return started.get(current);
        }
    }
}
