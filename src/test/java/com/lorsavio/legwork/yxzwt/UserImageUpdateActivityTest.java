package com.lorsavio.legwork.yxzwt;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Screens;
import support.Session;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class UserImageUpdateActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 员工图像采集: a photo is required; the one taken becomes the employee's image on the server. */
    @Test
    public void employeesImageIsTaken() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Menus.press(Session.toMenu(port, "13800000001", "Sales@2024"), "qk_useImage");
        Activity image = Screens.next();
        Screens.waitUntil("the employee's image asked for", () -> true);
        image.findViewById(R.id.btn_temp).performClick();
        assertEquals("请拍照", Screens.lastToast());

        Photos.take(image, image.findViewById(R.id.userphoto));
        Taps.pause();
        image.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the image sent", () -> "提交成功".equals(Screens.lastToast()));
        JSONObject employee = StubServer.store.findOne("t_address_book", Map.of("id", "u1001"));
        assertEquals(((ImageOperateView) image.findViewById(R.id.userphoto)).getAllFileNameList(),
                employee.getString("imgid"));
        assertFalse(employee.getString("imgid").isEmpty());
        assertEquals("张三", employee.getString("name"));
    }
}
