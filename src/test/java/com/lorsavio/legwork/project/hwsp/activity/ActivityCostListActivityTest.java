package com.lorsavio.legwork.project.hwsp.activity;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityCostListActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * 活动费用记录: the month's two cost requests; one opened shows its plan and audit log; the
     * auditing department's user audits it (an empty opinion refused), and the opinion is kept.
     */
    @Test
    public void costRequestIsOpenedAndAudited() throws Exception {
        Activity menu = Session.toMenu(Backend.start(), "13800000001", "Sales@2024");
        Menus.press(menu, "hwsp_activitycost_list_self");
        Activity costs = Screens.next();
        ListView list = costs.findViewById(R.id.panel_listview).findViewById(R.id.list_view);
        Started.settle("the requests", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        View row = Screens.row(list, 0);
        assertEquals("城东大酒店新品品鉴会", ((TextView) row.findViewById(R.id.content_title)).getText().toString());
        assertEquals("解放路烟酒店堆头陈列", Screens.text(list.getAdapter().getView(1, null, list)).split("\n")[0]);

        row.findViewById(R.id.item_contentlayout).performClick();
        Activity detail = Screens.next();
        LinearLayout log = detail.findViewById(R.id.activitycost_commentsframe);
        Screens.waitUntil("the request", () -> log.getChildCount() == 1);
        assertEquals("HD202601", ((TextView) detail.findViewById(R.id.activitycost_no)).getText().toString());
        assertEquals("3000", ((TextView) detail.findViewById(R.id.activitycost_totalcost)).getText().toString());
        assertTrue(Screens.text(log).contains("预算请控制在3000元内"));
        TextView submit = detail.findViewById(R.id.comments_submit);
        assertEquals("审批", submit.getText().toString());

        submit.performClick();
        assertEquals("请填写内容！", Screens.lastToast());
        ((TextView) detail.findViewById(R.id.comments_content)).setText("同意");
        Taps.pause();
        submit.performClick();
        Screens.waitUntil("the opinion sent", () -> "提交成功".equals(Screens.lastToast()));
        assertEquals(2, log.getChildCount());
        JSONArray audits = StubServer.store.table("hw_activity_audit");
        assertEquals("hc01 同意", audits.getJSONObject(1).getString("costid") + " " + audits.getJSONObject(1).getString("remark"));
    }
}
