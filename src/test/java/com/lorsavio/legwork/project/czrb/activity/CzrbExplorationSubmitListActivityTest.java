package com.lorsavio.legwork.project.czrb.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;
import support.Approver;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Session;
import support.Shops;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class CzrbExplorationSubmitListActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    /** 现场勘查上报 with its photo, description and approver; 现场勘查记录 then lists it beside the earlier one and opens it. */
    @Test
    public void explorationIsSentForApprovalAndListed() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "解放路20号");
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.press(menu, "czrb_explorationsubmit");
        Activity start = Screens.next();
        Screens.waitUntil("the location", () -> Screens.text(start.findViewById(R.id.locateView)).contains("解放路20号"));
        Taps.pause();
        start.findViewById(R.id.submit_btn).performClick();
        assertEquals("请先拍照", Screens.lastToast());
        Photos.take(start, start.findViewById(R.id.imageView));
        find(start.findViewById(R.id.remarkView), EditText.class, null).setText("基础开挖完成");
        Approver.pick(start, start.findViewById(R.id.approver_view));
        Taps.pause();
        start.findViewById(R.id.submit_btn).performClick();
        Screens.waitUntil("the exploration sent", start::isFinishing);
        assertEquals("上报成功", Screens.lastToast());
        JSONObject sent = StubServer.store.findOne("bb_processing_results", Map.of("descr", "基础开挖完成"));
        assertEquals("u1001 解放路20号", sent.getString("emp_id") + " " + sent.getString("addr"));
        assertTrue(sent.getString("imgid").length() > 2);
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "bb_processing_results", "actor", "u1002")).size());

        Menus.press(menu, "czrb_explorationsubmit_list");
        Activity list = Screens.next();
        ListView rows = list.findViewById(R.id.panel_listview);
        Screens.waitUntil("the explorations", () -> rows.getAdapter().getCount() == 2);
        String shown = Screens.text(rows.getAdapter().getView(0, null, rows)) + Screens.text(rows.getAdapter().getView(1, null, rows));
        assertTrue(shown, shown.contains("基础开挖完成") && shown.contains("围墙裂缝已修补") && shown.contains("审核通过"));
        int mine = Screens.text(rows.getAdapter().getView(0, null, rows)).contains("基础开挖完成") ? 0 : 1;
        Taps.pause();
        Screens.row(rows, mine).performClick();
        Activity detail = Screens.next();
        Screens.waitUntil("the exploration", () -> Screens.text(detail.getWindow().getDecorView()).contains("基础开挖完成"));
        assertTrue(Screens.text(detail.findViewById(R.id.locateView)).contains("解放路20号"));
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}
