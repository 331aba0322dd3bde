package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;

import com.lorsavio.lib.base.database.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.resid.DrawableIds;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SysSettingExportDbTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        // A fresh process: the helper an earlier test left open on its own files is let go.
        DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).close();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void debugDeviceExportsTheDatabaseToStorage() {
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.press(Screens.next(), "XTSZ");
        Activity settings = Screens.next();
        View export = settings.findViewById(DrawableIds.exportDbLayout);
        assertEquals(View.VISIBLE, export.getVisibility());

        export.performClick();
        Screens.waitUntil("the export", () -> Screens.lastToast() != null && Screens.lastToast().startsWith("导出数据库"));
        assertEquals("导出数据库成功。", Screens.lastToast());
        File copy = new File(Environment.getExternalStorageDirectory(), DatabaseHelper.getDbName());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor drafts = db.rawQuery("select * from draftsdatainfo", null)) {
            assertTrue(drafts.getColumnCount() > 0);
        }
    }
}
