package com.lorsavio.legwork.xzyy;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SalesInfoActivityTest {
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
    public void employeeAddsHisInfoAndSeesItShown() {
        Menus.open(Session.toMenu(port, "13800000001", "Sales@2024"), "业务", "员工信息");
        Activity info = Screens.next();
        assertEquals(SalesInfoActivity.class, info.getClass());
        Screens.waitUntil("the empty info", () -> "个人信息为空，请添加".equals(Screens.lastToast()));
        info.findViewById(R.id.contactsinfo_share_contacts).performClick();
        Activity edit = Started.forResult(info);
        TextView sex = edit.findViewById(R.id.salesInfo_sex);
        // The form is filled and its save button wired once the server's reply has come.
        Screens.waitUntil("the form", () -> edit.findViewById(R.id.btn_temp).hasOnClickListeners());
        assertEquals("点击选择", sex.getText().toString());
        ((EditText) edit.findViewById(R.id.salesInfo_position)).setText("店长");
        EditText idCard = edit.findViewById(R.id.salesInfo_SFZH);
        idCard.setText("11010119900101");
        edit.findViewById(R.id.btn_temp).performClick();
        assertEquals("身份证号格式不正确", Screens.lastToast());
        idCard.setText("110101199001011234");
        sex.performClick();
        Activity pick = Started.forResult(edit);
        ((ListView) pick.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        Started.back(pick);
        assertEquals("男", sex.getText().toString());
        TextView birthday = edit.findViewById(R.id.salesInfo_birthday);
        birthday.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the birthday", () -> "1990-01-01".contentEquals(birthday.getText()));
        edit.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the info saved", edit::isFinishing);
        assertEquals("数据修改成功", Screens.lastToast());
        assertEquals("店长", StubServer.store.findOne("kysyb_employee_info", Map.of("empId", "u1001")).getString("position"));

        Started.back(edit);
        TextView shownSex = info.findViewById(R.id.salesInfo_sex);
        Screens.waitUntil("the info shown", () -> "男".contentEquals(shownSex.getText()));
        assertEquals("店长", ((TextView) info.findViewById(R.id.salesInfo_position)).getText().toString());
        assertEquals("110101199001011234", ((TextView) info.findViewById(R.id.salesInfo_SFZH)).getText().toString());
        assertEquals("1990-01-01", ((TextView) info.findViewById(R.id.salesInfo_birthday)).getText().toString());

        // Edited again, the form shows the birthday kept.
        info.findViewById(R.id.contactsinfo_share_contacts).performClick();
        TextView kept = Started.forResult(info).findViewById(R.id.salesInfo_birthday);
        Screens.waitUntil("the form", () -> "1990-01-01".contentEquals(kept.getText()));
    }
}
