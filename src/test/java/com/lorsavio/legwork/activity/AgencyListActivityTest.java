package com.lorsavio.legwork.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Shops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgencyListActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void anAgencyIsEvaluatedQuestionByQuestion() {
        Menus.press(Shops.home(port), "AGENCY_EVALINFO_SUBMIT");
        Activity eval = Screens.next();
        assertEquals(AgencyListActivity.class, eval.getClass());
        // The agencies come from the server first, then the picker shows them.
        Screens.waitUntil("the agencies", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, pick.getListView().getCount());
        shadowOf(pick).clickOnItem(0);

        // Two options of the first question (3 points each), one of the last (the walk goes on
        // with 下一题 until the button reads 提交).
        TextView question = eval.findViewById(R.id.question_info);
        assertEquals("张三副食经销部\n1. 一、合作意愿", question.getText().toString());
        ListView options = eval.findViewById(R.id.upload_goods_listview);
        check(options, 0);
        check(options, 1);
        Button next = eval.findViewById(R.id.go_behind);
        while (!"提交".contentEquals(next.getText())) {
            next.performClick();
        }
        assertEquals("张三副食经销部\n10. 十、经销商代理的品牌", question.getText().toString());
        check(options, 0);
        next.performClick();

        Screens.waitUntil("the evaluation", () -> "处理成功！".equals(Screens.lastToast()));
        JSONObject sent = StubServer.store.table("AGENCY_EVALINFO_SUBMIT").getJSONObject(0);
        assertEquals("u1001", sent.getString("agencyid"));
        assertEquals("8", sent.getString("score"));
        assertEquals(3, sent.getJSONArray("items").size());
        assertEquals(3, Database.execQuery(eval, "select * from agencyevalresult where agencyid = 'u1001'", null).size());
    }

    private static void check(ListView options, int position) {
        ((CheckBox) Screens.row(options, position)).performClick();
    }
}
