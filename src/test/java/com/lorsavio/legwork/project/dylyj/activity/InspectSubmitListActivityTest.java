package com.lorsavio.legwork.project.dylyj.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class InspectSubmitListActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
        System.clearProperty("legwork.location");
    }

    /**
     * 员工巡查信息: the month's two patrol reports, nearest first; one is followed up as handled
     * (a result is required) with a photo, and the list shows it handled.
     */
    @Test
    public void patrolReportIsFollowedUp() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        System.setProperty("legwork.location", "31.2305,121.4738");
        Menus.press(Session.toMenu(port, "13800000001", "Sales@2024"), "insp_submit_list");
        Activity reports = Screens.next();
        ListView list = reports.findViewById(R.id.panel_listview);
        Screens.waitUntil("the reports by distance", () -> list.getAdapter().getCount() == 2
                && "城东大酒店".equals(text(list, 0, R.id.storeName)) && !text(list, 1, R.id.distanceView).isEmpty());

        Taps.pause();
        Screens.row(list, 0).findViewById(R.id.btn).performClick();
        Activity follow = Started.forResult(reports);
        Taps.pause();
        follow.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择跟踪结果！", Screens.lastToast());
        Taps.pause();
        follow.findViewById(R.id.resultView).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Photos.take(follow, follow.findViewById(R.id.imageView));
        Taps.pause();
        follow.findViewById(R.id.submitBtn).performClick();
        Screens.waitUntil("the follow-up sent", follow::isFinishing);
        assertEquals("上报成功", Screens.lastToast());
        assertEquals("已处理", StubServer.store.findOne("insp_bb_patrol", Map.of("id", "ip01")).getString("status"));
        Started.back(follow);
        assertEquals("已处理", text(list, 0, R.id.statusView));

        // A report opens in the server's detail form.
        Taps.pause();
        Screens.row(list, 0).performClick();
        Activity detail = Screens.next();
        Screens.waitUntil("the report's detail", () -> Screens.text(detail.getWindow().getDecorView()).contains("上报人："));
    }

    private static String text(ListView list, int row, int id) {
        return Screens.text(list.getAdapter().getView(row, null, list).findViewById(id)).trim();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
