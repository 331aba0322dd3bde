package com.lorsavio.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import support.Backend;
import support.Pages;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SimpleNaviWebViewActivityTest {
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
    public void pageShowsItsPicturesInTheAppsViewer() throws Exception {
        Started.signedIn(port, "13800000001", "Sales@2024");
        String url = "http://127.0.0.1:" + port + "/comment/detail.html";
        Activity page = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SimpleNaviWebViewActivity.class)
                .putExtra("url", url).putExtra("title", "评论详情"));
        WebView web = Pages.webView(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The page's __NativeImg__.showImage({urls, defaultNum}): its own pictures are on the server.
        Pages.call(web, "__NativeImg__", "showImage", "{\"urls\":[\"files/a.jpg\",\"http://img.example/b.jpg\"],\"defaultNum\":1}");
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZoomableImgShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(MyApplication.getBaseUrl() + "/files/a.jpg", "http://img.example/b.jpg"),
                ((DataInfo) viewer.getParcelableExtra("imgpaths")).getList());
        assertEquals(1, viewer.getIntExtra("defaultShowNum", 0));
    }
}
