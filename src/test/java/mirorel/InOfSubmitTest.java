package mirorel;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Shops;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InOfSubmitTest {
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
    public void stockInListsTheGoodsAddedAndSendsThem() {
        Menus.press(Shops.home(port), "comm_submit_in");
        Activity stockIn = Screens.next();
        assertEquals(InOfSubmit.class, stockIn.getClass());
        ListView goods = stockIn.findViewById(R.id.goods_list_id);
        Screens.waitUntil("the goods table", () -> ((ListView) stockIn.findViewById(R.id.goods_list_id)).getAdapter() != null);
        stockIn.findViewById(R.id.submit_text_id).performClick();
        assertEquals("请添加物品", Screens.lastToast());

        stockIn.findViewById(R.id.add_goods_id).performClick();
        Activity add = Started.forResult(stockIn);
        add.findViewById(R.id.submit_button_id).performClick();
        assertEquals("请选择物品", Screens.lastToast());
        addFirstGoods(add, "3");
        ListView list = stockIn.findViewById(R.id.goods_list_id);
        assertEquals(1, list.getAdapter().getCount());
        // The same goods added again are summed into their row as the decimals typed: 3 and 1.22 make 4.22.
        stockIn.findViewById(R.id.add_goods_id).performClick();
        addFirstGoods(Started.forResult(stockIn), "1.22");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("4.22", ((TextView) Screens.row(list, 0).findViewById(R.id.row_number_id)).getText().toString());

        stockIn.findViewById(R.id.submit_text_id).performClick();
        Screens.waitUntil("the stock-in sent", () -> "数据提交成功".equals(Screens.lastToast()));
    }

    /** Picks the first goods on the add screen, types the quantity and submits it back to the stock-in. */
    private static void addFirstGoods(Activity add, String quantity) {
        add.findViewById(R.id.item_name_id).performClick();
        Activity pick = Started.forResult(add);
        ListView items = pick.findViewById(R.id.list_view);
        Screens.waitUntil("the goods to pick", () -> items.getAdapter() != null && items.getAdapter().getCount() == 2);
        items.performItemClick(null, 0, 0);
        Started.back(pick);
        ((EditText) add.findViewById(R.id.quantity_input_id)).setText(quantity);
        add.findViewById(R.id.submit_button_id).performClick();
        Started.back(add);
    }
}
