package com.lorsavio.legwork.ssly.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.RefreshableView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SslyOrderTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The screen of the item with that code, pressed on the menu (in its folder when one is given). */
    private static Activity open(Activity menu, String folder, String code) {
        if (folder != null) {
            // 调拨管理 asks the server for the user's store before it opens.
            Menus.press(menu, folder);
            Screens.waitUntil("the folder", () -> !Menus.names(menu).contains("调拨管理"));
        }
        Menus.press(menu, code);
        return Screens.next();
    }

    /** Picks the first row of the InfoSelectWithWebActivity that caller started. */
    private static void pickFirst(Activity caller) {
        Activity pick = Started.forResult(caller);
        assertEquals(com.lorsavio.lib.activity.InfoSelectWithWebActivity.class, pick.getClass());
        ListView rows = pick.findViewById(R.id.list_view);
        Started.settle("the choices", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        Started.back(pick);
    }

    @Test
    public void allotOrderIsSentAndListedInTheRecords() {
        // 张三 keeps the main store, which allots to its branches.
        Activity menu = Shops.home(port);
        Activity order = open(menu, "ssly_allot_manage", "ssly_order_allot");
        assertEquals(SslyOrderInfoAddActivity.class, order.getClass());
        order.findViewById(R.id.btn_temp).performClick();
        assertEquals("请选择调拨分店！", Screens.lastToast());
        order.findViewById(R.id.branch_store_selectview).performClick();
        pickFirst(order);
        order.findViewById(R.id.branch_emp_selectview).performClick();
        pickFirst(order);

        order.findViewById(R.id.btn_add).performClick();
        Activity select = Started.forResult(order);
        ExpandableListView tree = select.findViewById(R.id.expandableListView);
        Screens.waitUntil("the products", () -> tree.getExpandableListAdapter() != null);
        Screens.pick(tree, "饮用水");
        Screens.pick(tree, "茶饮料");
        Screens.row(tree, "纯净水 1.5L").findViewById(R.id.ag_adapteritem_checkimg).performClick();
        Screens.row(tree, "绿茶 500ml").findViewById(R.id.ag_adapteritem_checkimg).performClick();
        select.findViewById(R.id.btn_temp).performClick();
        Started.back(select);
        // The picked lines fold 基本信息 away (its mark turns to +); a press on it opens it again.
        assertEquals(View.GONE, order.findViewById(R.id.orderinfo_contentinfo).getVisibility());
        Screens.press(order.getWindow().getDecorView(), "基本信息");
        assertEquals(View.VISIBLE, order.findViewById(R.id.orderinfo_contentinfo).getVisibility());
        ListView lv = order.findViewById(R.id.upload_info_listview);
        Started.quantity(lv, 0).setText("3");
        Started.quantity(lv, 1).setText("2");
        order.findViewById(R.id.btn_temp).performClick();
        Started.confirm();
        Screens.waitUntil("the allot sent", () -> "处理成功！".equals(Screens.lastToast()));

        order.finish();
        Activity records = open(menu, null, "ssly_allotlist_main");
        assertEquals(AllotOrderListActivity.class, records.getClass());
        RefreshableView list = records.findViewById(R.id.panel_listview);
        Started.settle("the records", () -> ((ListView) list.findViewById(R.id.list_view)).getAdapter() != null);
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        // It shows its number, of today's allots the first, and who sent it.
        String shown = Screens.text(rows.getAdapter().getView(0, null, rows));
        String number = "DB" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "001";
        assertTrue(shown, shown.contains(number) && shown.contains("发起人:张三"));

        // 王五 of the branch store it was sent to: 调拨管理 counts it beside the two seeded ones, 待接收调拨 lists it with its lines.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Started.signedIn(port, "13800000003", "Sales@2025");
        Activity branch = Screens.next();
        Menus.press(branch, "ssly_allot_manage");
        Screens.waitUntil("the allots to receive counted", () -> "3".equals(Menus.badge(branch, "待接收调拨")));
        Menus.press(branch, "ssly_allotlist_sub_todo");
        ListView todo = Screens.next().findViewById(R.id.list_view);
        Started.settle("the allots to receive", () -> todo.getAdapter() != null && todo.getAdapter().getCount() == 3);
        assertTrue(Screens.text(todo.getAdapter().getView(2, null, todo)).contains(number));
        Screens.row(todo, 2).findViewById(R.id.item_contentlayout).performClick();
        ListView lines = Screens.next().findViewById(R.id.panel_listview);
        Screens.waitUntil("its lines", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
        assertEquals("产品名称:绿茶 500ml\n产品数量:3\n", Screens.text(lines.getAdapter().getView(0, null, lines)));
    }

    @Test
    public void scannedReturnIsReported() {
        Activity scan = open(Shops.home(port), null, "SSLYTHSB");
        assertEquals(ScannerProductActivity.class, scan.getClass());
        scan.findViewById(R.id.scanneredit).performClick();
        assertEquals("二维码数值不能为空", Screens.lastToast());
        EditText code = scan.findViewById(R.id.scanner_edit);
        code.setText("6901234567001");
        scan.findViewById(R.id.scanneredit).performClick();
        code.setText("6901234567003");
        scan.findViewById(R.id.scanneredit).performClick();
        assertEquals(2, ((ListView) scan.findViewById(R.id.listview_sureproduce)).getAdapter().getCount());

        scan.findViewById(R.id.btn_temp).performClick();
        Activity report = Screens.next();
        assertEquals(returnOrSwapReportActivity.class, report.getClass());
        // A count past the int range is refused, and the field can still be put right.
        ListView lv = report.findViewById(R.id.upload_info_listview);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 2000);
        EditText count = lv.getChildAt(0).findViewById(R.id.tv_produceNumber);
        count.setText("99999999999");
        assertEquals("输入的数字超出范围", Screens.lastToast());
        count.setText("1");
        report.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the return sent", () -> "处理成功！".equals(Screens.lastToast()));
    }

    /** The 销售报表 of those barcodes, scanned on the scan screen of 销售上报 (SSLYXXSB). */
    private static Activity salesReport(Activity scan, String... barcodes) {
        EditText code = scan.findViewById(R.id.scanner_edit);
        for (String barcode : barcodes) {
            code.setText(barcode);
            scan.findViewById(R.id.scanneredit).performClick();
        }
        scan.findViewById(R.id.btn_temp).performClick();
        Activity report = Started.forResult(scan);
        assertEquals(SalesReportActivity.class, report.getClass());
        return report;
    }

    /** The buyer's form of the report, filled by 查询 from that phone. */
    private static void query(Activity report, String phone) {
        ((EditText) report.findViewById(R.id.order_salesrTel)).setText(phone);
        // 查询 beside 手机号码 shows the button's picture with its word, not a tick box.
        android.widget.ImageView query = report.findViewById(R.id.order_selectSales);
        assertEquals(R.drawable.button_background, shadowOf(query.getDrawable()).getCreatedFromResId());
        assertEquals("查询\n", Screens.text((View) query.getParent()));
        query.performClick();
        EditText name = report.findViewById(R.id.order_salesrName);
        Screens.waitUntil("the buyer", () -> name.getText().length() > 0);
    }

    private static String shown(Activity report, int id) {
        return ((android.widget.TextView) report.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedSaleIsReportedForTheCustomerFoundByPhone() {
        Activity scan = open(Shops.home(port), null, "SSLYXXSB");
        Activity report = salesReport(scan, "6901234567001", "6901234567003", "6901234567003");
        assertEquals(2, ((ListView) report.findViewById(R.id.upload_info_listview)).getAdapter().getCount());
        // At the products' sale prices: one 矿泉水 at 28, two 绿茶 at 52.
        assertEquals("132.00", shown(report, R.id.order_totalfunds));
        // The buyer's form takes the screen's room from its top as the screen opens: its fields show whole, not through a strip.
        support.Finger.frame(report.getWindow().getDecorView());
        for (int id : new int[]{R.id.order_salesrName, R.id.order_selectSales, R.id.order_salesraddres, R.id.order_salesrBBrelative, R.id.order_babyage}) {
            View field = report.findViewById(id);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(field.getResources().getResourceEntryName(id), field.getGlobalVisibleRect(seen) && seen.height() == field.getHeight());
        }
        report.findViewById(R.id.btn_temp).performClick();
        assertEquals("购买者姓名不能为空", Screens.lastToast());

        // A new buyer, typed in, is found by his phone on his next sale with what was sent for him.
        int[] fields = {R.id.order_salesrName, R.id.order_salesraddres, R.id.order_salesrBBrelative, R.id.order_babymonth,
                R.id.order_currentproduce, R.id.orderinfo_remark};
        String[] buyer = {"孙八", "和平路5号", "父亲", "14", "2段奶粉", "送货上门"};
        ((EditText) report.findViewById(R.id.order_salesrTel)).setText("13900000010");
        for (int i = 0; i < fields.length; i++) {
            ((EditText) report.findViewById(fields[i])).setText(buyer[i]);
        }
        report.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the sale sent", report::isFinishing);
        assertEquals("处理成功！", Screens.lastToast());
        com.alibaba.fastjson.JSONObject sale = stubserver.StubServer.store.table("jxc_sales").getJSONObject(0);
        assertEquals("和平路5号", sale.getString("addr"));
        assertEquals("2", sale.getJSONArray("items").getJSONObject(1).getString("num"));
        Started.back(report);

        Activity next = salesReport(scan, "6901234567001");
        query(next, "13900000010");
        for (int i = 0; i < fields.length; i++) {
            assertEquals(buyer[i], shown(next, fields[i]));
        }
        // What he tells anew is what his sale after that finds.
        ((EditText) next.findViewById(R.id.order_currentproduce)).setText("3段奶粉");
        next.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the next sale sent", next::isFinishing);
        Started.back(next);
        Activity third = salesReport(scan, "6901234567003");
        query(third, "13900000010");
        assertEquals("3段奶粉", shown(third, R.id.order_currentproduce));
    }

    @Test
    public void receivedAllotIsCheckedScannedIntoStockAndCompleted() {
        // 王五 keeps the branch store, which receives the allots.
        Started.signedIn(port, "13800000003", "Sales@2025");
        Activity todo = open(Screens.next(), "ssly_allot_manage", "ssly_allotlist_sub_todo");
        assertEquals("待接收调拨", ((android.widget.TextView) todo.findViewById(R.id.title)).getText().toString());
        ListView rows = todo.findViewById(R.id.list_view);
        Started.settle("the allots", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        Screens.row(rows, 0).findViewById(R.id.item_contentlayout).performClick();
        Activity detail = Screens.next();
        ListView lines = detail.findViewById(R.id.panel_listview);
        Screens.waitUntil("the order lines", () -> lines.getAdapter() != null);
        // A screen that something else started meanwhile (what an earlier test left running) is left aside.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        detail.findViewById(R.id.order_handlebtn).performClick();
        Activity check = Started.forResult(detail);
        assertEquals(ProductSureOroverForm.class, check.getClass());
        ListView products = check.findViewById(R.id.listview_sureproduce);
        Screens.waitUntil("the check list", () -> products.getAdapter() != null);
        assertEquals(2, products.getAdapter().getCount());
        String shown = Screens.text(products.getAdapter().getView(0, null, products));
        assertTrue(shown, shown.contains("0/2"));
        check.findViewById(R.id.img_overorder).performClick();
        assertEquals("订单暂未完成", Screens.lastToast());

        check.findViewById(R.id.img_goodssure).performClick();
        Activity scan = Started.forResult(check);
        EditText code = scan.findViewById(R.id.scanner_edit);
        for (String barcode : new String[]{"6901234567001", "6901234567001", "6901234567003", "6901234567003"}) {
            code.setText(barcode);
            scan.findViewById(R.id.scanneredit).performClick();
        }
        scan.findViewById(R.id.btn_temp).performClick();
        Activity report = Started.forResult(scan);
        assertEquals(InventoryReportActivity.class, report.getClass());
        report.findViewById(R.id.btn_temp).performClick();
        assertEquals("绿茶 500ml产品入库数量不能大于库存总数量", Screens.lastToast());
        ListView lv = report.findViewById(R.id.upload_info_listview);
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 2000);
        // Every line's count is checked, not the first one's alone.
        ((EditText) lv.getChildAt(1).findViewById(R.id.tv_produceNumber)).setText("");
        report.findViewById(R.id.btn_temp).performClick();
        assertEquals("输入数字不正确，请确认后在提交", Screens.lastToast());
        ((EditText) lv.getChildAt(1).findViewById(R.id.tv_produceNumber)).setText("1");
        report.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the stock sent", () -> report.isFinishing());
        assertEquals("处理成功！", Screens.lastToast());
        Started.back(report);
        Started.back(scan);

        Screens.waitUntil("the checked counts", () -> Screens.text(products.getAdapter().getView(1, null, products)).contains("1/1"));
        assertTrue(Screens.text(products.getAdapter().getView(0, null, products)).contains("2/2"));
        check.findViewById(R.id.img_overorder).performClick();
        Screens.waitUntil("the allot completed", check::isFinishing);
        Started.back(check);
        assertEquals("已完成", stubserver.StubServer.store.findOne("jxc_order", java.util.Map.of("id", "o101")).getString("state"));
    }
}
