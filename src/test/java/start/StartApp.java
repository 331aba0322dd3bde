package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Screens;
import support.Session;
import support.Shots;

/**
 * The start (README: mvn -B -Pstart test): starts the server stand-in and the MQTT broker on this
 * machine, then launches the app as Android does, the manifest's Application and then its
 * LAUNCHER activity, and writes what each screen shows (a PNG and the visible text) to
 * app/target/start. The launcher's licence check refuses this build, which is not signed with the
 * maker's key; the try then goes on behind it, from the screen the launcher opens for a device
 * with no account: it registers as a seeded user, at the server on this machine that the register
 * screen's custom-server choice names, and signs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final File out = new File(System.getProperty("start.dir", "target/start"));
    private int shot;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        int port = Integer.getInteger("stub.port", 8080);
        StubServer.start(port, new File(out, "server-data"));
        System.out.println("server " + StubServer.getBaseUrl() + ", broker " + StubServer.getMqttUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Device.grantAll();
            Backend.offerServerChoice();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            launch.setClassName(app, launcher.activityInfo.name);
            Activity welcome = Screens.open(launch);
            settle();
            save("launcher", welcome);

            Activity login = Session.register(port, "demo", "13800000001");
            save("sign-in", login);
            Session.signIn(login, "Sales@2024");
            Activity update = Screens.next();
            settle();
            save("after-sign-in", update);
            Screens.waitUntil("sign-in's data", update::isFinishing);
            Activity menu = Screens.next();
            settle();
            save("menu", menu);
        } finally {
            StubServer.stop();
        }
    }

    private static void settle() {
        long end = System.currentTimeMillis() + 2000;
        Screens.waitUntil("the screen to settle", () -> System.currentTimeMillis() > end);
    }

    private void save(String name, Activity activity) throws IOException {
        System.out.println(Shots.save(out, String.format("%02d-%s", ++shot, name), activity));
    }
}
