package com.lorsavio.lib.core.module.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Finger;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsMainActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static void tap(View v) {
        Taps.pause();
        v.performClick();
    }

    /** The contact list of the page that the pager shows, once it has slid in. */
    private static ListView shownList(Activity main) {
        android.view.ViewGroup pager = main.findViewById(R.id.view_pager);
        Finger.frame(pager);
        ListView found = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && child.findViewById(R.id.contact_list_view) != null) found = child.findViewById(R.id.contact_list_view);
        }
        return found;
    }

    /** Presses a tab (同事, 客户) where it stands: in the title bar, beside 菜单. */
    private static void tab(Activity main, String name) {
        Taps.pause();
        Screens.press((View) main.findViewById(R.id.title_right_icon).getParent().getParent(), name);
    }

    private static String shown(Activity a) {
        return Screens.text(a.getWindow().getDecorView());
    }

    @Test
    public void colleaguesAreBrowsedFavouredAndMessaged() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.tap(menu, "企业通讯录");
        Activity main = Screens.next();
        Screens.waitUntil("the update", () -> "数据更新成功".equals(Screens.lastToast()));
        ListView book = shownList(main);
        assertEquals("三\n张三\n业务员\n四\n李四\n销售经理\n五\n王五\n业务员\n", Screens.text(book));

        // 李四's card, made a common contact.
        book.performItemClick(book.getChildAt(1), 1, 1);
        Activity card = Screens.next();
        assertTrue(shown(card), shown(card).contains("李四\n性别\n部门\n销售一部\n职业\n销售经理\n手机\n13800000002\n"));
        tap(card.findViewById(R.id.favorite_button));
        assertEquals("操作成功", Screens.lastToast());
        assertEquals("从常用联系人列表中移除", ((TextView) card.findViewById(R.id.favorite_button)).getText().toString());
        card.finish();

        // 组织架构 reads its tree again when it is chosen, and draws it anew once read.
        View tree = main.findViewById(R.id.dept_tree_view);
        Screens.waitUntil("the departments", () -> Tasks.withText(tree, "销售中心") != null);
        View drawn = Tasks.withText(tree, "销售中心");
        tap(main.findViewById(R.id.radio_button_b));
        Screens.waitUntil("the departments read again", () -> Tasks.withText(tree, "销售中心") != drawn);
        // A department's name opens its branch; a colleague's row, his card.
        Screens.press(tree, "销售中心");
        Screens.press(tree, "销售一部");
        assertTrue("李四 stands right of 销售一部", Screens.rightOf(Tasks.withText(tree, "李四"), Tasks.withText(tree, "销售一部")));
        Screens.press(tree, "李四");
        Activity colleague = Screens.next();
        assertTrue(shown(colleague), shown(colleague).contains("李四\n性别\n部门\n销售一部\n职业\n销售经理\n手机\n13800000002\n"));
        colleague.finish();
        tap(main.findViewById(R.id.radio_button_c));
        Screens.waitUntil("the common contacts", () -> shownList(main) != null && "四\n李四\n销售经理\n".equals(Screens.text(shownList(main))));

        // 群发 from the menu panel: nobody picked is refused, then two picked get the message.
        tap(main.findViewById(R.id.title_right_icon));
        tap(main.findViewById(R.id.btn_mass_msg));
        Activity mass = Screens.next();
        tap(mass.findViewById(R.id.cmm_send_sms));
        assertEquals("请选择联系人！", Screens.lastToast());
        tap(mass.findViewById(R.id.title_right_icon));
        Activity pick = Started.forResult(mass);
        ListView all = pick.findViewById(R.id.list_view);
        all.measure(0, 0);
        all.layout(0, 0, 1000, 4000);
        tap(all.getChildAt(1).findViewById(R.id.name_text));
        tap(all.getChildAt(2).findViewById(R.id.name_text));
        tap(pick.findViewById(R.id.report_image_view));
        Started.back(pick);
        ListView picked = mass.findViewById(R.id.contact_list);
        assertEquals(2, picked.getAdapter().getCount());
        tap(mass.findViewById(R.id.cmm_send_sms));
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getDataString(), sms.getDataString().matches("smsto:1380000000[23],1380000000[23]"));
    }

    @Test
    public void customersAreAddedAndTheUserUpdatesHisCard() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.tap(menu, "企业通讯录");
        Activity main = Screens.next();
        Screens.waitUntil("the update", () -> "数据更新成功".equals(Screens.lastToast()));
        // 客户 from the last page of 同事 shows the customers' first page.
        tap(main.findViewById(R.id.radio_button_c));
        tab(main, "客户");
        Screens.waitUntil("the customers", () -> shownList(main) != null && Screens.text(shownList(main)).contains("吴店长"));
        assertEquals(2, shownList(main).getAdapter().getCount());

        tap(((View) shownList(main).getParent()).findViewById(R.id.add_contact_layout));
        Activity add = Started.forResult(main);
        tap(add.findViewById(R.id.submit_btn));
        assertEquals("姓名不能为空", Screens.lastToast());
        // The sex picker left through its back button keeps the screen and its placeholder.
        tap(add.findViewById(R.id.sex_text));
        Activity sexes = Started.forResult(add);
        tap(sexes.findViewById(R.id.btn_back));
        Started.back(sexes);
        assertEquals("点击选择", ((TextView) add.findViewById(R.id.sex_text)).getText().toString());
        ((EditText) add.findViewById(R.id.name_edit)).setText("郑老板");
        ((EditText) add.findViewById(R.id.mobile_edit)).setText("13700000003");
        ((EditText) add.findViewById(R.id.belongs_unit_edit)).setText("西城便利店");
        tap(add.findViewById(R.id.submit_btn));
        Screens.waitUntil("the new customer", add::isFinishing);
        assertEquals("数据提交成功", Screens.lastToast());
        assertEquals(1, StubServer.store.find("t_address_book_customer", Map.of("name", "郑老板", "mobilephone", "13700000003", "belongs_unit", "西城便利店")).size());
        Started.back(add);
        Screens.waitUntil("the customers again", () -> shownList(main).getAdapter().getCount() == 3);

        // His own card (个人信息), then its update.
        tab(main, "同事");
        tap(main.findViewById(R.id.title_right_icon));
        tap(main.findViewById(R.id.btn_login));
        Activity own = Screens.next();
        assertEquals("张三", ((TextView) own.findViewById(R.id.name_view)).getText().toString());
        tap(own.findViewById(R.id.update_view));
        Activity update = Screens.next();
        ((EditText) update.findViewById(R.id.profession_edit)).setText("高级业务员");
        ((EditText) update.findViewById(R.id.phone_edit)).setText("021-5550001");
        tap(update.findViewById(R.id.report_image_view));
        Screens.waitUntil("the update", () -> "数据修改成功.".equals(Screens.lastToast()));
        assertEquals("高级业务员", StubServer.store.findOne("t_address_book", Map.of("id", "u1001")).getString("profession"));
        assertEquals("021-5550001", Database.getUniqueResult(update, "select phone from t_address_book where id = ?", new String[]{"u1001"}).get("phone"));
    }
}
