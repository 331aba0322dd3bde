package com.lorsavio.lib.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.lib.view.MultiSelectWithSetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res2.DrawableRes2;
import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Results;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InfoSelectWithSetActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The complaint form of the menu picks a shop on the server's list (searched by name), one
     * kind and several steps out of the sets its definition gives; the choices are submitted.
     */
    @Test
    public void complaintFormPicksFromTheServerAndFromItsSets() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "客户投诉");
        ConfigFormActivity form = (ConfigFormActivity) Screens.next();
        Screens.waitUntil("the form", () -> find(form.getWindow().getDecorView(), ModuleView.class) != null);
        ModuleView cells = find(form.getWindow().getDecorView(), ModuleView.class);
        View submit = form.findViewById(ViewIds.right_image_btn);

        Taps.pause();
        submit.performClick();
        assertEquals("请选择门店信息！", Screens.lastToast());

        find(cells.getViewByKey("storeid"), Button.class).performClick();
        InfoSelectWithWebActivity shops = (InfoSelectWithWebActivity) Screens.next();
        ListView shopList = find(shops.findViewById(DrawableRes2.refreshable_view), ListView.class);
        Started.settle("the shops", () -> shopList.getAdapter() != null && shopList.getAdapter().getCount() >= 3);
        ((EditText) shops.findViewById(DrawableRes2.search_edit)).setText("超市");
        Screens.press(shops.getWindow().getDecorView(), "搜索");
        Screens.waitUntil("the shop found", () -> shopList.getAdapter().getCount() == 1);
        shopList.performItemClick(null, 0, 0);
        Results.back(form, shops);

        cells.getViewByKey("kind").performClick();
        InfoSelectWithSetActivity kinds = (InfoSelectWithSetActivity) Screens.next();
        ListView kindList = kinds.findViewById(DrawableRes2.list_view);
        assertEquals(3, kindList.getAdapter().getCount());
        kindList.performItemClick(null, 1, 1);
        Results.back(form, kinds);

        cells.getViewByKey("steps").performClick();
        MultiSelectWithSetActivity steps = (MultiSelectWithSetActivity) Screens.next();
        ListView stepList = steps.findViewById(res.IdRes.multiselect_list);
        Screens.pick(stepList, "配送");
        Screens.pick(stepList, "售后");
        // The picked rows show the ✓, 下单 the plain box.
        assertEquals(R.drawable.checkbox_checked, Screens.mark(stepList, 2));
        assertEquals(R.drawable.checkbox_unchecked, Screens.mark(stepList, 0));
        Screens.press(steps.getWindow().getDecorView(), "确定");
        Results.back(form, steps);

        Taps.pause();
        submit.performClick();
        Screens.waitUntil("the submit", form::isFinishing);
        assertEquals("数据上报成功。", Screens.lastToast());
        JSONObject row = StubServer.store.table("crm_complaint").getJSONObject(0);
        assertEquals("s002", row.get("storeid"));
        assertEquals("服务", row.get("kind"));
        assertEquals("配送,售后", row.get("steps"));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
