package com.lorsavio.legwork.yxzwt;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MemorandumActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 备忘录: two memos added (an empty remark refused first), one opened and edited, one deleted. */
    @Test
    public void memosAreAddedEditedAndDeleted() throws Exception {
        Activity menu = Session.toMenu(Backend.start(), "13800000001", "Sales@2024");
        Menus.press(menu, "qk_memorandum");
        Activity book = Screens.next();
        ListView list = book.findViewById(R.id.lv);

        book.findViewById(R.id.btn_temp).performClick();
        Activity add = Started.forResult(book);
        assertEquals("新增备忘录", ((TextView) add.findViewById(R.id.title)).getText().toString());
        add.findViewById(R.id.btn_temp).performClick();
        assertEquals("请填写备注信息", Screens.lastToast());
        save(add, "2026-12-15 09:00", "2026-12-15 10:00", "拜访城东大酒店");
        Started.back(add);

        book.findViewById(R.id.btn_temp).performClick();
        Activity second = Started.forResult(book);
        save(second, "2026-12-16 14:00", "2026-12-16 15:00", "月度例会");
        Started.back(second);
        assertEquals(2, list.getAdapter().getCount());
        TextView time = list.getAdapter().getView(1, null, list).findViewById(R.id.time);
        assertEquals("2026-12-16 14:00~~2026-12-16 15:00", time.getText().toString());

        // Opening a memo marks it read; its edit is stored.
        Screens.row(list, 0).findViewById(R.id.ll).performClick();
        Activity edit = Started.forResult(book);
        assertEquals("修改备忘录", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        assertEquals("拜访城东大酒店", ((TextView) edit.findViewById(R.id.etContent)).getText().toString());
        save(edit, "2026-12-15 09:00", "2026-12-15 11:00", "拜访城东大酒店并补货");
        Started.back(edit);
        Map<String, String> edited = Database.execQuery(book, "select * from memorandum_book where id = 1", null).get(0);
        assertEquals("2026-12-15 11:00 拜访城东大酒店并补货 1", edited.get("etime") + " " + edited.get("remark") + " " + edited.get("isRead"));

        Screens.row(list, 1).findViewById(R.id.delete_icon).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, Database.execQuery(book, "select * from memorandum_book", null).size());
    }

    private static void save(Activity add, String start, String end, String remark) {
        ((TextView) add.findViewById(R.id.stime)).setText(start);
        ((TextView) add.findViewById(R.id.etime)).setText(end);
        ((TextView) add.findViewById(R.id.etContent)).setText(remark);
        Taps.pause();
        add.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the memo saved", add::isFinishing);
    }
}
