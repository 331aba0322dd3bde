package support;

import android.os.Environment;

import com.lorsavio.lib.activity.FileExplorerActivity;
import com.lorsavio.lib.base.database.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

import app.click.DebouncedClickListener;
import app.util.ConfigReader;
import app.util2.ViewUtils;
import stubserver.StubServer;

/**
 * The server stand-in for a test: started fresh from its seed on free ports of this machine. The
 * app is pointed at it through its own register screen's custom-server setting, which the app
 * offers while its debug marker file stands on external storage.
 */
public final class Backend {
    private Backend() {
    }

    /** Starts the server and the broker afresh; answers the port the app is to use. */
    public static int start() throws IOException {
        StubServer.stop();
        StubServer.start(0, null);
        offerServerChoice();
        forgetTaps();
        // The app keeps one database helper for its process; a test's process begins without one.
        DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).close();
        return Integer.parseInt(StubServer.getBaseUrl().replaceAll(".*:(\\d+).*", "$1"));
    }

    /**
     * Starts the server afresh at the port that the app's bundled config names, and takes the debug
     * marker file away: the server as a device without it finds it. Answers the port.
     */
    public static int startAtTheBundledAddress() throws IOException {
        String url = ConfigReader.getConfigPropValue(RuntimeEnvironment.getApplication(), "prop_baseurl_key", "");
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+).*", "$1"));
        StubServer.stop();
        StubServer.start(port, null);
        new File(Environment.getExternalStorageDirectory(), "JccaLegWorkDebugFile.txt").delete();
        return port;
    }

    /** Puts the app's debug marker file on external storage, so its register screen offers a custom server. */
    public static void offerServerChoice() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "JccaLegWorkDebugFile.txt").createNewFile();
    }

    /**
     * The app's double-tap guards keep the last tap's time in statics, which outlive a test while
     * Robolectric starts its clock again; a test begins with no tap behind it, and its file browser
     * (FileExplorerActivity keeps the last folder in a static) opens on this test's storage.
     */
    private static void forgetTaps() {
        try {
            for (Class<?> guard : new Class<?>[]{ViewUtils.class, DebouncedClickListener.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -60000);
            }
            Field folder = FileExplorerActivity.class.getDeclaredField("currentDir");
            folder.setAccessible(true);
            folder.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void stop() {
        StubServer.stop();
    }
}
