package com.lorsavio.lib.im.ui.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.PoiInfo;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.im.db.ChatMessageHelper;
import app.im.db.ConversationUtils;
import app.util.JsonUtil;
import support.Backend;
import support.Finger;
import support.Menus;
import support.Mqtt;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Signs in through the app's screens and answers the menu that the data update opens. */
    private Activity signIn(String phone, String password) {
        Activity login = Session.register(port, "demo", phone);
        Session.signIn(login, password);
        Screens.next();
        return Screens.next();
    }

    @Test
    public void aTextAndAPlaceSentToAColleagueReachHimWhenHeSignsIn() throws Exception {
        Activity menu = signIn("13800000001", "Sales@2024");
        Menus.tap(menu, "即时通讯");
        Activity im = Screens.next();
        im.findViewById(R.id.im_main_new_chat).performClick();
        Activity picker = Screens.next();
        // The picker's tabs are activities of its own (an ActivityGroup), which Robolectric does not
        // host: the people tab is opened with the intent the picker gives it.
        Activity people = Screens.open(new Intent(picker, ContactsPickActivity.class));
        ListView list = people.findViewById(R.id.list);
        Screens.waitUntil("the contacts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        people.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择用户！", Screens.lastToast());

        int li = 0;
        while (!"李四".equals(((IMUser) list.getAdapter().getItem(li)).getName())) li++;
        list.performItemClick(Screens.row(list, li), li, li);
        people.findViewById(R.id.btn_confirm).performClick();
        Activity chat = Screens.next();
        Screens.waitUntil("the chat", () -> ((ListView) chat.findViewById(R.id.message_list)).getAdapter() != null);
        ((EditText) chat.findViewById(R.id.input_edit)).setText("明天上午十点开会");
        chat.findViewById(R.id.chat_send_btn).performClick();
        Screens.waitUntil("the message shown", () -> Screens.text(chat.getWindow().getDecorView()).contains("明天上午十点开会"));
        // Then the place of the meeting, as the map picker returns it, with its snapshot.
        PoiInfo poi = new PoiInfo();
        poi.setName("人民广场店");
        poi.setAddr("上海市黄浦区人民大道120号");
        File snapshot = new File(Environment.getExternalStorageDirectory(), "map.png");
        Files.write(snapshot.toPath(), new byte[]{1, 2, 3});
        poi.setThumbnail(snapshot.getPath());
        ChatActivityTest.more(chat);
        chat.findViewById(R.id.btn_location).performClick();
        shadowOf(chat.getApplication()).getNextStartedActivity();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_SELECTDATA", poi));
        Screens.waitUntil("the server's answers", () -> {
            List<IMMessage> sent = ChatMessageHelper.getChatMessages(chat, ChatActivity.currentConversationId, 20, 0);
            return sent.size() == 2 && sent.stream().allMatch(m -> m.getStatus() == IMMessage.Status.SUCCESS);
        });

        // 表情 puts the face pressed into the text, and the panel's delete face takes it out again.
        EditText input = chat.findViewById(R.id.input_edit);
        input.setText("好的");
        input.setSelection(2);
        chat.findViewById(R.id.show_more_icon).performClick();
        ViewGroup pages = chat.findViewById(R.id.expression_pager);
        Screens.waitUntil("the faces", () -> {
            Finger.frame(pages);
            return pages.getChildCount() > 0;
        });
        GridView faces = pages.getChildAt(0).findViewById(R.id.expression_grid);
        Screens.row(faces, 19).findViewById(R.id.face_layout).performClick();
        assertEquals("好的[ee_20]", input.getText().toString());
        View delete = Screens.row(faces, 20);
        assertEquals(R.drawable.delete_expression, shadowOf(((ImageView) delete.findViewById(R.id.face_image)).getDrawable()).getCreatedFromResId());
        delete.findViewById(R.id.face_layout).performClick();
        assertEquals("好的", input.getText().toString());

        // The colleague signs in on this device; the push service fetches what came while he was away.
        chat.finish();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        Activity hisMenu = signIn("13800000002", "Manager@2024");
        Mqtt.connect();
        NotificationManager nm = (NotificationManager) hisMenu.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil("the notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("张三", shadowOf(n).getContentTitle());
        assertEquals("[2条]张三:[位置]", shadowOf(n).getContentText());
        Screens.waitUntil("the menu's unread badge", () -> "2".equals(Menus.badge(hisMenu, "即时通讯")));

        Menus.tap(hisMenu, "即时通讯");
        Activity hisIm = Screens.next();
        ListView conversations = hisIm.findViewById(R.id.chat_list);
        // The device still holds the first user's conversation; his own is the one with 张三.
        int[] row = {-1};
        Screens.waitUntil("the conversation", () -> {
            for (int i = 0; conversations.getAdapter() != null && i < conversations.getAdapter().getCount(); i++) {
                if ("张三".contentEquals(((TextView) conversations.getAdapter().getView(i, null, conversations).findViewById(R.id.name)).getText())) row[0] = i;
            }
            return row[0] >= 0;
        });
        conversations.performItemClick(null, row[0], row[0]);
        Activity hisChat = Screens.next();
        ListView received = hisChat.findViewById(R.id.message_list);
        Screens.waitUntil("the messages", () -> received.getAdapter() != null && received.getAdapter().getCount() == 2);
        assertTrue(Screens.text(received.getAdapter().getView(0, null, received)).contains("明天上午十点开会"));
        assertTrue(Screens.text(received.getAdapter().getView(1, null, received)).contains("人民广场店"));
        IMMessage place = (IMMessage) received.getAdapter().getItem(1);
        String kept = JsonUtil.getObjFromJsonStr(place.getContent(), PoiInfo.class).getThumbnail();
        assertTrue(kept, new File(kept).isFile());

        // 详情's + picks colleagues to join: 张三, already in the chat, shows a locked ✓ apart from a
        // pick's ✓, and the others a plain box until pressed.
        hisChat.findViewById(R.id.title_right_icon).performClick();
        GridView members = Screens.next().findViewById(R.id.members_grid);
        Screens.row(members, members.getAdapter().getCount() - 2).findViewById(R.id.member_avatar).performClick();
        Activity more = Screens.next();
        ListView joining = Screens.open(new Intent(more, ContactsPickActivity.class).putExtras(more.getIntent())).findViewById(R.id.list);
        Screens.waitUntil("the contacts", () -> joining.getAdapter() != null && joining.getAdapter().getCount() == 3);
        assertEquals(Color.GRAY, ((BitmapDrawable) box(Screens.row(joining, "张三"))).getBitmap().getPixel(8, 8));
        assertEquals(R.drawable.checkbox_unchecked, shadowOf(box(Screens.row(joining, "王五"))).getCreatedFromResId());
        Screens.pick(joining, "王五");
        assertEquals(R.drawable.checkbox_checked, shadowOf(box(Screens.row(joining, "王五"))).getCreatedFromResId());
    }

    /** The picture that a row's box shows. */
    private static Drawable box(View row) {
        return ((CheckBox) row.findViewById(R.id.checkbox)).getButtonDrawable().getCurrent();
    }

    @Test
    public void aGroupsMessageReachesAMemberWhenHeSignsIn() throws Exception {
        Menus.tap(signIn("13800000001", "Sales@2024"), "即时通讯");
        Screens.next().findViewById(R.id.im_main_new_chat).performClick();
        Activity people = Screens.open(new Intent(Screens.next(), ContactsPickActivity.class));
        ListView list = people.findViewById(R.id.list);
        Screens.waitUntil("the contacts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            if (!"张三".equals(((IMUser) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(Screens.row(list, i), i, i);
            }
        }
        people.findViewById(R.id.btn_confirm).performClick();
        Activity chat = Screens.next();
        Screens.waitUntil("the chat", () -> ((ListView) chat.findViewById(R.id.message_list)).getAdapter() != null);
        ((EditText) chat.findViewById(R.id.input_edit)).setText("周五全体例会");
        chat.findViewById(R.id.chat_send_btn).performClick();
        Screens.waitUntil("the server's answer", () -> ChatMessageHelper.getChatMessages(chat, ChatActivity.currentConversationId, 20, 0)
                .stream().anyMatch(m -> m.getStatus() == IMMessage.Status.SUCCESS));

        // A member signs in on this device; the push service fetches the group's message too (the
        // app fetches at most every 30 s, by a time it keeps across tests).
        chat.finish();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        Activity hisMenu = signIn("13800000002", "Manager@2024");
        Mqtt.connect();
        NotificationManager nm = (NotificationManager) hisMenu.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil("the notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        String shown = String.valueOf(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
        assertTrue(shown, shown.contains("张三:周五全体例会"));
        Screens.waitUntil("the menu's unread badge", () -> "1".equals(Menus.badge(hisMenu, "即时通讯")));
    }

    /** A colleague who has not opened 即时通讯 since he signed in still gets what was sent to him. */
    @Test
    public void aColleagueWhoHasNotOpenedTheChatGetsItsMessages() throws Exception {
        Activity menu = signIn("13800000001", "Sales@2024");
        // 张三 writes in the chat with 李四, opened as the contact picker opens it: 即时通讯 stays unopened on this device.
        String conversation = ConversationUtils.getConversationId(menu, "13800000002", IMConversation.Type.NORMAL);
        Activity chat = Screens.open(new Intent(menu, ChatActivity.class).putExtra("associatedId", "13800000002")
                .putExtra("chatType", "Chat").putExtra("conversationId", conversation));
        Screens.waitUntil("the chat", () -> ((ListView) chat.findViewById(R.id.message_list)).getAdapter() != null);
        ((EditText) chat.findViewById(R.id.input_edit)).setText("下午三点到店");
        chat.findViewById(R.id.chat_send_btn).performClick();
        Screens.waitUntil("the server's answer", () -> ChatMessageHelper.getChatMessages(chat, conversation, 20, 0).get(0).getStatus() == IMMessage.Status.SUCCESS);
        chat.finish();

        // Two minutes on: the app fetches missed messages at most every 30 s, by a clock kept across this class's tests.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        Activity hisMenu = signIn("13800000002", "Manager@2024");
        Mqtt.connect();
        NotificationManager nm = (NotificationManager) hisMenu.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil("the notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        assertEquals("下午三点到店", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
    }

    /** The device turns on 即时通讯: its conversation list comes back, shown once. */
    @Test
    public void theChatListIsShownOnceAfterTheDeviceTurns() {
        Menus.tap(signIn("13800000001", "Sales@2024"), "即时通讯");
        Intent[] started = new Intent[1];
        Screens.waitUntil("the chat page", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<IMMainActivity> im = Robolectric.buildActivity(IMMainActivity.class, started[0]).setup();
        im.recreate();
        ViewGroup pages = im.get().findViewById(R.id.im_main_content);
        int shown = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE && pages.getChildAt(i).findViewById(R.id.chat_list) != null) shown++;
        }
        assertEquals(1, shown);
    }
}
