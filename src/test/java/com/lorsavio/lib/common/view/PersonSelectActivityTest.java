package com.lorsavio.lib.common.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavio.legwork.project.kwjy.assist.view.KwjyAssistUserListActivity;
import com.lorsavio.lib.view.SearchLayoutView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import support.Backend;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonSelectActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /** The assistant picker of a shop visit: the colleagues of his department, narrowed by a search, one tapped. */
    @Test
    public void aColleagueIsPickedAfterASearch() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        KwjyAssistUserListActivity.gotoAction(menu, 7);
        Activity pick = Started.forResult(menu);
        View root = pick.getWindow().getDecorView();
        RecyclerView rows = first(root, RecyclerView.class);
        Screens.waitUntil("the colleagues", () -> rows.getAdapter().getItemCount() == 2);
        first(first(root, SearchLayoutView.class), EditText.class).setText("李");
        Screens.waitUntil("the search", () -> rows.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertTrue(Screens.text(rows.getChildAt(0)).contains("李四"));
        Taps.pause();
        rows.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("u1002", shadowOf(pick).getResultIntent().getStringExtra("RESULT_ID"));
        assertEquals("李四", shadowOf(pick).getResultIntent().getStringExtra("RESULT_NAME"));
    }
}
