package com.lorsavio.legwork.project.czrb.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CzrbSalarySheetActivityTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** 工资条: the signed-in user's sheet of this month, item by item, with the net pay on top. */
    @Test
    public void monthsSheetIsShown() throws Exception {
        Activity menu = Session.toMenu(Backend.start(), "13800000001", "Sales@2024");
        Menus.press(menu, "czrb_salarysheet");
        Activity sheet = Screens.next();
        TextView net = sheet.findViewById(R.id.salaryView);
        Screens.waitUntil("the sheet", () -> net.getText().length() > 0);
        assertEquals("4360.00", net.getText().toString());
        ListView items = sheet.findViewById(R.id.panel_listview);
        assertEquals(25, items.getAdapter().getCount());
        assertEquals("基本工资 3000.00", line(items, 0));
        assertEquals("请假扣款 0", line(items, 6));
        assertEquals("本月实发 4360.00", line(items, 24));
    }

    private static String line(ListView items, int position) {
        View row = Screens.row(items, position);
        return ((TextView) row.findViewById(R.id.typeView)).getText() + " " + ((TextView) row.findViewById(R.id.contentView)).getText();
    }
}
