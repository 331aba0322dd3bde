package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.UpgradeAlertActivity;
import com.lorsavio.lib.base.debug.DebugActivity;
import com.lorsavio.lib.base.database.DbEditorParam;
import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

import app.resid.DrawableIds;
import app.util.DateUtils;
import app.util.DebugLog;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SysSettingActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
        DebugLog.disableDebug();
    }

    @Test
    public void passwordChangeIsCheckedThenKeptByTheServer() {
        Activity settings = settings();
        Screens.press(settings.getWindow().getDecorView(), "修改密码");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View boxes = dialog.getWindow().getDecorView();
        Screens.box(boxes, "旧密码").setText("Sales@2024");
        dialog.findViewById(DrawableIds.passwordOkButton).performClick();
        assertEquals("新密码不能为空!", Screens.lastToast());

        Screens.box(boxes, "新密码").setText("Sales@2026");
        Screens.box(boxes, "确认密码").setText("Sales@2026");
        dialog.findViewById(DrawableIds.passwordOkButton).performClick();
        Screens.waitUntil("the server's answer", () -> "处理成功！".equals(Screens.lastToast()));
        assertEquals("Sales@2026", DbEditorParam.getPassword());

        // The server keeps it: the old password no longer signs in, the new one does.
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.waitUntil("the refusal", () -> "用户登录信息不正确".equals(Screens.lastToast()));
        Session.signIn(login, "Sales@2026");
        assertEquals(UpdataInfoActivity.class, Screens.next().getClass());
    }

    @Test
    public void theRowsShowTheirCaptionsAndTheHelpManualListsTheTenantsManuals() {
        Activity settings = settings();
        String shown = Screens.text(settings.getWindow().getDecorView());
        for (String caption : new String[]{"修改密码", "检查更新", "版本信息", "定位方式", "帮助手册", "问题反馈", "系统支持"}) {
            assertTrue(shown, shown.contains(caption));
        }
        Screens.press(settings.getWindow().getDecorView(), "帮助手册");
        Activity manuals = Screens.next();
        assertEquals(HelpBookListActivity.class, manuals.getClass());
        ListView list = manuals.findViewById(R.id.lv_saftlist);
        Screens.waitUntil("the manuals", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(Screens.text(list.getAdapter().getView(0, null, list)).contains("外勤签到手册"));
    }

    /** 问题反馈 opens the server's feedback form, which asks for the problem and keeps it with its sender. */
    @Test
    public void feedbackIsSentAndKeptByTheServer() {
        Activity settings = settings();
        Screens.press(settings.getWindow().getDecorView(), "问题反馈");
        Activity form = Screens.next();
        assertEquals(ConfigFormActivity.class, form.getClass());
        ModuleView[] cells = new ModuleView[1];
        Screens.waitUntil("the form", () -> (cells[0] = first(form.getWindow().getDecorView(), ModuleView.class)) != null);
        View submit = form.findViewById(res.ViewIds.right_image_btn);
        Taps.pause();
        submit.performClick();
        assertEquals("问题描述信息不能为空", Screens.lastToast());
        ((EditText) cells[0].getViewByKey("content")).setText("拜访签到偶尔定位不到");
        Taps.pause();
        submit.performClick();
        Screens.waitUntil("the feedback kept", () -> StubServer.store.table("wqgj_mobile_feedback").size() == 1);
        JSONObject kept = StubServer.store.table("wqgj_mobile_feedback").getJSONObject(0);
        assertEquals("拜访签到偶尔定位不到", kept.getString("content"));
        assertEquals("u1001", kept.getString("_user"));
    }

    @Test
    public void supportDialsTheServersNumberAndAnUpdateByHandFetchesItsChange() {
        Activity settings = settings();
        assertEquals("tel:400-000-0000", dialSupport(settings));

        ((JSONObject) StubServer.store.setting("binfo")).put("customservice", "400-111-2222");
        Screens.press(settings.getWindow().getDecorView(), "更新说明");
        Activity update = Screens.next();
        assertEquals(UpdataInfoActivity.class, update.getClass());
        Screens.waitUntil("the update", update::isFinishing);
        assertEquals("tel:400-111-2222", dialSupport(settings));

        Screens.press(settings.getWindow().getDecorView(), "FAQ");
        Activity faq = Screens.next();
        assertEquals(FAQWebActivity.class, faq.getClass());
        assertEquals("http://www.vendor.example/resources/html/android/FAQ/kx.html",
                shadowOf((WebView) faq.findViewById(DrawableIds.webView)).getLastLoadedUrl());
    }

    @Test
    public void theUpdateCheckOffersTheServersNewerVersion() {
        Activity settings = settings();
        Screens.press(settings.getWindow().getDecorView(), "检查更新");
        Screens.waitUntil("the check", () -> "当前已是最新版本。".equals(Screens.lastToast()));

        JSONObject release = (JSONObject) StubServer.store.setting("binfo");
        release.put("appversion", "99");
        release.put("appversionname", "2.0.0");
        release.put("updatemsg", "新增在岗状态查询");
        // The upgrade screen binds the offline caching service, as Android hands it.
        IBinder caching = Robolectric.buildService(OfflineCachingService.class).create().get().onBind(null);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OfflineCachingService.class), caching);
        Screens.press(settings.getWindow().getDecorView(), "检查更新");
        Activity upgrade = Screens.next();
        assertEquals(UpgradeAlertActivity.class, upgrade.getClass());
        String shown = Screens.text(upgrade.getWindow().getDecorView());
        assertTrue(shown, shown.contains("当前版本：1.0") && shown.contains("升级版本：2.0.0") && shown.contains("新增在岗状态查询"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        upgrade.findViewById(res.ViewIds.closeButton).performClick();
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void theDebugLogIsListedUploadedAndThenRemovedFromTheDevice() {
        // As the app does when it starts on a device with the debug marker (Backend puts it there after the start).
        DebugLog.enableDebug();
        Activity settings = settings();
        Screens.press(settings.getWindow().getDecorView(), "调试日志");
        Activity debug = Screens.next();
        assertEquals(DebugActivity.class, debug.getClass());
        debug.findViewById(res.ViewIds.debugIconView).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(debug).getBoolean("isDebug_2", false));
        ListView logs = debug.findViewById(res.ViewIds.logListView);
        assertEquals(1, logs.getAdapter().getCount());
        String name = DateUtils.getSimpDateStr() + "调试信息.txt";
        assertEquals(name, Screens.text(logs.getAdapter().getView(0, null, logs)).trim().split("\n")[0]);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Screens.row(logs, 0).findViewById(res.ViewIds.deleteButton).performClick();
        Screens.waitUntil("the upload", () -> logs.getAdapter().getCount() == 0);
        assertEquals(1, StubServer.store.table("log_mob_debug").size());
        assertFalse(new File(MyApplication.instance.rootPath + "log/" + name).exists());
    }

    @Test
    public void theDebugLogIsClearedWithTheSwitchOff() {
        DebugLog.enableDebug();
        Activity settings = settings();
        Screens.press(settings.getWindow().getDecorView(), "调试日志");
        Activity debug = Screens.next();
        File log = new File(MyApplication.instance.rootPath + "log/" + DateUtils.getSimpDateStr() + "调试信息.txt");
        long logged = log.length();
        assertTrue(logged > 0);
        Screens.press(debug.getWindow().getDecorView(), "清除");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The log is deleted; the app's logging, still on, may start it afresh.
        Screens.waitUntil("the log cleared", () -> log.length() < logged);
        // Leaving the screen releases the log's lock, which the next test's log needs.
        debug.onBackPressed();
        assertTrue(debug.isFinishing());
    }

    private Activity settings() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.tap(menu, "系统设置");
        return Screens.next();
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /** Opens 系统支持 and taps its phone line; answers the number the dialer is given. */
    private static String dialSupport(Activity settings) {
        Screens.press(settings.getWindow().getDecorView(), "系统支持");
        Activity support = Screens.next();
        assertEquals(SysSupportActivity.class, support.getClass());
        Screens.press(support.getWindow().getDecorView(), "客服电话");
        Intent dial = shadowOf(support).getNextStartedActivity();
        support.finish();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }
}
