package com.lorsavio.legwork.project.hjsfj.activity;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.res2.DrawableRes2;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CaseInfoSubmitActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
        System.clearProperty("legwork.location");
    }

    /**
     * 案件调解: a case without its kind is refused; one filled in (kind, day, difficulty, source,
     * result, the parties) is sent; 案件查询 lists the user's cases of the month and opens it.
     */
    @Test
    public void caseIsMediatedThenFound() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        System.setProperty("legwork.location", "31.2305,121.4738");
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.press(menu, "hjsfj_caseinfo_submit_own");
        Activity form = Screens.next();
        assertEquals("案件类型", text(form, R.id.caseinfo_type_pre));
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择案件类型！", Screens.lastToast());

        pick(form, R.id.caseinfo_type_layout, 1);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ((TextView) form.findViewById(R.id.caseinfo_time)).setText(today + " 09:30");
        pick(form, R.id.caseinfo_complexity_layout, 1);
        pick(form, R.id.caseinfo_source_layout, 0);
        pick(form, R.id.caseinfo_result_layout, 0);
        ((TextView) form.findViewById(R.id.caseinfo_money)).setText("2000");
        ((TextView) form.findViewById(R.id.caseinfo_remark)).setText("楼上漏水");
        ((TextView) form.findViewById(R.id.caseinfo_applyitems)).setText("赔偿维修费");
        // Each party's details stand folded under a + mark; a press on 甲方 or 乙方 opens them.
        assertNotNull(((TextView) form.findViewById(R.id.casemember_first).findViewById(R.id.casemember_title_pre)).getCompoundDrawables()[0]);
        Screens.press(form.findViewById(R.id.casemember_first), "甲方");
        Screens.press(form.findViewById(R.id.casemember_second), "乙方");
        ((TextView) form.findViewById(R.id.casemember_first).findViewById(R.id.casemember_name)).setText("赵一");
        ((TextView) form.findViewById(R.id.casemember_second).findViewById(R.id.casemember_name)).setText("钱二");
        Taps.pause();
        form.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil("the case sent", form::isFinishing);
        assertEquals("提交成功", Screens.lastToast());

        Menus.press(menu, "hjsfj_caseinfo_list_own");
        Activity cases = Screens.next();
        ListView list = cases.findViewById(R.id.panel_listview);
        Screens.waitUntil("the user's cases", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        Activity detail = Screens.next();
        TextView kind = detail.findViewById(R.id.caseinfo_type);
        Screens.waitUntil("the case", () -> kind.getText().length() > 0);
        assertEquals("邻里纠纷 一般纠纷 当事人申请 调解成功 2000", kind.getText() + " " + text(detail, R.id.caseinfo_complexity) + " "
                + text(detail, R.id.caseinfo_source) + " " + text(detail, R.id.caseinfo_result) + " " + text(detail, R.id.caseinfo_money));
        assertEquals("钱二", ((TextView) detail.findViewById(R.id.casemember_second).findViewById(R.id.casemember_name)).getText().toString());
    }

    private static void pick(Activity form, int field, int position) {
        Taps.pause();
        form.findViewById(field).performClick();
        Activity choices = Started.forResult(form);
        ((ListView) choices.findViewById(DrawableRes2.list_view)).performItemClick(null, position, position);
        Started.back(choices);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
