package com.lorsavio.lib.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import app.im.db.GroupUtils;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupDetailsActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Clicks the row of the department tree that shows that name. */
    private static void tapRow(ListView tree, String name) {
        Screens.row(tree, name).findViewById(R.id.root).performClick();
    }

    /** Hands the result that child set back to the screen that started it, as Android does. */
    private static void returnResult(Activity parent, Activity child) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void aGroupPickedByDepartmentIsRenamedAndLosesAMemberFromItsDetails() {
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Activity menu = Screens.next();
        Menus.tap(menu, "即时通讯");
        Screens.next().findViewById(R.id.im_main_new_chat).performClick();
        Activity picker = Screens.next();
        // The picker's department tab, opened with the intent the picker gives it.
        Activity depts = Screens.open(new Intent(picker, ContactsPickWithDeptActivity.class));
        ListView tree = depts.findViewById(R.id.lib_im_a_contact_pick_lvcontact);
        Screens.waitUntil("the departments", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 2);
        tapRow(tree, "销售一部");
        tapRow(tree, "销售二部");
        tapRow(tree, "李四");
        tapRow(tree, "王五");
        depts.findViewById(R.id.lib_im_m_img_okcancel_btnok).performClick();

        Activity chat = Screens.next();
        assertEquals("群聊(3)", ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
        chat.findViewById(R.id.title_right_icon).performClick();
        Activity details = Screens.next();
        assertEquals("聊天信息(3)", ((TextView) details.findViewById(R.id.title_text)).getText().toString());

        details.findViewById(R.id.rename_layout).performClick();
        Activity rename = Screens.next();
        EditText name = rename.findViewById(R.id.group_name_edit);
        name.setText("华东区二零二六年度重点客户拜访与销售冲刺群");
        rename.findViewById(R.id.save_button).performClick();
        Screens.waitUntil("the refusal", () -> "群聊名称过长！".equals(Screens.lastToast()));
        name.setText("华东销售群");
        rename.findViewById(R.id.save_button).performClick();
        Screens.waitUntil("the server's answer", rename::isFinishing);
        returnResult(details, rename);
        assertEquals("华东销售群", ((TextView) details.findViewById(R.id.group_name_text)).getText().toString());
        String groupId = chat.getIntent().getStringExtra("associatedId");
        assertEquals("华东销售群", GroupUtils.getGroupShowName(details, groupId));

        // The creator's − cell marks the members he can remove; a tap on one's portrait removes him.
        GridView members = details.findViewById(R.id.members_grid);
        Screens.row(members, members.getAdapter().getCount() - 1).findViewById(R.id.member_avatar).performClick();
        View wangWu = Screens.row(members, "王五");
        assertEquals(View.VISIBLE, wangWu.findViewById(R.id.member_delete_badge).getVisibility());
        wangWu.findViewById(R.id.member_avatar).performClick();
        Screens.waitUntil("the removal", () -> "聊天信息(2)".contentEquals(((TextView) details.findViewById(R.id.title_text)).getText()));
        assertEquals("13800000002,13800000001", StubServer.store.findOne("im_group", Map.of("id", groupId)).getString("mobiles"));
    }
}
