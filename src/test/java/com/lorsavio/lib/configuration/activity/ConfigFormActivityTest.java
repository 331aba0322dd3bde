package com.lorsavio.lib.configuration.activity;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.chartcell.BarChartGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ShrinkableViewContainerCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleInfo;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleRowInfo;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.activity.InfoSelectWithWebActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.tree.Node;
import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.activity.MultiSelectWithConditionActivity;
import com.lorsavio.lib.activity.TreeDataSelectActivity;
import com.lorsavio.lib.activity.TreeSelectWithWebActivity;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.configuration.util.ChartUtil;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MultiSelectNewActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.im2.ImMessageHandler;
import app.res2.DrawableRes2;
import app.util2.EventBusUtil;
import de.greenrobot.event.EventBus;
import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Results;
import support.Screens;
import support.Session;
import support.Started;
import support.TabScreens;
import support.Tasks;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class ConfigFormActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
        // The bus outlives a test in the test JVM as no app's run does: screens a test left open take no events of the next.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // The app's IM handler, which its process puts on the bus once as it loads, is on the new one too.
        EventBusUtil.register(ImMessageHandler.getInstance());
    }

    /**
     * The follow-up form of the menu, defined on the server: each cell takes its input (a shop, a
     * date, a type by SQL, an area of a tree, several product types, a text, a hidden value), a
     * missing required field is refused, and the submit is kept by the server.
     */
    @Test
    public void followUpFormTakesEachCellAndSubmits() throws Exception {
        ConfigFormActivity form = followUpForm();
        ModuleView cells = cells(form);
        View submit = form.findViewById(ViewIds.right_image_btn);

        Taps.pause();
        submit.performClick();
        assertEquals("请选择门店信息！", Screens.lastToast());

        cells.getViewByKey("storeid").performClick();
        InfoSelectActivity shops = (InfoSelectActivity) Screens.next();
        pick(form, shops, DrawableRes2.list_view, "人民路便利店", 4);

        View date = cells.getViewByKey("visitdate");
        date.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2025, 4, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        cells.getViewByKey("feedbacktype").performClick();
        InfoSelectWithConditionActivity types = (InfoSelectWithConditionActivity) Screens.next();
        pick(form, types, DrawableRes2.list_view, "服务", 3);

        cells.getViewByKey("areaid").performClick();
        TreeDataSelectActivity tree = (TreeDataSelectActivity) Screens.next();
        ListView nodes = tree.findViewById(DrawableRes2.tree_list);
        Screens.waitUntil("the tree", () -> nodes.getAdapter() != null);
        assertTrue(Screens.text(tree.getWindow().getDecorView()).startsWith("返回\n数据选择\n华东区\n"));
        row(nodes, "华东区").performClick();
        row(nodes, "上海市").performClick();
        // Each child's words start right of its parent's, and those of one level at one place, a leaf's as a branch's.
        assertTrue(Screens.rightOf(name(nodes, "上海市"), name(nodes, "华东区")) && Screens.rightOf(name(nodes, "黄浦区"), name(nodes, "上海市")));
        for (String[] level : new String[][] {{"上海市", "杭州市"}, {"黄浦区", "静安区"}}) {
            assertFalse(level[1], Screens.rightOf(name(nodes, level[0]), name(nodes, level[1])) || Screens.rightOf(name(nodes, level[1]), name(nodes, level[0])));
        }
        row(nodes, "黄浦区").performClick();
        Results.back(form, tree);

        cells.getViewByKey("producttypes").performClick();
        MultiSelectNewActivity multi = (MultiSelectNewActivity) Screens.next();
        ListView products = multi.findViewById(res.IdRes.multiselect_list);
        Screens.pick(products, "饮用水");
        // The picked row shows the ✓, the one not yet picked the plain box.
        assertEquals(R.drawable.checkbox_checked, Screens.mark(products, 0));
        assertEquals(R.drawable.checkbox_unchecked, Screens.mark(products, 1));
        Screens.pick(products, "茶饮料");
        Screens.press(multi.getWindow().getDecorView(), "确定");
        Results.back(form, multi);

        Taps.pause();
        submit.performClick();
        assertEquals("回访内容信息不能为空", Screens.lastToast());
        ((EditText) cells.getViewByKey("content")).setText("门店希望增加陈列");
        ImageOperateView photos = (ImageOperateView) cells.getViewByKey("photos");
        Photos.take(form, photos);
        // The photo taken opens full size.
        GridView grid = find(photos, GridView.class);
        Screens.row(grid, 0).findViewById(app.res2.IdRes.item_image).performClick();
        ZoomableImgShowActivity zoom = (ZoomableImgShowActivity) Screens.next();
        assertEquals("1/1", ((TextView) zoom.findViewById(DrawableRes2.page_indicator)).getText().toString());
        zoom.finish();
        Taps.pause();
        submit.performClick();
        Screens.waitUntil("the submit", form::isFinishing);
        assertEquals("数据上报成功。", Screens.lastToast());

        JSONObject row = StubServer.store.table("crm_followup").getJSONObject(0);
        assertEquals("s001", row.get("storeid"));
        assertEquals("2025-05-20", row.get("visitdate"));
        assertEquals("fk2", row.get("feedbacktype"));
        assertEquals("111", row.get("areaid"));
        assertEquals("c01,c02", row.get("producttypes"));
        assertEquals("门店希望增加陈列", row.get("content"));
        assertEquals("1", row.get("visittype"));
        assertEquals(1, row.getJSONArray("files").size());
    }

    /** A node of the tree screen copies itself with its children, apart from the original. */
    @Test
    public void treeNodeCopiesItselfWithItsChildren() {
        Node area = new Node("11", "华东区");
        area.childList.add(new Node("111", "上海市", "11"));
        Object copy = area.clone();
        assertTrue(copy instanceof Node && copy != area);
        assertEquals("上海市", ((Node) copy).childList.get(0).name);
    }

    /**
     * The follow-up form's button opens the complaint form with the shop it carries; the complaint
     * needs only its kind then, takes the products concerned with their counts, and is kept by the
     * server.
     */
    @Test
    public void buttonOpensTheNextFormWithTheShopItCarries() throws Exception {
        ConfigFormActivity form = followUpForm();
        ModuleView cells = cells(form);
        cells.getViewByKey("storeid").performClick();
        pick(form, (InfoSelectActivity) Screens.next(), DrawableRes2.list_view, "解放街超市", 4);

        Taps.pause();
        find(cells.getViewByKey("tocomplaint"), Button.class).performClick();
        ConfigFormActivity complaint = (ConfigFormActivity) Screens.next();
        ModuleView complaintCells = cells(complaint);
        // The form takes the values handed in once its own thread has read its local data.
        Screens.waitUntil("the shop carried", () -> "s002".equals(complaintCells.getUnit("storeid").getValue()));
        View submit = complaint.findViewById(ViewIds.right_image_btn);
        Taps.pause();
        submit.performClick();
        assertEquals("请选择投诉类型信息！", Screens.lastToast());

        complaintCells.getViewByKey("kind").performClick();
        pick(complaint, Screens.next(), DrawableRes2.list_view, "物流", 3);

        // The products concerned, picked from a search of the product types, each with its count.
        complaintCells.getViewByKey("products").findViewById(DrawableRes2.add_button).performClick();
        MultiSelectWithConditionActivity products = (MultiSelectWithConditionActivity) Screens.next();
        ListView list = products.findViewById(DrawableRes2.selectList);
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) products.findViewById(DrawableRes2.searchEdit)).setText("茶");
        assertEquals("茶饮料", list.getAdapter().getItem(0));
        ((EditText) products.findViewById(DrawableRes2.searchEdit)).setText("");
        products.findViewById(DrawableRes2.submitButton).performClick();
        assertEquals("请选择数据", Screens.lastToast());
        Screens.pick(list, "饮用水");
        assertEquals(R.drawable.checkbox_checked, Screens.mark(list, 0));
        assertEquals(R.drawable.checkbox_unchecked, Screens.mark(list, 1));
        Screens.pick(list, "茶饮料");
        products.findViewById(DrawableRes2.submitButton).performClick();
        Results.back(complaint, products);
        // Both products chosen show on the form at once, each with room for its count.
        ListView chosen = complaintCells.getViewByKey("products").findViewById(DrawableRes2.list_view);
        ((EditText) Screens.row(chosen, 1).findViewById(DrawableRes2.count_edit)).setText("5");
        String shown = Screens.text(chosen);
        assertTrue(shown, shown.contains("饮用水") && shown.contains("茶饮料"));
        ((EditText) Screens.row(chosen, 0).findViewById(DrawableRes2.count_edit)).setText("3");
        Taps.pause();
        submit.performClick();
        Screens.waitUntil("the submit", complaint::isFinishing);
        JSONObject row = StubServer.store.table("crm_complaint").getJSONObject(0);
        assertEquals("s002", row.get("storeid"));
        assertEquals("物流", row.get("kind"));
        assertEquals(Set.of("c01:3", "c02:5"), Set.of(line(row, 0), line(row, 1)));
    }

    private static String line(JSONObject row, int i) {
        JSONObject item = row.getJSONArray("items").getJSONObject(i);
        return item.get("productid") + ":" + item.get("num");
    }

    /**
     * The complaint form's cities are picked in the server's tree: a province opens its cities,
     * two are checked, and the form shows them and submits their keys.
     */
    @Test
    public void complaintPicksCitiesOfAProvinceInTheWebTree() throws Exception {
        ConfigFormActivity form = followUpForm();
        cells(form).getViewByKey("storeid").performClick();
        pick(form, (InfoSelectActivity) Screens.next(), DrawableRes2.list_view, "解放街超市", 4);
        Taps.pause();
        find(cells(form).getViewByKey("tocomplaint"), Button.class).performClick();
        ConfigFormActivity complaint = (ConfigFormActivity) Screens.next();
        ModuleView complaintCells = cells(complaint);
        // The form takes the values handed in once its own thread has read its local data.
        Screens.waitUntil("the shop carried", () -> "s002".equals(complaintCells.getUnit("storeid").getValue()));

        Button cities = (Button) complaintCells.getViewByKey("cities");
        cities.performClick();
        TreeSelectWithWebActivity provinces = (TreeSelectWithWebActivity) Screens.next();
        ListView provinceRows = find(provinces.findViewById(DrawableRes2.refresh_view), ListView.class);
        Started.settle("the provinces", () -> provinceRows.getAdapter() != null && provinceRows.getAdapter().getCount() == 2);
        provinces.findViewById(DrawableRes2.btn_confirm).performClick();
        assertEquals("请选择设备！", Screens.lastToast());
        provinceRows.performItemClick(null, 1, 1);
        TreeSelectWithWebActivity cityList = (TreeSelectWithWebActivity) Screens.next();
        ListView cityRows = find(cityList.findViewById(DrawableRes2.refresh_view), ListView.class);
        Started.settle("the province's cities", () -> cityRows.getAdapter() != null && cityRows.getAdapter().getCount() == 2);
        for (int i = 0; i < 2; i++) {
            Screens.row(cityRows, i).findViewById(DrawableRes2.cbCheckAll).performClick();
        }
        cityList.findViewById(DrawableRes2.btn_confirm).performClick();
        Results.back(provinces, cityList);
        provinces.findViewById(DrawableRes2.btn_confirm).performClick();
        // Both levels are the same screen, so Robolectric keys the form's request to the last
        // one started; the result is handed back under the cell's id as Android does.
        assertTrue(provinces.isFinishing());
        complaint.onActivityResult(8, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        assertEquals(Set.of("南京市", "无锡市"), Set.of(cities.getText().toString().split(",")));

        complaintCells.getViewByKey("kind").performClick();
        pick(complaint, Screens.next(), DrawableRes2.list_view, "物流", 3);
        Taps.pause();
        complaint.findViewById(ViewIds.right_image_btn).performClick();
        Screens.waitUntil("the submit", complaint::isFinishing);
        JSONObject row = StubServer.store.table("crm_complaint").getJSONObject(0);
        assertEquals(Set.of("320100", "320200"), Set.of(row.getString("cities").split(",")));
    }

    /**
     * 张三's to-do complaint opens in its configured form; the form's workflow buttons follow the
     * task: 签收 claims it, then 处理完成 completes it with the result written in the form, which
     * the server keeps with the complaint and the item opened again from 已办任务 shows.
     */
    @Test
    public void toDoComplaintOpensItsFormWhoseButtonsClaimAndCompleteIt() throws Exception {
        Activity menu = Session.toMenu(Backend.start(), "13800000001", "Sales@2024");
        ConfigFormActivity form = (ConfigFormActivity) Tasks.open(menu, "客户投诉处理：解放街超市");
        View shown = form.getWindow().getDecorView();
        Screens.waitUntil("the complaint's buttons", () -> Tasks.withText(shown, "签收") != null);

        Taps.pause();
        Tasks.withText(shown, "签收").performClick();
        Screens.waitUntil("the claimed task's buttons", () -> Tasks.withText(shown, "处理完成") != null);
        assertNull(Tasks.withText(shown, "签收"));
        assertEquals(1, StubServer.store.findOne("wf_task", Map.of("id", "t906")).getIntValue("status"));

        ((EditText) cells(form).getViewByKey("result")).setText("已补发货品");
        Tasks.withText(shown, "处理完成").performClick();
        Screens.waitUntil("the completion", form::isFinishing);
        JSONObject task = StubServer.store.findOne("wf_task", Map.of("id", "t906"));
        assertEquals("true", task.getString("done"));
        assertEquals(7, task.getIntValue("status"));
        // Opened again from 已办任务, the complaint shows the result it was handled with.
        ModuleView again = cells(Tasks.openDone(menu, "客户投诉处理：解放街超市"));
        Screens.waitUntil("the result", () -> "已补发货品".equals(Screens.text(again.getViewByKey("result")).trim()));
        // The server keeps it with the complaint.
        assertEquals("已补发货品", StubServer.store.findOne("crm_complaint", Map.of("id", "cp01")).get("result"));
    }

    /**
     * The follow-up form keeps what it sends: sent while the server is down, the follow-up waits
     * in 草稿箱 among the submits kept offline, stays there through 清空草稿, and is sent from
     * there once the server answers.
     */
    @Test
    public void followUpSentWhileTheServerIsDownIsKeptAndSentAgain() throws Exception {
        ConfigFormActivity form = followUpForm();
        ModuleView cells = cells(form);
        cells.getViewByKey("storeid").performClick();
        pick(form, (InfoSelectActivity) Screens.next(), DrawableRes2.list_view, "人民路便利店", 4);
        cells.getViewByKey("visitdate").performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2025, 4, 21);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the date", () -> Screens.text(cells.getViewByKey("visitdate")).contains("2025-05-21"));
        ((EditText) cells.getViewByKey("content")).setText("断网时的回访");
        Menus.open(home, "业务", "客户投诉");
        Activity complaint = Screens.next();
        cells(complaint);
        int port = Integer.parseInt(StubServer.getBaseUrl().replaceAll(".*:(\\d+).*", "$1"));
        int mqttPort = Integer.parseInt(StubServer.getMqttUrl().replaceAll(".*:", ""));
        StubServer.stop();
        Taps.pause();
        form.findViewById(ViewIds.right_image_btn).performClick();

        // Android runs the app's caching service once started or bound; under Robolectric the test does.
        Application application = RuntimeEnvironment.getApplication();
        OfflineCachingService service = Robolectric.buildService(OfflineCachingService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, OfflineCachingService.class), service.onBind(null));
        Menus.tap(home, "草稿箱");
        Activity caching = Screens.next();
        caching.findViewById(ViewIds.submitCachingDataBtn).performClick();
        ListView[] kept = new ListView[1];
        Screens.waitUntil("the follow-up kept", () -> served(service, () -> (kept[0] = shownList(caching)) != null
                && kept[0].getAdapter() != null && kept[0].getAdapter().getCount() == 1));
        assertTrue(Screens.text(kept[0].getAdapter().getView(0, null, kept[0])).contains("客户回访"));
        // 客户投诉's 清空草稿 clears the drafts saved, not the follow-up waiting to be sent.
        Taps.pause();
        complaint.findViewById(ViewIds.clear_all).performClick();
        complaint.findViewById(ViewIds.back_img).performClick();

        StubServer.start(port, mqttPort, null);
        caching.findViewById(app.res.ViewIds.actionButton).performClick();
        Screens.waitUntil("the follow-up sent", () -> served(service, () -> shownList(caching).getAdapter().getCount() == 0));
        assertEquals("断网时的回访", StubServer.store.table("crm_followup").getJSONObject(0).getString("content"));
    }

    /** The list of the shown tab of 草稿箱 (each tab's list has the same id). */
    private static ListView shownList(Activity caching) {
        return shown(caching.getWindow().getDecorView());
    }

    private static ListView shown(View view) {
        if (!view.isShown()) return null;
        if (view instanceof ListView && view.getId() == app.res.ViewIds.dataListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = shown(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Hands the caching service the commands the app started it with; then answers whether done holds. */
    private static boolean served(OfflineCachingService service, java.util.function.BooleanSupplier done) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service.onStartCommand(i, 0, 1);
        }
        return done.getAsBoolean();
    }

    /**
     * The complaint form keeps drafts: 保存草稿 keeps what is filled in, 草稿箱 lists it alone (not
     * the forms of 信息采集's tabs, looked at and left before), and the draft opens the form again
     * with it, to be sent.
     */
    @Test
    @Config(shadows = {TabScreens.class, TabScreens.Spec.class, TabScreens.Screen.class, TabScreens.Embedded.class})
    public void complaintSavedAsADraftIsSentFromTheDraftsBox() throws Exception {
        Device.grantAll();
        Activity login = Session.register(Backend.start(), "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        home = Screens.next();
        Menus.press(home, "tabhost_info_submit");
        TabActivity tabs = (TabActivity) Screens.next();
        Activity family = tabs.getLocalActivityManager().getActivity("tab1");
        ((EditText) family.findViewById(R.id.etName)).setText("李小河");
        Button saved = family.findViewById(R.id.btn_temp);
        saved.performClick();
        Screens.waitUntil("the family saved", () -> "修改".contentEquals(saved.getText()));
        for (int tab = 1; tab < 4; tab++) {
            tabs.getTabWidget().getChildTabViewAt(tab).performClick();
            cells(tabs.getLocalActivityManager().getCurrentActivity());
        }
        tabs.getTabWidget().getChildTabViewAt(0).performClick();
        family.findViewById(R.id.btn_back).performClick();
        assertTrue(family.isFinishing());
        // Android then finishes the tab screen and destroys it with its tabs' pages; Robolectric leaves that to the test.
        for (int tab = 1; tab <= 4; tab++) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(tabs.getLocalActivityManager().getActivity("tab" + tab));
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(tabs);
        Menus.open(home, "业务", "客户投诉");
        ConfigFormActivity complaint = (ConfigFormActivity) Screens.next();
        ModuleView cells = cells(complaint);
        assertEquals(View.VISIBLE, complaint.findViewById(ViewIds.drafts_layout).getVisibility());
        find(cells.getViewByKey("storeid"), Button.class).performClick();
        InfoSelectWithWebActivity shops = (InfoSelectWithWebActivity) Screens.next();
        ListView shopList = find(shops.findViewById(DrawableRes2.refreshable_view), ListView.class);
        Started.settle("the shops", () -> shopList.getAdapter() != null && shopList.getAdapter().getCount() >= 3);
        ((EditText) shops.findViewById(DrawableRes2.search_edit)).setText("超市");
        shops.findViewById(DrawableRes2.btn_search).performClick();
        Screens.waitUntil("the shop found", () -> shopList.getAdapter().getCount() == 1);
        shopList.performItemClick(null, 0, 0);
        Results.back(complaint, shops);
        cells.getViewByKey("kind").performClick();
        pick(complaint, Screens.next(), DrawableRes2.list_view, "物流", 3);
        Taps.pause();
        complaint.findViewById(ViewIds.save_draft).performClick();
        Screens.waitUntil("the draft kept", () -> Database.execQuery(complaint, "select id from draftsdatainfo where datatype = 'crm_complaint'", null).size() == 1);

        Menus.tap(home, "草稿箱");
        Activity drafts = Screens.next();
        ListView[] list = new ListView[1];
        Screens.waitUntil("the drafts listed", () -> (list[0] = shownList(drafts)) != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            listed.add(Screens.text(list[0].getAdapter().getView(i, null, list[0])).split("\n")[0]);
        }
        assertEquals(List.of("客户投诉"), listed);
        Screens.row(list[0], 0).findViewById(res.base.ViewIds.itemContainer).performClick();
        ConfigFormActivity again = (ConfigFormActivity) Screens.next();
        ModuleView draftCells = cells(again);
        Screens.waitUntil("the draft's shop", () -> "s002".equals(draftCells.getUnit("storeid").getValue()));
        Taps.pause();
        again.findViewById(ViewIds.right_image_btn).performClick();
        Screens.waitUntil("the submit", again::isFinishing);
        JSONObject row = StubServer.store.table("crm_complaint").getJSONObject(0);
        assertEquals("s002", row.get("storeid"));
        assertEquals("物流", row.get("kind"));
    }

    /**
     * The complaint form keeps drafts: 保存草稿 keeps what is filled in, and 清空草稿 on the form
     * opened again empties the drafts box and submits nothing.
     */
    @Test
    public void clearingTheDraftsEmptiesTheBoxWithoutSubmitting() throws Exception {
        Device.grantAll();
        Activity menu = signedIn(Backend.start());
        Menus.open(menu, "业务", "客户投诉");
        ConfigFormActivity form = (ConfigFormActivity) Screens.next();
        ModuleView cells = cells(form);
        cells.getViewByKey("kind").performClick();
        pick(form, Screens.next(), DrawableRes2.list_view, "物流", 3);
        Taps.pause();
        form.findViewById(ViewIds.save_draft).performClick();
        assertEquals("数据保存成功。", Screens.lastToast());
        assertFalse(Database.execQuery(form, "select id from draftsdatainfo", null).isEmpty());

        Menus.open(menu, "业务", "客户投诉");
        ConfigFormActivity again = (ConfigFormActivity) Screens.next();
        cells(again);
        Taps.pause();
        again.findViewById(ViewIds.clear_all).performClick();
        assertTrue(Database.execQuery(again, "select id from draftsdatainfo", null).isEmpty());
        assertTrue(StubServer.store.table("crm_complaint").isEmpty());
    }

    /** A collapsible container after ordinary rows joins them: the rows above it stay. */
    @Test
    public void collapsibleContainerKeepsTheRowsAboveIt() {
        ModuleRowInfo text = new ModuleRowInfo();
        text.addCellList(new TextViewCell());
        ShrinkableViewContainerCell container = new ShrinkableViewContainerCell();
        container.getModuleInfo().addRowList(text);
        ModuleRowInfo containerRow = new ModuleRowInfo();
        containerRow.addCellList(container);
        ModuleInfo module = new ModuleInfo();
        module.addRowList(text);
        module.addRowList(containerRow);
        ModuleView view = new ModuleView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setData(null, null, module, null, null, true);
        assertEquals(2, view.getChildCount());
    }

    /** A bar chart sorted by value moves each group's label with its bars. */
    @Test
    public void barsSortedByValueStayUnderTheirGroups() {
        BarChartGroupCell chart = new BarChartGroupCell();
        chart.setGroupIdKey("area");
        chart.setItemIdKey("kind");
        chart.setYaxisValueKey("num");
        List<Map<String, String>> rows = List.of(Map.of("area", "黄浦区", "kind", "门店", "num", "3"),
                Map.of("area", "静安区", "kind", "门店", "num", "1"));
        List<String> groups = new ArrayList<>();
        List<List<Double>> values = new ArrayList<>();
        ChartUtil.initDataSet(chart, rows, groups, values, new ArrayList<>());
        assertEquals(List.of("黄浦区", "静安区"), groups);
        assertEquals(List.of(3.0, 1.0), values.get(0));
    }

    /** The menu screen of the user signed in last. */
    private static Activity home;

    /** Signs in as 张三 and opens the follow-up form of the menu. */
    private static ConfigFormActivity followUpForm() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        return followUpForm(signedIn(port));
    }

    private static Activity signedIn(int port) {
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        return home = Screens.next();
    }

    /** Opens the follow-up form of the menu. */
    private static ConfigFormActivity followUpForm(Activity menu) {
        Menus.open(menu, "业务", "客户回访");
        ConfigFormActivity form = (ConfigFormActivity) Screens.next();
        // The form brings its shops and feedback types up to date in the background; their screens list what is kept.
        Screens.waitUntil("the shops kept", () -> Database.execQuery(form, "select id from t_store_info", null).size() == 4
                && Database.execQuery(form, "select id from t_common_dict where code = 'FKLX'", null).size() == 3);
        return form;
    }

    /** The form's cells, once the form has loaded its definition. */
    private static ModuleView cells(Activity form) {
        Screens.waitUntil("the form", () -> find(form.getWindow().getDecorView(), ModuleView.class) != null);
        return find(form.getWindow().getDecorView(), ModuleView.class);
    }

    /** Presses the row of that name in a selection screen's list of count rows, and hands its choice back to the form. */
    private static void pick(Activity form, Activity select, int listId, String name, int count) {
        ListView list = select.findViewById(listId);
        Screens.waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(count, list.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                Results.back(form, select);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static TextView name(ListView list, String name) {
        return Screens.row(list, name).findViewById(DrawableRes2.name_text);
    }

    private static View row(ListView list, String name) {
        return Screens.row(list, name).findViewById(DrawableRes2.root);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
