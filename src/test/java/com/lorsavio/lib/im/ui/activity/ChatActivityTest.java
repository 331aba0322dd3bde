package com.lorsavio.lib.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.PoiInfo;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import app.im.db.ChatMessageHelper;
import app.im.db.ConversationUtils;
import app.voice.AudioDecoder;
import support.Backend;
import support.Device;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        Backend.stop();
    }

    /** Opens the panel of 拍照, 图片, 位置 … under 更多, as a user does before picking one. */
    public static void more(Activity chat) {
        Screens.press(chat.getWindow().getDecorView(), "更多");
        Screens.waitUntil("the panel under 更多", () -> chat.findViewById(R.id.more_panel).isShown());
    }

    /** Answers the screen that the button opened with its result, as the picker would. */
    private static void pick(Activity chat, int button, Intent result) {
        if (!chat.findViewById(button).isShown()) more(chat);
        chat.findViewById(button).performClick();
        Intent started = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(started, Activity.RESULT_OK, result);
    }

    private static File picture(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aPictureALocationAFileAndAVoiceAreSentAndShown() throws Exception {
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        // The chat with 李四, opened as the contact picker opens it.
        String conversation = ConversationUtils.getConversationId(login, "13800000002", IMConversation.Type.NORMAL);
        Activity chat = Screens.open(new Intent(login, ChatActivity.class).putExtra("associatedId", "13800000002")
                .putExtra("chatType", "Chat").putExtra("conversationId", conversation));
        ListView list = chat.findViewById(R.id.message_list);
        Screens.waitUntil("the chat", () -> list.getAdapter() != null);

        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture("shelf.png").getPath());
        pick(chat, R.id.btn_picture, new Intent().putStringArrayListExtra("RESULT_DATA", photos));
        PoiInfo poi = new PoiInfo();
        poi.setName("人民广场店");
        poi.setAddr("上海市黄浦区人民大道120号");
        poi.setLat(31.2304);
        poi.setLng(121.4737);
        poi.setThumbnail(picture("map.png").getPath());
        pick(chat, R.id.btn_location, new Intent().putExtra("EXTRA_SELECTDATA", poi));
        File report = new File(Environment.getExternalStorageDirectory(), "周报.txt");
        Files.write(report.toPath(), "本周拜访12家门店".getBytes("UTF-8"));
        pick(chat, R.id.btn_file, new Intent().putExtra("RESULT_SELECTFILEPATH", report.getPath()));

        // A voice message: held for a second on the hold-to-talk button. Robolectric's microphone
        // answers every read at once, which fills hundreds of MB a second; a real one gives
        // 16-bit mono samples at the recorder's rate.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                LockSupport.parkNanos(sizeInBytes * 1_000_000_000L / (AudioDecoder.SAMPLE_RATE * 2));
                return sizeInBytes;
            }
        });
        chat.findViewById(R.id.voice_switch).performClick();
        View hold = chat.findViewById(R.id.hold_to_speak);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        SystemClock.sleep(1000);
        Thread.sleep(1000); // the recorder times the voice by the wall clock
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));

        Screens.waitUntil("the server's answers", () -> {
            List<IMMessage> sent = ChatMessageHelper.getChatMessages(chat, conversation, 20, 0);
            return sent.size() == 4 && sent.stream().allMatch(m -> m.getStatus() == IMMessage.Status.SUCCESS);
        });
        List<IMMessage> sent = ChatMessageHelper.getChatMessages(chat, conversation, 20, 0);
        assertEquals(IMMessage.Type.IMAGE, sent.get(0).getType());
        assertEquals(IMMessage.Type.LOCATION, sent.get(1).getType());
        assertEquals(IMMessage.Type.FILE, sent.get(2).getType());
        assertEquals(IMMessage.Type.VOICE, sent.get(3).getType());
        String location = Screens.text(list.getAdapter().getView(1, null, list));
        assertTrue(location, location.contains("人民广场店"));
        String file = Screens.text(list.getAdapter().getView(2, null, list));
        assertTrue(file, file.contains("周报.txt") && file.contains("已发送"));

        // The voice, tapped, plays to its end: its icon animates, then is still again.
        View voice = Screens.row(list, 3);
        ImageView icon = voice.findViewById(R.id.voice_play_icon);
        voice.findViewById(R.id.voice_bubble).performClick();
        assertTrue(icon.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) icon.getDrawable()).isRunning());
        Screens.waitUntil("the voice's end", () -> !(icon.getDrawable() instanceof AnimationDrawable));
        // The player interrupts the thread that stops it, here the test's own.
        Thread.interrupted();
        assertEquals(R.drawable.voice_send_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
