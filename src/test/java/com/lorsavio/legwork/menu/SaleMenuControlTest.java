package com.lorsavio.legwork.menu;

import android.app.Activity;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.JzfpInfoSearchActivity;
import com.lorsavio.legwork.activity.TaskInfoActivity;
import com.lorsavio.legwork.agency.activity.WorkflowListActivity_agency;
import com.lorsavio.legwork.project.bdjd.BdjdJobTicketSearchActvity;
import com.lorsavio.legwork.project.hwsp.activity.ActivityCostListActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwjyAgencyListActivity;
import com.lorsavio.legwork.ssly.activity.AllotOrderListActivity;
import com.lorsavio.legwork.ssly.activity.ScannerProductActivity;
import com.lorsavio.legwork.ssly.activity.SslyOrderInfoAddActivity;
import com.lorsavio.legwork.yxzwt.QkAddShop;
import com.lorsavio.lib.activity.VideoCaptureActivity;
import com.lorsavio.lib.core.activity.KaoQinActivity;
import com.lorsavio.lib.core.module.map.activity.SalesDistrubuteActivity;
import com.lorsavio.lib.core.module.map.activity.TrackPlayActivity;
import com.lorsavio.workflow.activity.WorkflowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mirorel.InOfSubmit;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seeded menus' items whose screen is tested under another item (the same screen with another
 * type, mode or filter): each is offered to its user and opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleMenuControlTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    /** Presses each item (in its folder when one is given) and checks the screen it opens. */
    private static void open(Activity menu, Object[][] items) {
        String folder = null;
        for (Object[] item : items) {
            if (item[0] != null && !item[0].equals(folder)) {
                Menus.press(menu, folder = (String) item[0]);
            }
            Menus.press(menu, (String) item[1]);
            Activity screen = Screens.next();
            assertEquals((String) item[1], item[2], screen.getClass());
            screen.finish();
        }
    }

    @Test
    public void demosItemsOpenTheirScreens() {
        open(Shops.home(port), new Object[][]{{null, "HHSB", ScannerProductActivity.class}, {null, "qk_store_update", QkAddShop.class},
                {null, "hwsp_activitycost_list_todo", ActivityCostListActivity.class}, {null, "hwsp_activitycost_list_done", ActivityCostListActivity.class},
                {null, "bdjd_job_ticket_search_mgr", BdjdJobTicketSearchActvity.class},
                {null, "TASK", TaskInfoActivity.class}, {null, "comm_submit_out", InOfSubmit.class}, {null, "yplz", VideoCaptureActivity.class},
                {null, "fp_info_del", JzfpInfoSearchActivity.class},
                {null, "czrb_kqsb", KaoQinActivity.class},
                {"ORDERINFOMGR", "ORDER_HANDLED", WorkflowListActivity_agency.class}, {"ORDERINFOMGR", "ORDER_COMPLETED", WorkflowListActivity_agency.class},
                {"ORDERINFOMGR", "ORDER_NEW2", SslyOrderInfoAddActivity.class}, {"ORDERINFOMGR", "ORDER_COMPLETED_NEW", WorkflowListActivity.class},
                {"ORDERINFOMGR", "wx_handing_task_order", WorkflowListActivity.class}, {"ORDERINFOMGR", "wx_complete_task_order", WorkflowListActivity.class}});
    }

    @Test
    public void managersTrackItemsOpenTheirScreens() {
        Started.signedIn(port, "13800000002", "Manager@2024");
        open(Screens.next(), new Object[][]{{"manager_menu_trail", "TRACK_PLAYBACK_2", TrackPlayActivity.class},
                {"manager_menu_trail", "YWYFB_2", SalesDistrubuteActivity.class}});
    }

    /** 王五's store is a branch: 调拨管理 keeps the lists of the allots it receives. */
    @Test
    public void branchStoresAllotListsOpen() {
        Started.signedIn(port, "13800000003", "Sales@2025");
        Activity menu = Screens.next();
        Menus.press(menu, "ssly_allot_manage");
        Screens.waitUntil("the folder", () -> Menus.names(menu).contains("处理中调拨"));
        for (String code : new String[]{"ssly_allotlist_sub_doing", "ssly_allotlist_sub_done"}) {
            Menus.press(menu, code);
            Activity list = Screens.next();
            assertEquals(AllotOrderListActivity.class, list.getClass());
            list.finish();
        }
        assertEquals(java.util.List.of("待接收调拨", "处理中调拨", "已处理调拨"), Menus.names(menu));
    }

    @Test
    public void kwjysOweReportOpensTheAgencies() {
        Session.signIn(Session.register(port, "kwjy", "13900000001"), "Sales@2024");
        Activity update = Screens.next();
        Screens.waitUntil("sign-in's data", update::isFinishing);
        open(Screens.next(), new Object[][]{{"kw_agency_manager", "kw_bound_submit_owe", KwjyAgencyListActivity.class}});
    }
}
