package app.net;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.service.OfflineCachingService;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.res2.DrawableRes2;
import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Device;
import support.Menus;
import support.Results;
import support.Screens;
import support.Session;
import support.Taps;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSubmitTaskTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * 快速回访, the follow-up form that submits in the background: the submit is kept as a draft, the
     * form closes at once, and the draft is sent behind it, kept by the server and then removed.
     */
    @Test
    public void aBackgroundFormIsKeptAsADraftAndSentBehindTheScreen() throws Exception {
        int port = Backend.start();
        Device.grantAll();
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Menus.open(Screens.next(), "业务", "快速回访");
        ConfigFormActivity screen = (ConfigFormActivity) Screens.next();
        Screens.waitUntil("the form", () -> find(screen.getWindow().getDecorView(), ModuleView.class) != null);
        ModuleView cells = find(screen.getWindow().getDecorView(), ModuleView.class);
        // The form brings its shops up to date in the background; the shop screen lists what is kept.
        Screens.waitUntil("the shops kept", () -> Database.execQuery(screen, "select id from t_store_info", null).size() == 4);

        cells.getViewByKey("storeid").performClick();
        InfoSelectActivity shops = (InfoSelectActivity) Screens.next();
        ListView list = shops.findViewById(DrawableRes2.list_view);
        list.performItemClick(null, 0, 0);
        Results.back(screen, shops);
        cells.getViewByKey("visitdate").performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2025, 4, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the date", () -> Screens.text(cells.getViewByKey("visitdate")).contains("2025-05-20"));
        ((EditText) cells.getViewByKey("content")).setText("后台提交的回访");
        Taps.pause();
        screen.findViewById(ViewIds.right_image_btn).performClick();
        Screens.waitUntil("the form closed", screen::isFinishing);
        String drafts = "select * from draftsdatainfo where datatype = ?";
        assertNotNull(Database.query(screen, DraftsInfo.class, drafts, new String[]{"crm_followup_quick"}));

        Screens.waitUntil("the draft sent", () -> StubServer.store.findOne("crm_followup", Map.of("content", "后台提交的回访")) != null);
        // The task reports to the caching service, which Android runs and the test runs here.
        OfflineCachingService service = Robolectric.buildService(OfflineCachingService.class).create().get();
        Screens.waitUntil("the draft removed", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) service.onStartCommand(i, 0, 1);
            return Database.query(screen, DraftsInfo.class, drafts, new String[]{"crm_followup_quick"}) == null;
        });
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
