package com.lorsavio.lib.config.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.legwork.config.domain.tableviewmodel.ITableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QueryLocalActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * The customer query of the menu, defined on the server: the customers are fetched into the
     * local table and listed, a name typed in the filter narrows the list, and a row opens its
     * detail form, filled from the local table.
     */
    @Test
    public void customersAreListedFilteredAndShownInDetail() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "客户查询");
        QueryLocalActivity query = (QueryLocalActivity) Screens.next();
        Screens.waitUntil("the customers", () -> query.findViewById(ViewIds.query_list) != null
                && ((ListView) query.findViewById(ViewIds.query_list)).getCount() == 3);
        ListView list = query.findViewById(ViewIds.query_list);

        LinearLayout filters = query.findViewById(ViewIds.filter_forms_frame);
        ((EditText) filters.getChildAt(0)).setText("电器");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("南京路电器城", Screens.text(list.getAdapter().getView(1, null, list)).trim());

        list.performItemClick(null, 1, 1);
        TableViewShowActivity detail = (TableViewShowActivity) Screens.next();
        Screens.waitUntil("the customer", () -> Screens.text(detail.getWindow().getDecorView()).contains("021-5550102"));
        String shown = Screens.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("南京路电器城") && shown.contains("KH002") && shown.contains("A级"));

        // The detail's button opens the customer's change form with its values; the change is kept.
        button(detail.getWindow().getDecorView(), "信息修改").performClick();
        TableViewShowActivity change = (TableViewShowActivity) Started.forResult(detail);
        Screens.waitUntil("the change form", () -> change.getTableFormInfo() != null && change.findViewById(ViewIds.tableView) != null);
        EditText tel = (EditText) cell(change, "customer_tel");
        assertEquals("021-5550102", tel.getText().toString());
        tel.setText("021-5550999");
        change.findViewById(ViewIds.submit).performClick();
        Screens.waitUntil("the submit", change::isFinishing);
        assertEquals("021-5550999", StubServer.store.findOne("t_wxwx_customer", Map.of("id", "c002")).getString("customer_tel"));
        Started.back(change);
        assertTrue(Screens.text(detail.getWindow().getDecorView()).contains("021-5550999"));
    }

    private static View cell(TableViewBasicActivity form, String key) {
        for (ModuleRowInfo row : form.getTableFormInfo().getRowList()) {
            for (ITableCell cell : row.getCellList()) {
                if (key.equals(cell.getKey())) return cell.getView();
            }
        }
        throw new AssertionError("no cell " + key);
    }

    private static View button(View view, String caption) {
        if (view instanceof Button && caption.contentEquals(((Button) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), caption);
            if (found != null) return found;
        }
        return null;
    }
}
