package com.lorsavio.lib.config.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiInfoShowActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The price cards of the menu, defined by its server menu: each card is filled on its own page
     * (a card without its brand is refused), the cards gather in a list, and the list is submitted
     * at once.
     */
    @Test
    public void cardsAreGatheredAndSubmittedTogether() throws Exception {
        MultiInfoShowActivity cards = priceCards();
        cards.findViewById(ViewIds.submit).performClick();
        assertEquals("暂无可提交数据", Screens.lastToast());

        card(cards, "", "12", "请填写品牌信息!");
        card(cards, "青岛啤酒", "5.5", null);
        card(cards, "雪花啤酒", "4", null);
        assertEquals(2, ((ListView) cards.findViewById(ViewIds.list_view)).getAdapter().getCount());

        cards.findViewById(ViewIds.submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the submit", cards::isFinishing);
        assertEquals("处理成功", Screens.lastToast());
        JSONArray items = StubServer.store.table("price_card").getJSONObject(0).getJSONArray("items");
        assertEquals("青岛啤酒", items.getJSONObject(0).get("brand"));
        assertEquals("5.5", items.getJSONObject(0).get("price"));
        assertEquals("雪花啤酒", items.getJSONObject(1).get("brand"));
    }

    /**
     * A card of the list is changed on its own page and another is deleted after a confirmation;
     * the submit sends the list as it then stands.
     */
    @Test
    public void cardIsChangedAndAnotherDeletedBeforeTheSubmit() throws Exception {
        MultiInfoShowActivity cards = priceCards();
        card(cards, "青岛啤酒", "5.5", null);
        card(cards, "雪花啤酒", "4", null);
        ListView list = cards.findViewById(ViewIds.list_view);

        Screens.row(list, 0).findViewById(ViewIds.item_moduletext).performClick();
        fill(cards, "青岛啤酒", "6", null);
        Screens.row(list, 1).findViewById(ViewIds.img_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the card deleted", () -> list.getAdapter().getCount() == 1);

        cards.findViewById(ViewIds.submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the submit", cards::isFinishing);
        JSONArray items = StubServer.store.table("price_card").getJSONObject(0).getJSONArray("items");
        assertEquals(1, items.size());
        assertEquals("6", items.getJSONObject(0).get("price"));
    }

    /** Signs in as 张三 and opens the price cards of the menu. */
    private static MultiInfoShowActivity priceCards() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "价格登记");
        return (MultiInfoShowActivity) Screens.next();
    }

    /**
     * Adds a card with that brand and price; a refusal stays on the card's page, which is then
     * left. The card's page and the card come back through a parcel, as Android hands them between
     * screens.
     */
    private static void card(Activity cards, String brand, String price, String refusal) {
        cards.findViewById(ViewIds.add).performClick();
        fill(cards, brand, price, refusal);
    }

    /** Fills the card's page that the list opened last with that brand and price, as card does. */
    private static void fill(Activity cards, String brand, String price, String refusal) {
        SingleInfoShowActivity card = (SingleInfoShowActivity) Screens.open(parcelled(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        List<EditText> fields = new ArrayList<>();
        edits(card.findViewById(ViewIds.struct_layout), fields);
        fields.get(0).setText(brand);
        fields.get(1).setText(price);
        card.findViewById(ViewIds.submit_button).performClick();
        if (refusal != null) {
            assertEquals(refusal, Screens.lastToast());
            card.finish();
            return;
        }
        assertTrue(card.isFinishing());
        shadowOf(cards).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), parcelled(shadowOf(card).getResultIntent()));
        Screens.waitUntil("the card", () -> true);
    }

    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(MultiInfoShowActivityTest.class.getClassLoader());
        return copy;
    }

    private static void edits(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            edits(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
