package com.lorsavio.lib.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.res2.DrawableRes2;
import support.Backend;
import support.Device;
import support.Menus;
import support.Results;
import support.Screens;
import support.Shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SingleSelectWithDetailActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The new shop's area is picked from the server's areas, found by a part of its name, and shown on the form. */
    @Test
    public void areaIsSearchedAndPickedForANewShop() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Menus.press(Shops.home(port), "XZMD");
        Activity add = Screens.next();
        Screens.waitUntil("the form", () -> add.findViewById(R.id.btn_temp).hasOnClickListeners());
        add.findViewById(R.id.shopadd_shoparea).performClick();
        SingleSelectWithDetailActivity areas = (SingleSelectWithDetailActivity) Screens.next();
        ListView list = areas.findViewById(DrawableRes2.select_list);
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) areas.findViewById(DrawableRes2.search_edit)).setText("静安");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Results.back(add, areas);
        assertEquals("静安区", ((TextView) add.findViewById(R.id.shopadd_shoparea)).getText().toString());
    }

    /** The new shop's type is picked from the tenant's shop types, which sign-in fetched for 新增门店. */
    @Test
    public void typeIsPickedForANewShop() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Menus.press(Shops.home(port), "XZMD");
        Activity add = Screens.next();
        Screens.waitUntil("the form", () -> add.findViewById(R.id.btn_temp).hasOnClickListeners());
        add.findViewById(R.id.shopadd_shoptype).performClick();
        SingleSelectWithDetailActivity types = (SingleSelectWithDetailActivity) Screens.next();
        ListView list = types.findViewById(DrawableRes2.select_list);
        assertEquals(3, list.getAdapter().getCount());
        // 类型信息 shows each type with its description, on the page's own background.
        Screens.press(types.getWindow().getDecorView(), "类型信息");
        View dialog = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ListView described = dialog.findViewById(DrawableRes2.select_list);
        assertEquals("类型名称：超市\n类型描述：\n顾客自选购物的综合零售卖场\n", Screens.text(Screens.row(described, 1)));
        assertNotNull(dialog.getBackground());
        Screens.press(dialog, "返回");
        list.performItemClick(null, 1, 1);
        Results.back(add, types);
        assertEquals("超市", ((TextView) add.findViewById(R.id.shopadd_shoptype)).getText().toString());

        // 返回 on the title bar leaves the type unpicked again.
        add.findViewById(R.id.shopadd_shoptype).performClick();
        SingleSelectWithDetailActivity again = (SingleSelectWithDetailActivity) Screens.next();
        Screens.press(again.getWindow().getDecorView(), "返回");
        Results.back(add, again);
        assertEquals("点击选择", ((TextView) add.findViewById(R.id.shopadd_shoptype)).getText().toString());
    }
}
