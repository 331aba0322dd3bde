package com.lorsavio.lib.core.module.exam.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.core.html.HtmlPageShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;

import app.jsbridge.CameraBridge;
import app.resid.DrawableIds;
import exam.view.ExamOptionView;
import support.Backend;
import support.Camera;
import support.Pages;
import support.Screens;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamSubmitActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        Camera.ready();
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Chooses the option of that text on the question in row of the list. */
    private static void choose(ListView list, int row, String option) {
        View question = Screens.row(list, row);
        ExamOptionView chosen = find(question, ExamOptionView.class, option);
        find(chosen, RadioButton.class, null).performClick();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || Screens.text(view).contains(text))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the dialog's answer", () -> true);
    }

    /** Signs 张三 in and opens the menu's exam page, as HtmlPageMenuCreator and MenuControl hand it over. */
    private Activity openExamPage() {
        Started.signedIn(port, "13800000001", "Sales@2024");
        MyMenu menu = new MyMenu();
        menu.param2 = "pathinfo:exam/index.html";
        DataInfo info = new DataInfo();
        info.setObjectInfo(new MyMenuPacelData(menu));
        return Screens.open(new Intent().setClassName("com.lorsavio.legwork", HtmlPageShowActivity.class.getName())
                .putExtra("title", "在线考试").putExtra("menu", info));
    }

    @Test
    public void anExamIsAnsweredHandedInGradedAndItsResultShown() throws Exception {
        WebView web = openExamPage().findViewById(DrawableIds.webView);
        Pages.call(web, "mobile", "updateDataByVersion", "t_exam_list", "showExams");
        assertTrue(Pages.reply(web, "showExams").contains("产品知识考试"));
        Pages.call(web, "mobile", "gotoAction", ExamSubmitActivity.class.getName(), "产品知识考试", "extra_id=b01");
        Activity exam = Screens.next();
        ListView list = exam.findViewById(DrawableIds.questionList);
        Screens.waitUntil("the questions", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(Screens.text(exam.getWindow().getDecorView()).contains("产品知识考试"));

        choose(list, 0, "饮料");
        exam.findViewById(DrawableIds.submitButton).performClick();
        confirm();
        assertEquals("您还有题没有答完！", Screens.lastToast());

        choose(list, 1, "下单");
        exam.findViewById(DrawableIds.submitButton).performClick();
        confirm();
        Screens.waitUntil("the grade", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).startsWith("您本次的考试得分为"));
        assertTrue(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains("得分为50分"));

        Pages.call(web, "mobile", "updateDataByVersion", "t_exam_records", "showRecords");
        String records = Pages.reply(web, "showRecords");
        String recordId = records.replaceAll(".*\"record_id\":\"([^\"]+)\".*", "$1");
        Pages.call(web, "mobile", "gotoAction", ExamScanActivity.class.getName(), "考试结果", "record_id=" + recordId);
        Activity result = Screens.next();
        ListView answers = result.findViewById(DrawableIds.questionList);
        Screens.waitUntil("the answers", () -> answers.getAdapter() != null && answers.getAdapter().getCount() == 2);
        String shown = Screens.text(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("产品知识考试") && shown.contains("50"));
    }

    /** The exam menu's page takes a photo through the page's camera bridge and is handed the photo's path as a string. */
    @Test
    public void aPageTakesAPhotoAndIsHandedItsPath() throws Exception {
        Activity page = openExamPage();
        WebView web = page.findViewById(DrawableIds.webView);
        // The bridge keeps the photo folder of the first page this process showed, on that test's storage.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(CameraBridge.imageDir).getParent().getParent().getParent().getParent());
        Pages.call(web, "mobile_media", "takeImage", "showPhoto");
        Screens.waitUntil("the camera", () -> shadowOf(page).peekNextStartedActivityForResult() != null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("javascript:showPhoto('content://mobile.plugin.fileprovider/normal" + CameraBridge.imageDir + "temp.jpg')", Pages.reply(web, "showPhoto"));
    }
}
