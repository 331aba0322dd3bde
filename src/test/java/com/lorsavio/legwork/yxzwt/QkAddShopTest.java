package com.lorsavio.legwork.yxzwt;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.view.MyLocateFrameView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.res2.DrawableRes2;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;
import support.Taps;
import support.Tasks;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QkAddShopTest {
    @After
    public void tearDown() {
        Shops.leave();
        Backend.stop();
    }

    /**
     * 孙七's 新增门店: located, a shop without its code refused; the channel from the downloaded tree, the
     * KA system, agency, province, its city and county from the server's lists and a rank picked;
     * the shop is kept by the server.
     */
    @Test
    public void newShopIsSent() throws Exception {
        int port = Backend.start();
        Shops.standAt("31.2304,121.4737", "上海市黄浦区人民大道200号");
        Started.signedIn(port, "qk", "13700000011", "Sales@2024");
        Menus.press(Screens.next(), "qk_addnewshop");
        Activity shop = Screens.next();
        MyLocateFrameView locate = shop.findViewById(R.id.mylocate);
        Screens.waitUntil("the place and the channels", () -> !locate.isEmptyLocateInfo()
                && !Database.execQuery(shop, "select * from complexdatainfo where code = 'jxs_canal_type'", null).isEmpty());
        Taps.pause();
        shop.findViewById(R.id.btn_temp).performClick();
        assertEquals("门店编码不能为空", Screens.lastToast());

        for (int[] field : new int[][]{{R.id.etCode}, {R.id.etName}, {R.id.etFaren}, {R.id.etPhone}, {R.id.etStreet}, {R.id.etAddress}}) {
            ((TextView) shop.findViewById(field[0])).setText(field[0] == R.id.etName ? "人民广场便利店" : "QK001");
        }
        pick(shop, R.id.etKA, 1);
        pick(shop, R.id.tvAgency, 0);
        pick(shop, R.id.etProvince, 0);
        pick(shop, R.id.etCity, 0);
        assertEquals("上海市", ((TextView) shop.findViewById(R.id.etCity)).getText().toString());
        pick(shop, R.id.etCounty, 0);
        shop.findViewById(R.id.etRank).performClick();
        Activity ranks = Started.forResult(shop);
        ((ListView) ranks.findViewById(DrawableRes2.list_view)).performItemClick(null, 1, 1);
        Started.back(ranks);

        shop.findViewById(R.id.tvQD).performClick();
        Activity tree = Started.forResult(shop);
        Tasks.withText(tree.getWindow().getDecorView(), "现代渠道").performClick();
        TextView leaf = Tasks.withText(tree.getWindow().getDecorView(), "便利店");
        ((android.view.View) leaf.getParent()).findViewById(DrawableRes2.tree_item_single_check).performClick();
        Started.back(tree);
        assertEquals("便利店", ((TextView) shop.findViewById(R.id.tvQD)).getText().toString());

        Taps.pause();
        shop.findViewById(R.id.btn_temp).performClick();
        Screens.waitUntil("the shop sent", shop::isFinishing);
        JSONObject sent = StubServer.store.table("jxs_store_info").getJSONObject(0);
        assertEquals("人民广场便利店 310000 上海市 黄浦区 A qc12 qka2 qjx1 1",
                String.join(" ", sent.getString("name"), sent.getString("province"), sent.getString("city"), sent.getString("county"),
                        sent.getString("levels"), sent.getString("canal"), sent.getString("ka"), sent.getString("agencyid"), sent.getString("hasgps")));
    }

    /** Picks the row at that place of the server's list that the field opens. */
    private static void pick(Activity shop, int field, int row) {
        shop.findViewById(field).performClick();
        Activity pick = Started.forResult(shop);
        ListView rows = pick.findViewById(R.id.list_view);
        Started.settle("the choices", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > row);
        rows.performItemClick(null, row, row);
        Started.back(pick);
    }
}
