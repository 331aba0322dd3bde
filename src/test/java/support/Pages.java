package support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * A web page as the app's WebView hosts it under Robolectric, which runs no script: what the
 * page's script calls on an object the app added to the WebView, and the script the app hands back.
 */
public final class Pages {
    private Pages() {
    }

    /** The WebView a screen shows. */
    public static WebView webView(Activity screen) {
        return find(screen.getWindow().getDecorView());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The page's script calling name.method(args) on the object the app added as name. */
    public static void call(WebView web, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no " + name + "." + method);
    }

    /** The script the app hands back to the page through that function, once it comes. */
    public static String reply(WebView web, String function) {
        Screens.waitUntil(function, () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:" + function + "("));
        return shadowOf(web).getLastLoadedUrl();
    }
}
