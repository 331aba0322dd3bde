package com.lorsavio.lib.core.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import support.Device;
import support.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void launcherCopiesTheBundledConfigAndRefusesABuildNotSignedByItsMaker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.grantAll();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Activity welcome = Screens.open(launch);
        assertEquals(WelcomeActivity.class, welcome.getClass());

        String config = new String(Files.readAllBytes(new File(app.getFilesDir(), "app/config.properties").toPath()), "UTF-8");
        assertTrue(config.contains("prop_model_type=saleManager"));

        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(Screens.text(refusal.getWindow().getDecorView()).contains("请运行正版程序"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
