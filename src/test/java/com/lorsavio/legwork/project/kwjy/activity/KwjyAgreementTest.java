package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.IdRes2;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.databinding.KwjyActivityAgreementConfirmBinding;
import com.lorsavio.legwork.databinding.KwjyActivityAgreementConfirm31Binding;
import com.lorsavio.lib.activity.SelectInfoActivity;
import com.lorsavio.lib.view.CheckableImageView;
import com.lorsavio.lib.view.FormSelectView2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.PhotoFiles;
import support.Results;
import support.Photos;
import support.Screens;
import support.Shops;
import support.Shots;
import support.Taps;
import support.Tasks;

import app.dialog.MessageDialog;
import app.res2.DrawableRes2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoFiles.class)
public class KwjyAgreementTest {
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

    /** 电子协议 in a store: the store's LM店 agreements, one signed with its quarters' sales, a photo and a signature. */
    @Test
    public void agreementOfTheStoreIsSigned() throws Exception {
        Menus.tap(KwjyVisitTest.enterStore(port), "电子协议");
        Activity main = Screens.next();
        ListView list = main.findViewById(R.id.listview);
        Screens.waitUntil("the store's agreements", () -> list.getAdapter().getCount() == 2);
        Taps.pause();
        Screens.row(list, 0).performClick();

        Activity confirm = Screens.next();
        KwjyActivityAgreementConfirmBinding form = KwjyActivityAgreementConfirmBinding.bind(((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("5万销量-LM店合同文档", form.nameView.getText().toString());
        for (EditText quarter : new EditText[]{form.amountView1, form.amountView2, form.amountView3, form.amountView4}) {
            quarter.setText("10000");
        }
        Taps.pause();
        form.btn.performClick();
        assertEquals("季度销量之和小于年度目标", Screens.lastToast());

        form.amountView4.setText("20000");
        Photos.take(confirm, form.imageView);
        signOnPad(confirm);
        form.signatureView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, form.signatureView.getWidth(), form.signatureView.getHeight()));
        Shots.save("signature_form", confirm);
        form.mobileView.setText("13700000001");
        tick(confirm.getWindow().getDecorView(), "K3");
        tick(confirm.getWindow().getDecorView(), "50%执行");
        Screens.waitUntil("the address", () -> !form.locateView.getAddr().isEmpty());
        Taps.pause();
        form.btn.performClick();
        Screens.waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        ShadowDialog.getLatestDialog().findViewById(IdRes2.positiveButton).performClick();
        Screens.waitUntil("the agreement sent", confirm::isFinishing);
        assertEquals("签署成功", Screens.lastToast());
        JSONObject signed = StubServer.store.table("KWJY_ECONTRACT").getJSONObject(0);
        assertEquals("ws01", signed.getString("storeid"));
        assertEquals("LM店", signed.getString("contracttype"));
        assertEquals(20000, signed.getJSONObject("jsondata").getIntValue("q4Sales"));
        assertEquals("1 50%执行", signed.getJSONObject("jsondata").getString("k3") + " " + signed.getJSONObject("jsondata").getString("k3_exec"));
        assertEquals(2, signed.getJSONArray("files").size());
    }

    /** 电子协议, 流通 tab: the store's 流通 agreement without a sales target opens its own confirm step; the photo is required. */
    @Test
    public void circulationAgreementIsSigned() {
        Menus.tap(KwjyVisitTest.enterStore(port), "电子协议");
        Activity main = Screens.next();
        main.findViewById(R.id.radio_button2).performClick();
        ListView[] list = new ListView[1];
        Screens.waitUntil("the 流通 agreements", () -> (list[0] = listOf(main.getWindow().getDecorView(), "流通店协议")) != null);
        assertEquals(5, list[0].getAdapter().getCount());
        Taps.pause();
        Screens.row(list[0], 0).performClick();

        Activity confirm = Screens.next();
        assertEquals(KwjyAgreementConfirmActivity31.class, confirm.getClass());
        KwjyActivityAgreementConfirm31Binding form = KwjyActivityAgreementConfirm31Binding.bind(((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("老四星政策—肥城", form.nameView.getText().toString());
        Taps.pause();
        form.btn.performClick();
        assertEquals("请拍摄乙方照片", Screens.lastToast());
        Photos.take(confirm, form.imageView);
        signOnPad(confirm);
        Taps.pause();
        form.btn.performClick();
        Screens.waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        ShadowDialog.getLatestDialog().findViewById(IdRes2.positiveButton).performClick();
        Screens.waitUntil("the agreement sent", confirm::isFinishing);
        assertEquals("签署成功", Screens.lastToast());
        JSONObject signed = StubServer.store.table("KWJY_ECONTRACT").getJSONObject(0);
        assertEquals("流通 0 ws01", signed.getString("contracttype") + " " + signed.getString("sales") + " " + signed.getString("storeid"));
        assertEquals(2, signed.getJSONArray("files").size());
    }

    /** 电子协议, 餐饮 tab: its 量化奖励 are picked, several at once, in the selection screen, and the form shows them. */
    @Test
    public void cateringAgreementPicksItsRewards() {
        KwjyAgreementConfirmActivity21 confirm = cateringAgreement();
        FormSelectView2 rewards = confirm.findViewById(R.id.contentView13);
        Taps.pause();
        rewards.performClick();
        SelectInfoActivity select = (SelectInfoActivity) Screens.next();
        View ok = select.findViewById(DrawableRes2.btn_right);
        Taps.pause();
        ok.performClick();
        assertEquals("请选择数据", Screens.lastToast());
        ListView rows = select.findViewById(DrawableRes2.list_view);
        assertEquals(4, rows.getAdapter().getCount());
        Screens.row(rows, 1);
        tick(rows, "金康");
        tick(rows, "金御液");
        Taps.pause();
        ok.performClick();
        Results.back(confirm, select);
        assertEquals("金康,金御液", rewards.getContent());
        com.alibaba.fastjson.JSONArray picked = rewards.getMultiValueArray("id", "reward");
        assertEquals("2 金御液 金御液", picked.size() + " " + picked.getJSONObject(1).getString("id") + " " + picked.getJSONObject(1).getString("reward"));
    }

    /** The device turns while the 量化奖励 picker is open: the picker comes back with its rewards. */
    @Test
    public void rewardPickerKeepsItsRewardsWhenTheDeviceTurns() {
        View rewards = cateringAgreement().findViewById(R.id.contentView13);
        Taps.pause();
        rewards.performClick();
        Intent[] started = new Intent[1];
        Screens.waitUntil("the picker", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<SelectInfoActivity> select = Robolectric.buildActivity(SelectInfoActivity.class, started[0]).setup();
        select.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((ListView) select.get().findViewById(DrawableRes2.list_view)).getAdapter().getCount());
    }

    /** 电子协议, 餐饮 tab: the first agreement's page, opened from the store. */
    private KwjyAgreementConfirmActivity21 cateringAgreement() {
        Menus.tap(KwjyVisitTest.enterStore(port), "电子协议");
        Activity main = Screens.next();
        main.findViewById(R.id.radio_button1).performClick();
        ListView[] list = new ListView[1];
        Screens.waitUntil("the 餐饮 agreements", () -> (list[0] = listOf(main.getWindow().getDecorView(), "餐饮店协议")) != null);
        Taps.pause();
        Screens.row(list[0], 0).performClick();
        return (KwjyAgreementConfirmActivity21) Screens.next();
    }

    /** Presses the words beside a box as a finger does: the plain box there turns to the ✓, with room to press. */
    static void tick(View screen, String label) {
        View row = Tasks.withText(screen, label);
        while (find(row, CheckableImageView.class) == null) row = (View) row.getParent();
        CheckableImageView box = find(row, CheckableImageView.class);
        assertEquals(R.drawable.checkbox_unchecked, shadowOf(box.getBackground().getCurrent()).getCreatedFromResId());
        Screens.press(row, label);
        assertTrue(box.isShown() && box.getWidth() > 0 && box.getHeight() > 0);
        assertEquals(R.drawable.checkbox_checked, shadowOf(box.getBackground()).getCreatedFromResId());
    }

    /** The shown list whose first row has that title. */
    static ListView listOf(View view, String title) {
        if (view instanceof ListView && view.isShown() && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0
                && title.equals(((JSONObject) ((ListView) view).getAdapter().getItem(0)).getString("title"))) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listOf(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }

    /** Signs as a user does on the form's own pad, which the agreements show without 全屏 and 确认 (simple mode); their submit keeps it. */
    static void signOnPad(Activity form) {
        stroke(form.findViewById(R.id.signatureView).findViewById(R.id.signature_view));
    }

    static void stroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 70, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 80, 0));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
