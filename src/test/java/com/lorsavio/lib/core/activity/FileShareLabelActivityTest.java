package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.widget.ListView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.SearchLayoutView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileShareLabelActivityTest {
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
    public void theFilesSharedWithTheUserAreListedByTagAndSearched() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.open(menu, "业务", "共享文件");
        Activity labels = Screens.next();
        assertEquals(FileShareLabelActivity.class, labels.getClass());
        // The tags of the files shared with 张三 or his department, not those of another department.
        ListView tags = labels.findViewById(R.id.listview);
        Screens.waitUntil("the tags", () -> tags.getAdapter().getCount() == 2);
        assertEquals("产品资料\n陈列\n", rows(tags));

        tags.performItemClick(Screens.row(tags, 0), 0, 0);
        Activity files = Screens.next();
        assertEquals(FileShareActivity.class, files.getClass());
        ListView list = files.findViewById(R.id.listview);
        Screens.waitUntil("the files", () -> list.getAdapter().getCount() == 2);
        String shown = rows(list);
        assertTrue(shown, shown.contains("2024新品手册\n标签:产品资料\n上传者:李四\n") && shown.contains("新品价目表\n") && shown.contains("下载"));

        // The search keeps the files whose title or tag holds the text.
        ((SearchLayoutView) files.findViewById(R.id.search)).setContent("价目");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(rows(list).startsWith("新品价目表\n"));
        ((SearchLayoutView) files.findViewById(R.id.search)).setContent("资料");
        assertEquals(2, list.getAdapter().getCount());
    }

    private static String rows(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.append(Screens.text(list.getAdapter().getView(i, null, list)));
        return shown.toString();
    }
}
