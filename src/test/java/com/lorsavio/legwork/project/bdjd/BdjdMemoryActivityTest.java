package com.lorsavio.legwork.project.bdjd;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.res2.DrawableRes2;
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
public class BdjdMemoryActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 工程备忘录 (bdjd): a function picked from four, a remark and a photo; the memo and its photo reach the server. */
    @Test
    public void memoWithAPhotoIsSent() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Menus.press(Session.toMenu(port, "13800000001", "Sales@2024"), "bdjd_memorandum_new");
        Activity memo = Screens.next();
        memo.findViewById(R.id.btn_temp).performClick();
        assertEquals("请选择功能", Screens.lastToast());

        memo.findViewById(R.id.type).performClick();
        Activity functions = Started.forResult(memo);
        ListView list = functions.findViewById(DrawableRes2.list_view);
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Started.back(functions);
        assertEquals("安全管理", ((TextView) memo.findViewById(R.id.type)).getText().toString());
        ((TextView) memo.findViewById(R.id.remark)).setText("变电站围栏待加固");
        Taps.pause();
        memo.findViewById(R.id.btn_temp).performClick();
        assertEquals("请拍照", Screens.lastToast());

        Photos.take(memo, memo.findViewById(R.id.img));
        Taps.pause();
        memo.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the memo sent", () -> "提交成功".equals(Screens.lastToast()));
        JSONObject sent = StubServer.store.table("bdjd_memo").getJSONObject(0);
        assertEquals("安全管理 变电站围栏待加固", sent.getString("func_name") + " " + sent.getString("remark"));
        assertEquals(1, sent.getJSONArray("files").size());
    }
}
