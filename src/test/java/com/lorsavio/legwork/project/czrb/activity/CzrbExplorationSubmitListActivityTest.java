package com.lorsavio.legwork.project.czrb.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.workflow.fragment.TaskListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class CzrbExplorationSubmitListActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    /**
     * 现场勘查上报 with its photo, description and approver; 现场勘查记录 then lists it beside the earlier one and opens it;
     * its approver finds it by its subject and agrees to it, seeing its photo.
     */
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
        ImageOperateView photo = start.findViewById(R.id.imageView);
        Photos.take(start, photo);
        byte[] taken = Files.readAllBytes(photo.getAllFileList1().get(0).toPath());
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

        // 李四 finds it under its subject in 待办任务 and in 工作审批's 待我审批, whose
        // 审批详情 shows 张三's photo; he agrees to it there.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What 张三's screens started last is not for 李四, who signs in next.
        }
        Activity managerMenu = Session.toMenu(port, "13800000002", "Manager@2024");
        Menus.tap(managerMenu, "待办任务");
        ListView todo = Screens.next().findViewById(R.id.workflow_list_list);
        Screens.row(todo, "现场勘查上报");
        Menus.press(managerMenu, "common_work_approve");
        Activity centre = Screens.next();
        Taps.pause();
        centre.findViewById(R.id.approved_tab).performClick();
        ListView approvals = ((FragmentActivity) centre).getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((TaskListFragment) f).getType() == 1).findFirst().get().getView().findViewById(R.id.task_list);
        Screens.pick(approvals, "现场勘查上报");
        Activity approval = Screens.next();
        ImageOperateView photos = approval.findViewById(R.id.imageView);
        Screens.waitUntil("the photo", () -> !photos.getAllFileList1().isEmpty());
        assertArrayEquals(taken, Files.readAllBytes(photos.getAllFileList1().get(0).toPath()));
        Taps.pause();
        approval.findViewById(R.id.pass_btn).performClick();
        Screens.waitUntil("the approval", approval::isFinishing);
        assertEquals(1, StubServer.store.find("wf_task", Map.of("model", "bb_processing_results", "state", "Approved")).size());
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
