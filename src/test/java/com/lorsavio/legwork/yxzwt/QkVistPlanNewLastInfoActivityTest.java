package com.lorsavio.legwork.yxzwt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.VisitingListAdapter;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.lib.view.ImageOperateView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Shops;
import support.Started;
import support.Taps;
import support.Tasks;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class QkVistPlanNewLastInfoActivityTest {
    @After
    public void tearDown() {
        Shops.leave();
        Backend.stop();
    }

    /**
     * The QK tenant's isqingku parameter: a shop of the plan 孙七 makes for today opens the QK
     * last-visit screen with what the plan holds; starting the visit marks it as being visited and
     * opens the GT visit menu, and the shop is entered where the device stands; a product is
     * ordered; 结束 takes the summary form and ends the visit.
     */
    @Test
    public void qingkuPlanOpensTheGtVisit() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
        Started.signedIn(port, "qk", "13700000011", "Sales@2024");
        Menus.open(Screens.next(), "业务", "拜访计划");
        Activity plans = Screens.next();
        // 孙七 plans his own visits of today (+: the salesman's plan, he the visitor).
        Screens.waitUntil("the shops", () -> Database.execQuery(plans, "select id from t_store_info", null).size() == 2);
        plans.findViewById(R.id.btn_add).performClick();
        Activity add = Screens.next();
        assertEquals("孙七", ((TextView) add.findViewById(R.id.visitplan_visitor)).getText().toString());
        add.findViewById(R.id.visitplan_additem).performClick();
        Activity pick = Started.forResult(add);
        ListView stores = pick.findViewById(R.id.list_view);
        Screens.waitUntil("the stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);
        stores.performItemClick(null, 0, 0);
        stores.performItemClick(null, 1, 1);
        pick.findViewById(R.id.confirm_btn).performClick();
        Started.back(pick);
        add.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil("the plan kept", add::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(plans);
        Screens.waitUntil("the day's plan", () -> "未拜访(2)".contentEquals(((TextView) plans.findViewById(R.id.panel_check_tovisit)).getText()));
        ListView shops = (ListView) find(plans.getWindow().getDecorView(), VisitingListAdapter.class);
        Screens.row(shops, 0).findViewById(R.id.item_contentlayout).performClick();

        Activity last = Screens.next();
        assertEquals(QkVistPlanNewLastInfoActivity.class, last.getClass());
        TextView phone = last.findViewById(R.id.visititem_phone);
        Screens.waitUntil("the plan's shop", () -> "13900000001".contentEquals(phone.getText()));
        assertEquals("人民路便利店 王店长", ((TextView) last.findViewById(R.id.visititem_name)).getText() + " "
                + ((TextView) last.findViewById(R.id.visititem_contact)).getText());
        Screens.waitUntil("the shop's orders", () -> "无订单".contentEquals(((TextView) last.findViewById(R.id.last_order)).getText()));

        Tasks.withText(last.getWindow().getDecorView(), "开始拜访").performClick();
        Activity menu = Screens.next();
        assertEquals(QkVistPlanMenuActivity.class, menu.getClass());
        assertEquals("GT拜访", ((TextView) menu.findViewById(R.id.title)).getText().toString());
        assertEquals("2", StubServer.store.findOne("visit_item", Map.of("storeid", "q001")).getString("status"));
        Screens.waitUntil("the shop entered", () -> !StubServer.store.find("JRMD", Map.of("storeid", "q001")).isEmpty());

        // 进店拍照: the server's photo form; a photo is required.
        menu.findViewById(R.id.jpdt).performClick();
        Activity photo = Started.forResult(menu);
        Screens.waitUntil("the photo form", () -> find(photo.getWindow().getDecorView(), ModuleView.class) != null);
        Taps.pause();
        photo.findViewById(ViewIds.right_image_btn).performClick();
        assertEquals("照片信息不能为空", Screens.lastToast());
        Photos.take(photo, (ImageOperateView) ((ModuleView) find(photo.getWindow().getDecorView(), ModuleView.class)).getViewByKey("photos"));
        Taps.pause();
        photo.findViewById(ViewIds.right_image_btn).performClick();
        Screens.waitUntil("the photo sent", photo::isFinishing);
        assertEquals(1, StubServer.store.table("qk_store_photo").getJSONObject(0).getJSONArray("files").size());
        Started.back(photo);

        // 订单: 孙七 orders a product of his tenant's.
        menu.findViewById(R.id.order).performClick();
        Activity order = Started.forResult(menu);
        QkOrderSubmitActivityTest.addLine(order, 1, "正常品", "1", "");
        assertEquals(1, ((ListView) order.findViewById(R.id.lv)).getAdapter().getCount());
        Started.back(order);

        // 结束: the visit's summary (required), then the visit is done and the shop left.
        menu.findViewById(R.id.btnEnd).performClick();
        Started.confirm();
        Activity summary = Started.forResult(menu);
        Screens.waitUntil("the summary form", () -> find(summary.getWindow().getDecorView(), ModuleView.class) != null);
        ModuleView cells = (ModuleView) find(summary.getWindow().getDecorView(), ModuleView.class);
        Taps.pause();
        summary.findViewById(ViewIds.right_image_btn).performClick();
        assertEquals("拜访总结信息不能为空", Screens.lastToast());
        ((TextView) cells.getViewByKey("summary")).setText("陈列已整改");
        Taps.pause();
        summary.findViewById(ViewIds.right_image_btn).performClick();
        Screens.waitUntil("the summary sent", summary::isFinishing);
        Started.back(summary);
        Screens.waitUntil("the visit ended", menu::isFinishing);
        assertEquals("3", StubServer.store.findOne("visit_item", Map.of("storeid", "q001")).getString("status"));
        assertEquals("陈列已整改", StubServer.store.table("visit_summary").getJSONObject(0).getString("summary"));
        Screens.waitUntil("the shop left", () -> !StubServer.store.find("TCMD", Map.of("storeid", "q001")).isEmpty());
    }

    /** The first view of that type, or the list of that adapter's type, under view. */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view) || view instanceof ListView && type.isInstance(((ListView) view).getAdapter())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
