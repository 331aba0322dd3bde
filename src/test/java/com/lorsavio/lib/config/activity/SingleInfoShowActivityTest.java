package com.lorsavio.lib.config.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SingleInfoShowActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The single form of the menu, defined by its server menu, refuses a missing brand and submits itself. */
    @Test
    public void singleFormSubmitsItself() throws Exception {
        Menus.open(Session.toMenu(Backend.start(), "13800000001", "Sales@2024"), "业务", "货架价格");
        SingleInfoShowActivity form = (SingleInfoShowActivity) Screens.next();
        List<EditText> fields = new ArrayList<>();
        edits(form.findViewById(ViewIds.struct_layout), fields);
        View submit = form.findViewById(ViewIds.submit_button);
        fields.get(1).setText("3.5");
        submit.performClick();
        assertEquals("请填写品牌信息!", Screens.lastToast());

        fields.get(0).setText("康师傅");
        submit.performClick();
        Screens.waitUntil("the submit", form::isFinishing);
        assertEquals("处理成功！", Screens.lastToast());
        JSONObject row = StubServer.store.table("shelf_price").getJSONObject(0);
        assertEquals("康师傅", row.get("brand"));
        assertEquals("3.5", row.get("price"));
    }

    private static void edits(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            edits(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
