package com.lorsavio.lib.comment.activity;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.comment.bean.CommentInfo;
import com.lorsavio.lib.view.RemarkView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.list_view);
    }

    private static void tap(View v) {
        Taps.pause();
        v.performClick();
    }

    @Test
    public void workMomentsArePostedRepliedFollowedAndOpened() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.tap(menu, "工作圈");
        Activity moments = Screens.next();
        Screens.waitUntil("the posts", () -> list(moments) != null && list(moments).getAdapter() != null && list(moments).getAdapter().getCount() == 2);
        String shown = Screens.text(moments.getWindow().getDecorView());
        assertTrue(shown, shown.contains("李四\n") && shown.contains("本周陈列检查结果已出  查看详情") && shown.contains("李四：辛苦了"));

        // 发表: the post screen refuses an empty post with its hint, then posts.
        tap(moments.findViewById(R.id.btn_right));
        Activity post = Started.forResult(moments);
        tap(post.findViewById(R.id.submit_button));
        assertEquals("请输入发布内容", Screens.lastToast());
        ((RemarkView) post.findViewById(R.id.remark_view)).setContent("今日拜访五家门店");
        tap(post.findViewById(R.id.submit_button));
        Screens.waitUntil("the post", post::isFinishing);
        Started.back(post);
        assertEquals(3, list(moments).getAdapter().getCount());
        assertEquals("今日拜访五家门店", ((TextView) Screens.row(list(moments), 0).findViewById(R.id.content_text)).getText().toString());
        assertEquals(1, StubServer.store.find("forum", Map.of("emp_guid", "u1001", "emp_name", "张三", "content", "今日拜访五家门店")).size());

        // 回复 on 李四's post.
        tap(Screens.row(list(moments), 1).findViewById(R.id.reply_button));
        Activity reply = Started.forResult(moments);
        assertEquals("回复李四", ((TextView) reply.findViewById(R.id.txt_title)).getText().toString());
        tap(reply.findViewById(R.id.btn_submit));
        assertEquals("请输入回复内容！", Screens.lastToast());
        ((EditText) reply.findViewById(R.id.et_content)).setText("收到");
        tap(reply.findViewById(R.id.btn_submit));
        Screens.waitUntil("the reply", reply::isFinishing);
        Started.back(reply);
        assertTrue(Screens.text(Screens.row(list(moments), 1)).contains("张三：收到"));
        assertEquals(1, StubServer.store.find("forum_reply", Map.of("comment_guid", "fm01", "emp_guid", "u1001", "content", "收到")).size());

        // Following 王五's post puts it on the 关注 tab.
        tap(Screens.row(list(moments), 2).findViewById(R.id.attention_icon));
        Screens.waitUntil("the follow", () -> ((CommentInfo) list(moments).getAdapter().getItem(2)).isAttentioned());
        assertTrue(String.valueOf(StubServer.store.findOne("forum", Map.of("id", "fm02")).get("attention")).contains("u1001"));
        tap(moments.findViewById(R.id.attention_radio));
        Screens.waitUntil("the followed tab", () -> Screens.text(moments.getWindow().getDecorView()).contains("东城超市新品上架")
                && !Screens.text(moments.getWindow().getDecorView()).contains("今日拜访五家门店"));

        // 查看详情 opens the post's page.
        tap(moments.findViewById(R.id.all_radio));
        TextView content = Screens.row(list(moments), 1).findViewById(R.id.content_text);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Activity detail = Screens.next();
        assertEquals(CommentDetailActivity.class, detail.getClass());
        assertEquals("https://example.com/workmoments/fm01.html", shadowOf(support.Pages.webView(detail)).getLastLoadedUrl());
    }
}
