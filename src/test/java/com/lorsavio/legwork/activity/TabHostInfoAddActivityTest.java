package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.lib.view.RefreshableView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;
import support.TabScreens;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TabScreens.class, TabScreens.Spec.class, TabScreens.Screen.class, TabScreens.Embedded.class})
public class TabHostInfoAddActivityTest {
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

    @Test
    public void aFamilyIsAddedAndOpensTheOtherTabs() {
        Menus.press(Shops.home(port), "fp_info_add");
        Activity tabs = Screens.next();
        assertEquals(TabHostInfoAddActivity.class, tabs.getClass());
        TabWidget widget = ((TabActivity) tabs).getTabWidget();
        assertEquals(5, widget.getTabCount());
        assertFalse(widget.getChildTabViewAt(1).isClickable());
        Activity family = ((TabActivity) tabs).getLocalActivityManager().getActivity("tab1");
        assertEquals(FamilyInfoAddActivity.class, family.getClass());
        View submit = family.findViewById(R.id.btn_temp);
        Screens.waitUntil("the located form", () -> Screens.text(family.findViewById(R.id.locate)).contains("人民路"));

        submit.performClick();
        assertEquals("户主姓名不能为空", Screens.lastToast());

        ((EditText) family.findViewById(R.id.etName)).setText("王大山");
        ((EditText) family.findViewById(R.id.etPhone)).setText("13900000009");
        submit.performClick();
        Screens.waitUntil("the answer", () -> submit.getVisibility() == View.INVISIBLE);
        assertEquals("提交成功", Screens.lastToast());
        JSONObject home = StubServer.store.findOne("fp_jtxx", Map.of("name", "王大山"));
        assertEquals("13900000009", home.getString("mobile"));
        assertEquals("上海市黄浦区人民路1号", home.getString("addr"));
        assertEquals(home.getString("id"), PreferenceManager.getDefaultSharedPreferences(tabs).getString("fp_home_id", ""));
        assertTrue(widget.getChildTabViewAt(4).isClickable());
    }

    @Test
    public void aFamilyFoundIsChangedInItsTabs() {
        Activity tabs = zhaoLiu(Shops.home(port), "fp_info_modify");
        assertEquals(TabHostInfoSubmit.class, tabs.getClass());
        assertTrue(((TabActivity) tabs).getTabWidget().getChildTabViewAt(1).isClickable());
        Activity family = ((TabActivity) tabs).getLocalActivityManager().getActivity("tab1");
        assertEquals(FamilyInfoSubmitActivity.class, family.getClass());
        Button change = family.findViewById(R.id.btn_temp);
        assertEquals("修改", change.getText().toString());
        change.performClick();
        EditText phone = family.findViewById(R.id.etPhone);
        assertEquals("13900000001", phone.getText().toString());
        phone.setText("13900000002");
        change.performClick();
        Screens.waitUntil("the answer", () -> "提交成功".equals(Screens.lastToast()));
        assertEquals("13900000002", StubServer.store.findOne("fp_jtxx", Map.of("id", "fp01")).getString("mobile"));
    }

    /**
     * 信息采集 opens with no family: its family tab takes a new one, its fields picked from a list
     * saying so until picked (性别, the seeded lists and the area picked here), which opens the other tabs;
     * 贫困户信息修改 opens the family again with each pick shown by its name.
     */
    @Test
    public void infoCollectionTakesANewFamilyAndOpensTheOtherTabs() {
        Activity menu = Shops.home(port);
        Menus.press(menu, "tabhost_info_submit");
        Activity tabs = Screens.next();
        assertEquals(TabHostInfoSubmit.class, tabs.getClass());
        TabWidget widget = ((TabActivity) tabs).getTabWidget();
        assertFalse(widget.getChildTabViewAt(1).isClickable());
        Activity family = ((TabActivity) tabs).getLocalActivityManager().getActivity("tab1");
        assertEquals(FamilyInfoSubmitActivity.class, family.getClass());
        Button submit = family.findViewById(R.id.btn_temp);
        assertEquals("提交", submit.getText().toString());
        Screens.waitUntil("the located form", () -> Screens.text(family.findViewById(R.id.locate)).contains("人民路"));

        for (int id : new int[]{R.id.etSex, R.id.tvProperty, R.id.tvStand, R.id.tvSign, R.id.tvSignYear, R.id.tvReason, R.id.etBankName}) {
            TextView pick = family.findViewById(id);
            assertEquals("", pick.getText().toString());
            assertEquals("点击选择", String.valueOf(pick.getHint()));
        }
        // 出生日期's date takes the row beside its caption; the read-only copy stays hidden while editing.
        ViewGroup birthday = (ViewGroup) family.findViewById(R.id.birthday).getParent();
        assertEquals(birthday.getWidth() - birthday.getPaddingLeft() - birthday.getPaddingRight() - birthday.getChildAt(0).getWidth(),
                family.findViewById(R.id.birthday).getWidth());
        TextView sex = family.findViewById(R.id.etSex);
        sex.performClick();
        Activity sexes = Started.forResult(family);
        Screens.pick(sexes.findViewById(R.id.list_view), "女");
        Started.back(sexes);
        assertEquals("女", sex.getText().toString());

        // The lists come from the tables that the form refreshes as it opens; each pick's id is kept.
        Screens.waitUntil("the form's tables", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && Screens.text(d.getWindow().getDecorView()).contains("更新数据中")));
        Map<String, String> picked = new HashMap<>();
        Object[][] lists = {{R.id.tvProperty, "低保贫困户", "pkhsx", R.id.tvProperty2}, {R.id.tvStand, "省定标准", "sbbz", R.id.tvStand2},
                {R.id.tvSign, "未脱贫", "tpbs", R.id.tvSign2}, {R.id.etBankName, "中国邮政储蓄银行", "khh", R.id.etBankName2}};
        for (Object[] list : lists) {
            TextView field = family.findViewById((int) list[0]);
            field.performClick();
            Activity rows = Started.forResult(family);
            assertEquals(3, first(rows.getWindow().getDecorView(), ListView.class).getCount());
            Screens.pick(first(rows.getWindow().getDecorView(), ListView.class), (String) list[1]);
            picked.put((String) list[2], shadowOf(rows).getResultIntent().getStringExtra("infoid"));
            Started.back(rows);
            assertEquals(list[1], field.getText().toString());
        }
        TextView reason = family.findViewById(R.id.tvReason);
        reason.performClick();
        Activity reasons = Started.forResult(family);
        ListView reasonRows = first(reasons.getWindow().getDecorView(), ListView.class);
        Screens.pick(reasonRows, "因病");
        Screens.pick(reasonRows, "缺技术");
        Screens.press(reasons.getWindow().getDecorView(), "提交");
        Started.back(reasons);
        assertEquals("因病,缺技术", reason.getText().toString());
        // 所属区域: the province, city and county stand filled from the device's place (the stand-in names none, so each level's first row);
        // 浙江省's branch is picked instead, down to its village, whose id is kept.
        TextView area = family.findViewById(R.id.etArea);
        area.performClick();
        AlertDialog levels = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("黄浦区", ((TextView) levels.findViewById(R.id.xian)).getText().toString());
        String village = null;
        for (Object[] level : new Object[][]{{R.id.sheng, "浙江省"}, {R.id.shi, "杭州市"}, {R.id.xian, "上城区"}, {R.id.xiang, "湖滨街道"}, {R.id.cun, "东坡路社区"}}) {
            levels.findViewById((int) level[0]).performClick();
            Activity rows = Started.forResult(family);
            Screens.pick(first(rows.getWindow().getDecorView(), ListView.class), (String) level[1]);
            village = shadowOf(rows).getResultIntent().getStringExtra("infoid");
            Started.back(rows);
        }
        levels.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitUntil("the area", () -> "东坡路社区".contentEquals(area.getText()));

        ((EditText) family.findViewById(R.id.etName)).setText("李小河");
        submit.performClick();
        Screens.waitUntil("the answer", () -> "修改".contentEquals(submit.getText()));
        JSONObject home = StubServer.store.findOne("fp_jtxx", Map.of("name", "李小河"));
        assertEquals("上海市黄浦区人民路1号", home.getString("addr"));
        assertEquals("女", home.getString("sex"));
        picked.forEach((key, id) -> assertEquals(key, id, home.getString(key)));
        assertEquals("1,3", home.getString("mainreason"));
        assertEquals(village, home.getString("areaid"));
        assertEquals(home.getString("id"), PreferenceManager.getDefaultSharedPreferences(tabs).getString("fp_home_id", ""));
        assertTrue(widget.getChildTabViewAt(4).isClickable());
        tabs.finish();

        Menus.press(menu, "fp_info_modify");
        RefreshableView found = Screens.next().findViewById(R.id.panel_listview);
        Screens.waitUntil("the families", () -> Screens.text(found).contains("李小河"));
        Screens.pick(rows(found), "李小河");
        Activity kept = ((TabActivity) Screens.next()).getLocalActivityManager().getActivity("tab1");
        for (Object[] list : lists) {
            assertEquals(list[1], ((TextView) kept.findViewById((int) list[3])).getText().toString());
        }
        assertEquals("因病,缺技术", ((TextView) kept.findViewById(R.id.etReason2)).getText().toString());
        assertEquals("东坡路社区", ((TextView) kept.findViewById(R.id.tvArea)).getText().toString());
    }

    /**
     * 信息采集 and 贫困户信息采集 open on the family page, its title bar on top and the five tabs under
     * it, each label whole on one line: white on the dark tabs, black on the grey one chosen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabsStandUnderThePagesTitleBarEachLabelWhole() {
        Activity home = Shops.home(port);
        for (String[] screen : new String[][]{{"tabhost_info_submit", "贫困户信息"}, {"fp_info_add", "信息采集"}}) {
            Menus.press(home, screen[0]);
            TabActivity tabs = (TabActivity) Screens.next();
            TextView title = tabs.getLocalActivityManager().getActivity("tab1").findViewById(R.id.title);
            assertEquals(screen[1], title.getText().toString());
            TabWidget widget = tabs.getTabWidget();
            int[] titleAt = new int[2], tabsAt = new int[2];
            title.getLocationInWindow(titleAt);
            widget.getLocationInWindow(tabsAt);
            assertTrue(titleAt[1] + title.getHeight() <= tabsAt[1]);
            assertTrue(tabsAt[1] + widget.getHeight() <= widget.getRootView().getHeight());
            String labels = "";
            for (int i = 0; i < widget.getTabCount(); i++) {
                TextView label = widget.getChildTabViewAt(i).findViewById(android.R.id.title);
                assertEquals(0, label.getLayout().getEllipsisCount(0));
                assertEquals(i == 0 ? Color.BLACK : Color.WHITE, label.getCurrentTextColor());
                labels += label.getText() + " ";
            }
            assertEquals("家庭情况 家庭成员 帮扶责任人 帮扶措施 帮扶成效 ", labels);
            tabs.finish();
        }
    }

    /** A found family's 家庭成员 tab adds a member of that family, whom 信息查询's tab lists. */
    @Test
    public void aFamilysMemberIsAddedAndListed() {
        Activity home = Shops.home(port);
        TabActivity tabs = (TabActivity) zhaoLiu(home, "fp_info_modify");
        tabs.getTabHost().setCurrentTab(1);
        Activity members = tabs.getLocalActivityManager().getActivity("tab2");
        ModuleView[] cells = new ModuleView[1];
        Screens.waitUntil("the form", () -> (cells[0] = first(members.getWindow().getDecorView(), ModuleView.class)) != null);
        ((EditText) cells[0].getViewByKey("name")).setText("赵小六");
        ((EditText) cells[0].getViewByKey("relation")).setText("儿子");
        Taps.pause();
        members.findViewById(res.ViewIds.right_image_btn).performClick();
        Screens.waitUntil("the member kept", () -> StubServer.store.findOne("fp_members", Map.of("name", "赵小六")) != null);
        assertEquals("fp01", StubServer.store.findOne("fp_members", Map.of("name", "赵小六")).getString("homeid"));
        tabs.finish();

        TabActivity shown = (TabActivity) zhaoLiu(home, "fp_info_search");
        shown.getTabHost().setCurrentTab(1);
        Activity listed = shown.getLocalActivityManager().getActivity("tab2");
        // The list asks for its rows once its query header is placed, half a second after it shows.
        Screens.waitUntil("the members", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Screens.text(listed.getWindow().getDecorView()).contains("姓名：\n赵小六\n");
        });
    }

    /** 赵六, a family the tenant's collectors sent, is the first of the seeded two: the menu item's search opens it. */
    private static Activity zhaoLiu(Activity home, String code) {
        Menus.press(home, code);
        Activity search = Screens.next();
        RefreshableView list = search.findViewById(R.id.panel_listview);
        Screens.waitUntil("the families", () -> list.getCount() == 2);
        rows(list).performItemClick(null, 0, 0);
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

    /** The list of rows inside the refreshable panel. */
    private static ListView rows(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = rows(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
