package com.lorsavio.lib.core.login;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.lorsavio.base.IdRes2;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.core.activity.UpdataInfoActivity;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.resid.DrawableIds;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * A user without the debug marker file registers with the server the bundled config names, signs
     * in and the app loads its data; its cloud calls reach the same server: the record of the
     * install, 工作圈's comments and, at the app's next start, the report that it runs.
     */
    @Test
    public void registeredUserSignsInAndTheAppLoadsItsData() throws Exception {
        Backend.startAtTheBundledAddress();
        Activity login = Session.registerAtTheBundledServer("demo", "13800000001");
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(Screens.text(login.getWindow().getDecorView()).contains("张三"));

        Session.signIn(login, "Sales@2024");

        Activity next = Screens.next();
        assertEquals(UpdataInfoActivity.class, next.getClass());
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(login).getString("curr_token", null));
        Screens.waitUntil("sign-in's data", next::isFinishing);
        // The addresses of the server's images and attachments, as the server's parameters name them.
        String files = StubServer.getBaseUrl() + "/resources/mobi/";
        assertEquals(files + "images", PreferenceManager.getDefaultSharedPreferences(login).getString("sp_base_image_url", null));
        assertEquals(files + "attachments", PreferenceManager.getDefaultSharedPreferences(login).getString("httpurl_downloadattach", null));

        Activity menu = Screens.next();
        assertEquals(PrimaryMenuActivity.class, menu.getClass());
        Screens.waitUntil("the server's menu items", () -> Menus.names(menu).contains("新增门店"));
        assertTrue(Menus.names(menu).toString(), Menus.names(menu).containsAll(Arrays.asList("进入门店", "企业公告")));

        Screens.waitUntil("the record of the install", () -> StubServer.store.find("app_service_log_v1", Map.of("empGuid", "u1001", "status", "安装")).size() == 1);
        Menus.tap(menu, "工作圈");
        Activity moments = Screens.next();
        // The list comes with the tab that CommentActivity adds once its first page is back.
        Screens.waitUntil("the comments", () -> {
            ListView comments = moments.findViewById(R.id.list_view);
            return comments != null && comments.getAdapter() != null && comments.getAdapter().getCount() == 2;
        });
        menu.getApplication().onCreate();
        Screens.waitUntil("the run-status report", () -> StubServer.store.find("app_service_log_v1", Map.of("empGuid", "u1001", "status", "start")).size() == 1);
    }

    @Test
    public void emptyOrWrongPasswordIsRefused() {
        Activity login = Session.register(port, "demo", "13800000001");

        Session.signIn(login, "");
        assertEquals("密码不能为空！", Screens.lastToast());

        Session.signIn(login, "Wrong@2024");
        Screens.waitUntil("the refusal", () -> "用户登录信息不正确".equals(Screens.lastToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signingOutClearsTheAccountAndGoesBackToRegistering() {
        Activity login = Session.register(port, "demo", "13800000001");
        login.findViewById(DrawableIds.menuButton).performClick();
        login.findViewById(DrawableIds.registerButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.text(confirm.getWindow().getDecorView()).contains("确认注销登录?"));
        confirm.findViewById(IdRes2.positiveButton).performClick();

        assertEquals(RegisterActivity.class, Screens.next().getClass());
        assertNull(PreferenceManager.getDefaultSharedPreferences(login).getString("orgid_2", null));
    }
}
