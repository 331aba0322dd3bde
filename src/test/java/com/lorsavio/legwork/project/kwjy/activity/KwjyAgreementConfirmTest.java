package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.IdRes2;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.SelectInfoActivity;
import com.lorsavio.lib.view.FormEditTextView2;
import com.lorsavio.lib.view.FormExpandSelectView;
import com.lorsavio.lib.view.FormSelectView;
import com.lorsavio.lib.view.FormSelectView2;
import com.lorsavio.lib.view.InputLocateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.MessageDialog;
import app.res2.DrawableRes2;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Photos;
import support.Results;
import support.Screens;
import support.Shops;
import support.Taps;
import support.Tasks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 电子协议's other confirm steps, each opened from its row of the store's agreements (by its type
 * and sales target), refusing what it checks first, then signed and kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoFiles.class)
public class KwjyAgreementConfirmTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "解放路18号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    @Test
    public void cateringAgreementWithATargetIsSigned() {
        Activity confirm = open(R.id.radio_button1, "餐饮店协议", "餐饮五万协议", KwjyAgreementConfirmActivity2.class);
        assertEquals("5万销量-餐饮合同文档", ((TextView) confirm.findViewById(R.id.nameView)).getText().toString());
        signWithSales(confirm, "餐饮", "50000");
    }

    @Test
    public void cateringAgreementWithoutATargetIsSigned() {
        Activity confirm = open(R.id.radio_button1, "餐饮店协议", "餐饮店协议", KwjyAgreementConfirmActivity21.class);
        signWithChoices(confirm, "请选择是否参加奖励", "餐饮", "0");
    }

    @Test
    public void circulationAgreementWithATargetIsSigned() {
        Activity confirm = open(R.id.radio_button2, "流通店协议", "流通一万协议", KwjyAgreementConfirmActivity3.class);
        signWithSales(confirm, "流通", "10000");
    }

    @Test
    public void circulationTerminalAgreementIsSigned() {
        Activity confirm = open(R.id.radio_button2, "流通店协议", "重点终端协议(流通)", KwjyAgreementConfirmActivity33.class);
        signWithChoices(confirm, "请选择是否参加奖励", "流通", "1");
    }

    @Test
    public void fiveStarTerminalAgreementIsSigned() {
        Activity confirm = open(R.id.radio_button2, "流通店协议", "重点终端协议(新五星)", KwjyAgreementConfirmActivity32.class);
        signWithChoices(confirm, "请选择是否参加奖励", "流通", "2");
    }

    @Test
    public void priceProtectionAgreementIsSigned() {
        Activity confirm = open(R.id.radio_button2, "流通店协议", "老四星保价协议", KwjyAgreementConfirmActivity34.class);
        signWithChoices(confirm, "请拍摄乙方照片", "流通", "3");
    }

    /** The store's agreement of that title, one of the seeded list, opened from its tab. */
    private Activity open(int tab, String first, String title, Class<?> screen) {
        Menus.tap(KwjyVisitTest.enterStore(port), "电子协议");
        Activity main = Screens.next();
        main.findViewById(tab).performClick();
        ListView[] list = new ListView[1];
        Screens.waitUntil("the agreements", () -> (list[0] = KwjyAgreementTest.listOf(main.getWindow().getDecorView(), first)) != null);
        int row = 0;
        while (!title.equals(((JSONObject) list[0].getAdapter().getItem(row)).getString("title"))) row++;
        Taps.pause();
        Screens.row(list[0], row).performClick();
        Activity confirm = Screens.next();
        assertEquals(screen, confirm.getClass());
        return confirm;
    }

    /** The quarters' sales must reach the target; then a photo, a signature, the place and a phone. */
    private static void signWithSales(Activity confirm, String type, String sales) {
        View btn = confirm.findViewById(R.id.btn);
        Taps.pause();
        btn.performClick();
        assertEquals("季度销量之和小于年度目标", Screens.lastToast());
        int quarter = Integer.parseInt(sales) / 4;
        for (int id : new int[]{R.id.amountView1, R.id.amountView2, R.id.amountView3, R.id.amountView4}) {
            ((EditText) confirm.findViewById(id)).setText(String.valueOf(quarter));
        }
        ((EditText) confirm.findViewById(R.id.mobileView)).setText("13700000001");
        // K1 stands ticked from the start; K2 is ticked as pressed.
        assertEquals(R.drawable.checkbox_checked, shadowOf(confirm.findViewById(R.id.checkView).getBackground()).getCreatedFromResId());
        KwjyAgreementTest.tick(confirm.getWindow().getDecorView(), "K2");
        InputLocateView place = confirm.findViewById(R.id.locateView);
        Screens.waitUntil("the address", () -> !place.getAddr().isEmpty());
        // Moved on, the user locates again with the 定位 beside the address.
        Shops.standAt("31.2330,121.4760", "解放路36号");
        Taps.pause();
        place.findViewById(R.id.locate_button).performClick();
        Screens.waitUntil("the new address", () -> "解放路36号".equals(place.getAddr()));
        sign(confirm, type, sales);
        assertEquals("解放路36号", StubServer.store.table("KWJY_ECONTRACT").getJSONObject(0).getString("storeaddr"));
        JSONObject signed = StubServer.store.table("KWJY_ECONTRACT").getJSONObject(0).getJSONObject("jsondata");
        assertEquals(quarter + " 1 1", signed.getIntValue("q4Sales") + " " + signed.getString("k1") + " " + signed.getString("k2"));
    }

    /** Each choice of the form picked (its first option), each count given; then a photo and a signature. */
    private static void signWithChoices(Activity confirm, String refusal, String type, String sales) {
        Taps.pause();
        confirm.findViewById(R.id.btn).performClick();
        assertEquals(refusal, Screens.lastToast());
        fill(confirm, confirm.getWindow().getDecorView());
        sign(confirm, type, sales);
    }

    private static void fill(Activity confirm, View view) {
        if (view instanceof FormExpandSelectView) {
            Taps.pause();
            view.performClick();
            Tasks.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        } else if (view instanceof FormEditTextView2) {
            KwjyAgreementTest.find(view, EditText.class).setText("6");
        } else if (view instanceof FormSelectView || view instanceof FormSelectView2) {
            Taps.pause();
            view.performClick();
            SelectInfoActivity select = (SelectInfoActivity) Screens.next();
            ListView rows = select.findViewById(DrawableRes2.list_view);
            Screens.row(rows, 0).performClick();
            Taps.pause();
            select.findViewById(DrawableRes2.btn_right).performClick();
            Results.back(confirm, select);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fill(confirm, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void sign(Activity confirm, String type, String sales) {
        Photos.take(confirm, confirm.findViewById(R.id.imageView));
        KwjyAgreementTest.signOnPad(confirm);
        Taps.pause();
        confirm.findViewById(R.id.btn).performClick();
        Screens.waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        ShadowDialog.getLatestDialog().findViewById(IdRes2.positiveButton).performClick();
        Screens.waitUntil("the agreement sent", confirm::isFinishing);
        assertEquals("签署成功", Screens.lastToast());
        JSONObject signed = StubServer.store.table("KWJY_ECONTRACT").getJSONObject(0);
        assertEquals(type + " " + sales + " ws01", signed.getString("contracttype") + " " + signed.getString("sales") + " " + signed.getString("storeid"));
        assertEquals(2, signed.getJSONArray("files").size());
    }
}
