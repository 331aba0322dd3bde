package com.lorsavio.lib.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.VisitPlanNewAddActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.res2.DrawableRes2;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Results;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MultiSelectWithWebActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The manager's 新增拜访: the salesman is picked among his department's others, then that
     * salesman's shops, several at once, from the server's list; the plan is kept for the salesman.
     */
    @Test
    public void managerPlansVisitsOfAPickedSalesmansShops() throws Exception {
        Activity menu = Session.toMenu(Backend.start(), "13800000002", "Manager@2024");
        Menus.tap(menu, "新增拜访");
        VisitPlanNewAddActivity plan = (VisitPlanNewAddActivity) Screens.next();
        assertEquals("点击选择", String.valueOf(((TextView) plan.findViewById(R.id.visitplan_visitor)).getHint()));
        plan.findViewById(R.id.visitplan_additem).performClick();
        assertEquals("请选择执行拜访操作的业务员！", Screens.lastToast());

        plan.findViewById(R.id.visitplan_visitor).performClick();
        InfoSelectWithWebActivity visitors = (InfoSelectWithWebActivity) Screens.next();
        ListView people = find(visitors.findViewById(DrawableRes2.refreshable_view), ListView.class);
        Started.settle("the salesmen", () -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        assertEquals("张三", Screens.text(people).trim());
        people.performItemClick(null, 0, 0);
        Results.back(plan, visitors);
        assertEquals("张三", ((TextView) plan.findViewById(R.id.visitplan_visitor)).getText().toString());

        plan.findViewById(R.id.visitplan_additem).performClick();
        MultiSelectWithWebActivity shops = (MultiSelectWithWebActivity) Screens.next();
        ListView list = shops.findViewById(DrawableRes2.selectList);
        Screens.waitUntil("the salesman's shops", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        shops.findViewById(DrawableRes2.submitButton).performClick();
        assertEquals("请选择数据！", Screens.lastToast());
        // A search drops the picks made before it: the shop that takes a picked row's place is not picked.
        EditText search = shops.findViewById(DrawableRes2.searchEdit);
        Screens.pick(list, "人民路便利店");
        search.setText("烟酒");
        assertEquals("金陵路烟酒店", list.getAdapter().getItem(0));
        assertEquals(R.drawable.checkbox_unchecked, Screens.mark(list, 0));
        search.setText("");
        Screens.pick(list, "人民路便利店");
        Screens.pick(list, "解放街超市");
        // A picked row shows the ✓, the one left the plain box.
        assertEquals(R.drawable.checkbox_checked, Screens.mark(list, 1));
        assertEquals(R.drawable.checkbox_unchecked, Screens.mark(list, 2));
        shops.findViewById(DrawableRes2.submitButton).performClick();
        Results.back(plan, shops);
        assertEquals("人民路便利店,解放街超市", ((TextView) plan.findViewById(R.id.visitplan_items)).getText().toString());

        plan.findViewById(R.id.btn_submit).performClick();
        Screens.waitUntil("the plan kept", () -> "点击选择".contentEquals(((TextView) plan.findViewById(R.id.visitplan_visitor)).getText()));
        assertEquals(2, StubServer.store.find("visit_item", Map.of("visitor", "u1001", "visittype", "10")).size());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
