package com.lorsavio.lib.base.offlinecaching.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.html.view.NativeWebView;
import com.lorsavio.html.view.NvWebViewActivity;
import com.lorsavio.lib.base.service.OfflineCachingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.plugin.DrawableResIds;
import app.res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Pages;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineCachingMainActivityTest {
    private int port;
    private OfflineCachingService service;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        // Android runs the app's caching service once started or bound; under Robolectric the test does.
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(OfflineCachingService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineCachingService.class), service.onBind(null));
    }

    /** Hands the service the commands the app started it with; then answers whether done holds. */
    private boolean served(BooleanSupplier done) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service.onStartCommand(i, 0, 1);
        }
        return done.getAsBoolean();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A page posts with caching on, as a page's SDK calls __Native__.invoke("net", "post", ...). */
    private static void post(NativeWebView webView, String id, String title) throws Exception {
        post(webView, id, "NI_MOBILE", "{\"code\":\"SUBMIT_FORM_DATA2\",\"value\":{\"model\":\"h5_visit_note\",\"values\":{\"title\":\"" + title + "\"}}}");
    }

    private static void post(NativeWebView webView, String id, String code, String data) throws Exception {
        JSONObject arg = JSON.parseObject("{\"code\":\"" + code + "\",\"cache\":\"true\",\"data\":" + JSON.toJSONString(data) + "}");
        String request = JSON.toJSONString(java.util.Map.of("callbackId", id, "params", java.util.Map.of("arg_0", arg)));
        Pages.call(webView, "__Native__", "invoke", "net", "post", request);
        Screens.waitUntil("the page told it is kept offline", () -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("\"callbackId\":\"" + id + "\""));
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().contains("\"code\":9"));
    }

    private NativeWebView openPage() {
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Activity page = Screens.open(new Intent(login, NvWebViewActivity.class).putExtra("url", "http://127.0.0.1:" + port + "/visit/index.html"));
        return page.findViewById(DrawableResIds.nv_web_view);
    }

    private static Activity openCaching(int tab) {
        // 系统设置 -> 离线缓存, on one of its tabs.
        return Screens.open(new Intent("com.lorsavio.lib.offlinecaching.activity.OfflineCachingMainActivity").putExtra("type", tab));
    }

    @Test
    public void submitsMadeWhileTheServerIsDownAreKeptListedAndResubmitted() throws Exception {
        NativeWebView webView = openPage();
        int mqttPort = Integer.parseInt(StubServer.getMqttUrl().replaceAll(".*:", ""));
        StubServer.stop();
        post(webView, "p1", "走访记录一");
        post(webView, "p2", "走访记录二");

        Activity caching = openCaching(1);
        ListView list = caching.findViewById(ViewIds.dataListView);
        Screens.waitUntil("the kept submits listed", () -> served(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        String shown = Screens.text(list.getAdapter().getView(0, null, list)) + Screens.text(list.getAdapter().getView(1, null, list));
        assertTrue(shown, shown.startsWith("离线数据") && shown.contains("缓存中\n"));

        StubServer.start(port, mqttPort, null);
        caching.findViewById(ViewIds.actionButton).performClick();
        Screens.waitUntil("both resubmitted", () -> served(() -> list.getAdapter().getCount() == 0));
        String stored = StubServer.store.table("h5_visit_note").toString();
        assertTrue(stored, stored.contains("走访记录一") && stored.contains("走访记录二"));
    }


    @Test
    public void aResubmitTheServerRefusesIsShownWithItsAnswer() throws Exception {
        NativeWebView webView = openPage();
        int mqttPort = Integer.parseInt(StubServer.getMqttUrl().replaceAll(".*:", ""));
        StubServer.stop();
        post(webView, "p1", "XGMM", "{\"value\":{\"oldpwd\":\"Wrong@2024\",\"newpwd\":\"New@2024\"}}");
        StubServer.start(port, mqttPort, null);
        Activity caching = openCaching(1);
        ListView list = caching.findViewById(ViewIds.dataListView);
        Screens.waitUntil("the kept submit listed", () -> served(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        caching.findViewById(ViewIds.actionButton).performClick();
        Screens.waitUntil("the refusal", () -> served(() -> list.getAdapter().getCount() == 0));

        Activity errors = openCaching(2);
        ListView failed = errors.findViewById(ViewIds.dataListView);
        Screens.waitUntil("the failed submit listed", () -> failed.getAdapter() != null && failed.getAdapter().getCount() == 1);
        Screens.row(failed, 0).findViewById(res.base.ViewIds.itemContainer).performClick();
        Activity detail = Screens.next();
        assertEquals(OfflineCachingErrorDataDetailActivity.class, detail.getClass());
        String shown = Screens.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("原密码不正确"));
    }
}
