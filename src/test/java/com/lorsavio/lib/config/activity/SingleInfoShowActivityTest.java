package com.lorsavio.lib.config.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.ParamsInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menu.SingleInfoMenuCreator;

import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

    /** A card's optional pick, changed on its edit page, comes back with the new name that its row shows. */
    @Test
    public void changedOptionalPickComesBackWithItsName() {
        MenuInfo card = new MenuInfo();
        card.setForm("{\"model\":\"price_card\",\"components\":[{\"id\":\"1\",\"ctype\":\"selectview\",\"label\":\"品牌\",\"key\":\"brand\",\"must\":\"false\",\"position\":\"1\",\"bordertype\":\"top\",\"add\":\"false\",\"selectlistname\":\"brand\"}]}");
        List<ParamsInfo> params = new ArrayList<>();
        Map<String, ParamsInfo> paramsMap = new HashMap<>();
        SingleInfoMenuCreator.parseParam(card, params, paramsMap);
        card.setParamsList(params);
        card.setParamsMap(paramsMap);
        params.get(0).setControlsInfo("青岛啤酒");
        params.get(0).setSelectId("1");
        DataInfo data = new DataInfo();
        data.setObjectInfo(card);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SingleInfoShowActivity.class)
                .putExtra("datainfo", data).putExtra("title", "信息选择").putExtra("type", 3).putExtra("position", 0);
        SingleInfoShowActivity form = (SingleInfoShowActivity) Screens.open(edit);

        form.findViewById(ViewIds.selectview_text).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, 710, new Intent().putExtra("infoid", "2").putExtra("infoname", "雪花啤酒"));
        form.findViewById(ViewIds.submit_button).performClick();

        DataInfo back = shadowOf(form).getResultIntent().getParcelableExtra("datainfo");
        ParamsInfo brand = ((MenuInfo) back.getObjectInfo()).getParamsList().get(0);
        assertEquals("2 雪花啤酒", brand.getSelectId() + " " + brand.getControlsInfo());
    }

    private static void edits(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            edits(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
