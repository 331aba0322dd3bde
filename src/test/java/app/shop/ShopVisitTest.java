package app.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.GoodsUploadActivity;
import com.lorsavio.lib.core.activity.jrmd.ShopMainActivity;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.resid.DrawableIds;
import app.shop.ShopTreeFragment;
import stubserver.StubServer;
import support.Backend;
import support.Camera;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Screens;
import support.Shops;
import support.Started;
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class ShopVisitTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        Camera.ready();
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    @Test
    public void anUncollectedShopIsPlacedWithAPhotoBeforeCheckIn() throws Exception {
        Menus.press(Shops.home(port), "JRMD");
        Activity shops = Screens.next();
        ListView list = Shops.list(shops, 3);

        // 金陵路烟酒店, last by name, has no place yet: the collecting dialog asks for it.
        list.performItemClick(null, 3, 3);
        Dialog collect = ShadowDialog.getLatestDialog();
        TextView address = collect.findViewById(DrawableIds.addressText);
        Screens.waitUntil("the fix", () -> "上海市黄浦区人民路1号".contentEquals(address.getText()));
        collect.findViewById(DrawableIds.finishImage).performClick();
        assertEquals("请拍照", Screens.lastToast());

        collect.findViewById(DrawableIds.shotButton).performClick();
        Camera.shoot(shops);
        collect.findViewById(DrawableIds.finishImage).performClick();
        Activity shopMenu = Screens.next();
        assertEquals(PrimaryMenuActivity.class, shopMenu.getClass());
        JSONObject placed = StubServer.store.findOne("t_store_info", Map.of("id", "s004"));
        assertEquals("1", placed.getString("hasgps"));
        assertEquals("31.2305", placed.getString("latitude"));
        assertEquals(1, placed.getJSONArray("img").size());
        Screens.waitUntil("the check-in", () -> StubServer.store.find("JRMD", Map.of("storeid", "s004")).size() == 1);
    }

    /** The device turns on the shop list before a shop is chosen: the list comes back, once. */
    @Test
    public void theShopListComesBackAfterTheDeviceTurns() {
        Menus.press(Shops.home(port), "JRMD");
        Intent[] started = new Intent[1];
        Screens.waitUntil("the shop list", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<ShopMainActivity> shops = Robolectric.buildActivity(ShopMainActivity.class, started[0]).setup();
        Shops.list(shops.get(), 3);
        shops.recreate();
        Shops.list(shops.get(), 3);
        // The screen's own refresh is done once it highlights the list tab again.
        TextView listTab = shops.get().findViewById(R.id.shopmain_tab_list_btn).findViewById(R.id.title_text);
        int pressed = shops.get().getResources().getColor(R.color.tabbar_text_pressed);
        Screens.waitUntil("the list tab", () -> listTab.getCurrentTextColor() == pressed);
        assertEquals(1, ((ViewGroup) shops.get().findViewById(R.id.frame)).getChildCount());
    }

    @Test
    public void nearbyTabListsTheClosestShopFirst() {
        Menus.press(Shops.home(port), "JRMD");
        Activity shops = Screens.next();
        // The nearby tab sorts the shops the list has kept.
        Shops.list(shops, 3);
        shops.findViewById(R.id.shopmain_tab_nearby_btn).performClick();
        Screens.waitUntil("the nearby tab", () -> nearby(shops) != null && nearby(shops).getAdapter() != null && nearby(shops).getAdapter().getCount() == 4);
        ListView list = nearby(shops);
        String shown = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown += Screens.text(list.getAdapter().getView(i, null, list)).replace("\n", " ") + "\n";
        }
        assertEquals("人民路便利店 14米 \n解放街超市 817米 \n城南批发部 1427米 \n金陵路烟酒店 未定位 \n", shown);
    }

    /** The tree tab hangs each shop under its area of the tenant's area tree; a name searched opens the areas down to it. */
    @Test
    public void treeTabShowsTheShopsUnderTheirAreas() {
        Menus.press(Shops.home(port), "JRMD");
        Activity shops = Screens.next();
        Shops.list(shops, 2);
        shops.findViewById(R.id.shopmain_tab_tree_btn).performClick();
        View[] tab = new View[1];
        Screens.waitUntil("the tree", () -> (tab[0] = tree(shops)) != null && Screens.text(tab[0].findViewById(R.id.dept_tree_view)).contains("华东区"));
        ((EditText) tab[0].findViewById(R.id.search_text)).setText("城南");
        Screens.waitUntil("the shop in its area", () -> Screens.text(tab[0].findViewById(R.id.dept_tree_view)).contains("静安区\n城南批发部"));
        String shown = Screens.text(tab[0].findViewById(R.id.dept_tree_view));
        assertTrue(shown, shown.contains("华东区\n上海市\n黄浦区\n静安区\n城南批发部\n") && !shown.contains("人民路便利店"));
        View areas = tab[0].findViewById(R.id.dept_tree_view);
        assertTrue("杭州市 stands right of 华东区", Screens.rightOf(Tasks.withText(areas, "杭州市"), Tasks.withText(areas, "华东区")));
    }

    private static View tree(Activity shops) {
        for (Fragment f : ((ShopMainActivity) shops).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopTreeFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static ListView nearby(Activity shops) {
        for (Fragment f : ((ShopMainActivity) shops).getSupportFragmentManager().getFragments()) {
            if (f instanceof NearbyShopFragment && f.getView() != null) return f.getView().findViewById(R.id.shop_list);
        }
        return null;
    }

    /** 孙七's tenant (qk) checks that the salesman stands near the shop. */
    @Test
    public void aShopBeyondTheGeofenceIsRefused() {
        Shops.standAt("31.2600,121.4738", "上海市黄浦区北京东路"); // 3.3 km north of 人民路便利店
        Started.signedIn(port, "qk", "13700000011", "Sales@2024");
        Menus.press(Screens.next(), "JRMD");
        Activity shops = Screens.next();
        ListView list = Shops.list(shops, 1);
        list.performItemClick(null, 0, 0);
        Screens.waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(Screens.text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains("您所在的位置离门店的距离为3291米，比规定的进入范围（500米）大"));
        assertTrue(StubServer.store.table("JRMD").isEmpty());
    }

    @Test
    public void salesmanChecksInReportsAnOrderAndChecksOut() {
        Menus.press(Shops.home(port), "JRMD");
        Activity shops = Screens.next();
        assertEquals(ShopMainActivity.class, shops.getClass());
        ListView list = Shops.list(shops, 2);

        // 城南批发部, second by name: checked in where the device stands.
        list.performItemClick(null, 1, 1);
        Activity shopMenu = Screens.next();
        assertEquals(PrimaryMenuActivity.class, shopMenu.getClass());
        Screens.waitUntil("the check-in", () -> StubServer.store.table("JRMD").size() == 1);
        JSONObject checkIn = StubServer.store.table("JRMD").getJSONObject(0);
        assertEquals("s003", checkIn.getString("storeid"));
        assertEquals("上海市黄浦区人民路1号", checkIn.getString("address"));

        Menus.press(shopMenu, "DHSB");
        Activity report = Screens.next();
        assertEquals(GoodsUploadActivity.class, report.getClass());
        report.findViewById(R.id.btn_add).performClick();
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        pick.getListView().performItemClick(null, 0, 0);
        pick.getListView().performItemClick(null, 2, 2);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView goods = report.findViewById(R.id.upload_goods_listview);
        Screens.waitUntil("two goods", () -> goods.getChildCount() == 2);
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("数量不能为空！", Screens.lastToast());

        for (int i = 0; i < 2; i++) {
            ((EditText) goods.getChildAt(i).findViewById(R.id.xiaoshou_upload_listview_item_value)).setText(String.valueOf(i + 3));
        }
        report.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil("the report's answer", report::isFinishing);
        assertEquals("处理成功！", Screens.lastToast());
        List<JSONObject> rows = StubServer.store.find("store_goods_upload", Map.of("storeid", "s003", "type", "21"));
        assertEquals(2, rows.size());
        assertEquals("3", rows.get(0).getString("num"));

        // 库存上报 is a folder: back from its report shows it again, back from it goes up to the shop's menu, still in the shop.
        Menus.tap(shopMenu, "库存上报");
        Screens.waitUntil("the folder", () -> Menus.names(shopMenu).contains("货架库存"));
        Menus.tap(shopMenu, "货架库存");
        Activity shelf = Started.forResult(shopMenu);
        shelf.finish();
        Started.back(shelf);
        assertTrue(Menus.names(shopMenu).contains("货架库存"));
        assertEquals("库存上报", ((TextView) shopMenu.findViewById(R.id.primary_menu_title)).getText().toString());
        shopMenu.onBackPressed();
        assertTrue(Menus.names(shopMenu).contains("库存上报"));
        assertTrue(StubServer.store.table("TCMD").isEmpty());

        shopMenu.onBackPressed();
        Screens.waitUntil("the check-out", () -> StubServer.store.table("TCMD").size() == 1);
        JSONObject checkOut = StubServer.store.table("TCMD").getJSONObject(0);
        assertEquals("s003", checkOut.getString("storeid"));
        assertEquals(checkIn.getString("storeSalesmanActivityId"), checkOut.getString("storeSalesmanActivityId"));
    }
}
