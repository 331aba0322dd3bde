package resources;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lorsavio.legwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every view binding class inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private static final String[] PACKAGES = {"com.lorsavio.legwork.databinding", "app.binding", "app.ui.binding", "ui.binding"};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String pkg : PACKAGES) {
            File dir = new File(ViewBinding.class.getClassLoader().getResource(pkg.replace('.', '/')).toURI());
            for (String file : dir.list()) {
                if (!file.endsWith(".class") || file.contains("$")) continue;
                Class<?> type = Class.forName(pkg + "." + file.replace(".class", ""));
                if (!ViewBinding.class.isAssignableFrom(type)) continue;
                count++;
                ViewGroup parent = new FrameLayout(inflater.getContext());
                try {
                    try {
                        type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
                    } catch (NoSuchMethodException merge) {
                        type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                    }
                } catch (InvocationTargetException e) {
                    Throwable cause = e;
                    while (cause.getCause() != null) cause = cause.getCause();
                    failures.add(type.getSimpleName() + ": " + cause);
                }
            }
        }
        assertTrue("no binding classes found", count > 0);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
