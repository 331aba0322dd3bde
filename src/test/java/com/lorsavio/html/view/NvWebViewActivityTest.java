package com.lorsavio.html.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.plugin.DrawableResIds;
import support.Backend;
import support.Device;
import support.Menus;
import support.Pages;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NvWebViewActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Hands the bridge a page's call that answers with no callback. */
    private static void invoke(NativeWebView webView, String plugin, String method, String id, JSONObject params) throws Exception {
        Pages.call(webView, "__Native__", "invoke", plugin, method, JSON.toJSONString(java.util.Map.of("callbackId", id, "params", params)));
    }

    /** What the page's SDK does: __Native__.invoke(plugin, method, {callbackId, params}); answers the reply it gets. */
    private static JSONObject call(NativeWebView webView, String plugin, String method, String id, JSONObject params) throws Exception {
        invoke(webView, plugin, method, id, params);
        return answer(webView, id);
    }

    /** The reply to the page's call of that id, once it comes. */
    private static JSONObject answer(NativeWebView webView, String id) {
        String prefix = "javascript:iTek.__html5_callback(";
        Screens.waitUntil("the reply to " + id, () -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(prefix)
                && JSON.parseObject(reply(webView, prefix)).getString("callbackId").equals(id));
        return JSON.parseObject(reply(webView, prefix)).getJSONObject("body");
    }

    private static String reply(NativeWebView webView, String prefix) {
        String url = shadowOf(webView).getLastLoadedUrl();
        return url.substring(prefix.length(), url.length() - 2);
    }

    private static JSONObject args(Object... values) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < values.length; i++) o.put("arg_" + i, values[i]);
        return o;
    }

    /** The page a menu item opens is shown at the address the menu builds, not the retry of a failed load. */
    private static void showsPage(Activity page, String url) {
        assertEquals(NvWebViewActivity.class, page.getClass());
        NativeWebView webView = page.findViewById(DrawableResIds.nv_web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, page.findViewById(DrawableResIds.nv_loading_view).getVisibility());
    }

    @Test
    public void meetingItemShowsTheTenantsMeetingPage() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.press(menu, "common_umeeting");
        showsPage(Screens.next(), "http://www.salesapp.example/umeetingweb/umeeting/umeeting_web/index.html?&tenant_id=1001");
    }

    @Test
    public void distributionItemShowsTheManagersDistributionPage() {
        Started.signedIn(port, "13800000002", "Manager@2024");
        Activity menu = Screens.next();
        Menus.press(menu, "manager_menu_trail");
        Menus.press(menu, "sdhw_ywyfb");
        showsPage(Screens.next(), "http://www.salesapp.example/salesman_distribution/index.html?tenant_id=1001&user_id=u1002");
    }

    /** A page asks for several photos: each shot is listed under the camera, one is dropped with its 删除, and the page gets the other. */
    @Test
    public void pageTakesSeveralPhotosAndDropsOne() throws Exception {
        Device.grantAll();
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Activity page = Screens.open(new Intent(menu, NvWebViewActivity.class).putExtra("url", "http://127.0.0.1:" + port + "/umeetingweb/index.html"));
        NativeWebView webView = page.findViewById(DrawableResIds.nv_web_view);
        invoke(webView, "camera", "captureImage", "i1", args("", JSON.parseObject("{\"maxCount\":3}")));
        Activity camera = Started.forResult(page);
        // The camera screen opens its camera 100 ms after it shows.
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        Screens.waitUntil("the camera open", () -> true);
        RecyclerView thumbs = camera.findViewById(R.id.rv_thumbs);
        for (int shot = 1; shot <= 2; shot++) {
            Taps.pause();
            camera.findViewById(R.id.capture).performClick();
            int taken = shot;
            Screens.waitUntil("shot " + shot, () -> thumbs.getAdapter() != null && thumbs.getAdapter().getItemCount() == taken);
        }
        // Each shot's 删除 stands beside its picture, not under it.
        View row = Screens.row(thumbs, 0);
        ImageView minus = row.findViewById(R.id.iv_delete);
        RectF drawn = new RectF(minus.getDrawable().getBounds());
        minus.getImageMatrix().mapRect(drawn);
        TextView word = Tasks.withText(row, "删除");
        assertTrue("the picture covers 删除", minus.getLeft() + minus.getPaddingLeft() + drawn.right <= word.getLeft() + word.getTotalPaddingLeft());
        Taps.pause();
        Screens.press(row, "删除");
        assertEquals(1, thumbs.getAdapter().getItemCount());
        Taps.pause();
        camera.findViewById(R.id.tv_confirm).performClick();
        Started.back(camera);
        assertEquals(1, answer(webView, "i1").getJSONArray("message").size());
    }

    /** A link on the page to its own site opens in the page, with the bridge; one to another site opens outside the app. */
    @Test
    public void aLinkToAnotherSiteOpensOutsideTheApp() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        String own = "http://127.0.0.1:" + port + "/umeetingweb/";
        Activity page = Screens.open(new Intent(menu, NvWebViewActivity.class).putExtra("url", own + "index.html"));
        NativeWebView webView = page.findViewById(DrawableResIds.nv_web_view);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.example.com/news.html");
        assertEquals(own + "index.html", shadowOf(webView).getLastLoadedUrl());
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://www.example.com/news.html", outside.getDataString());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, own + "detail.html");
        assertEquals(own + "detail.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageCallsThePluginsAndGetsTheirAnswers() throws Exception {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        // The menu's 电话会议 page, as SaleMenuControl builds its intent.
        Intent intent = new Intent(menu, NvWebViewActivity.class).putExtra("url", "http://127.0.0.1:" + port + "/umeetingweb/index.html");
        Activity page = Screens.open(intent);
        NativeWebView webView = page.findViewById(DrawableResIds.nv_web_view);

        JSONObject user = call(webView, "local", "getData", "c1", args(JSON.parseObject("{\"key\":\"userinfo\"}")));
        assertEquals(1, user.getIntValue("code"));
        assertEquals("张三", user.getJSONObject("message").getString("userName"));
        // Any other key reads the local table of that name, on the page's conditions; an empty slot among them is passed over.
        JSONObject local = call(webView, "local", "getData", "c3", args(JSON.parseObject(
                "{\"key\":\"moduleinfo\",\"condition\":[{\"code\":\"featurecode\",\"op\":\"=\",\"value\":\"sales_board\"},null]}")));
        assertEquals("销售看板", local.getJSONArray("message").getJSONObject(0).getString("name"));

        JSONObject refused = call(webView, "local", "getData", "c2", args());
        assertEquals(2, refused.getIntValue("code"));
        assertEquals("参数不可为空", refused.getString("message"));

        for (String title : new String[]{"会议纪要一", "会议纪要二"}) {
            String data = "{\"code\":\"SUBMIT_FORM_DATA2\",\"value\":{\"model\":\"h5_meeting_note\",\"values\":{\"title\":\"" + title + "\"}}}";
            JSONObject posted = call(webView, "net", "post", "p-" + title, args(JSON.parseObject("{\"code\":\"NI_MOBILE\",\"data\":" + JSON.toJSONString(data) + "}")));
            assertEquals(1, posted.getIntValue("code"));
        }
        String query = "{\"code\":\"GET_FORM_DATA\",\"value\":{\"model\":\"h5_meeting_note\"}}";
        JSONObject rows = call(webView, "net", "get", "g1", args(JSON.parseObject("{\"code\":\"NI_MOBILE\",\"data\":" + JSON.toJSONString(query) + "}")));
        assertEquals(1, rows.getIntValue("code"));
        String shown = rows.getString("message");
        assertTrue(shown, shown.contains("会议纪要一") && shown.contains("会议纪要二"));

        // ui.gotoHtml opens a page in the app's navigation page, whose bridge answers too.
        invoke(webView, "ui", "gotoHtml", "h1", args("http://127.0.0.1:" + port + "/umeetingweb/detail.html", "会议详情", null, 2));
        Activity navi = Screens.next();
        assertEquals(com.lorsavio.lib.core.html.NaviWebViewActivity.class, navi.getClass());
        assertTrue(Screens.text(navi.getWindow().getDecorView()).contains("会议详情"));
        NativeWebView naviWeb = navi.findViewById(resid.ViewIds.NAVI_WEBVIEW);
        assertEquals("http://127.0.0.1:" + port + "/umeetingweb/detail.html", shadowOf(naviWeb).getLastLoadedUrl());
        invoke(naviWeb, "ui", "close", "x1", args());
        Screens.waitUntil("the page closed", navi::isFinishing);
    }
}
