package app.home;

import android.app.Activity;
import android.content.Intent;

import com.lorsavio.lib.core.activity.SysSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void theServersMenuIsAGridWithFolders() {
        Activity signedIn = Session.toMenu(port, "13800000001", "Sales@2024");
        // The menu screen of the model type "procter", as sign-in opens it.
        Activity menu = Screens.open(new Intent(signedIn, MainMenuActivity.class));
        Screens.waitUntil("the server's items", () -> Menus.names(menu).containsAll(Arrays.asList("进入门店", "系统设置", "轨迹管理")));

        Menus.tap(menu, "轨迹管理");
        Screens.waitUntil("the folder", () -> Menus.names(menu).size() == 5 && Menus.names(menu).containsAll(Arrays.asList("业务员分布", "轨迹回放", "销售分布")));
        assertEquals("轨迹管理", Screens.text(menu.findViewById(com.lorsavio.legwork.R.id.main_menu_title)).trim());
        menu.onBackPressed();
        assertTrue(Menus.names(menu).contains("系统设置"));

        Menus.tap(menu, "系统设置");
        assertEquals(SysSettingActivity.class, Screens.next().getClass());
    }
}
