/*
 * Plays the local audio file of a voice chat message when its row is clicked or auto-played,
 * swapping the row's icon for an animation and pausing other apps' music through transient audio
 * focus. Static fields hold the one global playback: whether something plays, which message and
 * file, the listener whose handler the shared AudioPlayer was given, and the two most recently
 * activated listeners. A click first records its listener, then either starts playback or stops
 * the running one after recording a stop type. When the handler given to the player receives a
 * message, it reads that type to reset icons, start the next voice, restart the same file, or
 * finish by restoring music and refreshing the row.
 */
package app.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import app.im.DrawableRes2;
import app.im.db.ChatMessageHelper;
import app.im2.AudioPlayer;
import app.info.CommonTools;
import app.util.DebugLog;
import chat.adapter.MessageAdapter;

import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMMessage.Direct;
import com.lorsavio.lib.im.entity.IMMessage.Status;

import java.io.File;

public class VoicePlayClickListener implements OnClickListener {
    /**
     * Shared by every row; set true in startPlay and cleared by resetState or by a start that
     * throws.
     */
    public static boolean playing = false;
    public static String playingMessageId = null;   //正在播放的音频信息的id值
    /**
     * Kept so that a stop of type 4 can hand the same file back to startPlay.
     */
    private static File playingFile = null;
    private static VoicePlayClickListener playingListener = null;   //其处理器接收当前播放器消息的监听器
    private static boolean musicPaused = false;  //本次文件播放是否导致其他应用程序的音效暂停播放
    private static boolean statusUpdated = false;    //本次语音文件播放是否造成状态变更，仅当刚初次播放这个语音文件时才会变更该值
    /**
     * Index 1 is the newest listener and index 0 the one activated before it.
     */
    private static VoicePlayClickListener[] listeners = new VoicePlayClickListener[2];   //包含最近两个被激活对象

    private IMMessage message;
    private ImageView imageView;
    private AnimationDrawable animation = null;
    private MessageAdapter adapter = null;
    private int position;
    private Context context;
    private ImageView sendingIndicator = null;
    private AudioPlayer player = null;
    /**
     * Set by stopPlayback just before the player is stopped, and read once by the handler, which
     * puts it back to 1, so a handler message with no stopPlayback before it is treated as a
     * normal end.
     */
    private int stopType = 1;

    public VoicePlayClickListener(Context context, IMMessage message, ImageView imageView, ImageView sendingIndicator,
                                  MessageAdapter adapter, int position) {
        this.context = context;
        this.message = message;
        this.imageView = imageView;
        this.sendingIndicator = sendingIndicator;
        this.adapter = adapter;
        this.position = position;
        // A row rebuilt for the voice that is still playing takes the newest slot without
        // shifting, so later stops and resets reach this view, and its animation resumes.
        if (VoicePlayClickListener.playing && message.getId().equals(VoicePlayClickListener.playingMessageId)) {
            listeners[1] = this;
            this.startAnimation();
            return;
        }
        // A reused view may still show another message's animation, so the static icon for this
        // message's direction is restored.
        imageView.clearAnimation();
        if (message.getDirect() == Direct.RECEIVE)
            imageView.setImageResource(DrawableRes2.voiceReceiveIcon);
        else
            imageView.setImageResource(DrawableRes2.voiceSendIcon);
    }

    /**
     * Leaves adapter unset, so the row refresh at the end of a normal stop is skipped for
     * listeners built this way.
     */
    public VoicePlayClickListener(Context context, IMMessage message, ImageView imageView, ImageView sendingIndicator) {
        this.context = context;
        this.message = message;
        this.imageView = imageView;
        this.sendingIndicator = sendingIndicator;
    }

    /**
     * After a click, slot 1 is the clicked row and slot 0 the row activated before it.
     */
    private static void pushListener(VoicePlayClickListener listener) {
        listeners[0] = listeners[1];
        listeners[1] = listener;
    }

    /**
     * 获取当前最新被全局激活的语音播放听监听器实例
     */
    private static VoicePlayClickListener findCurrentListener() {
        VoicePlayClickListener listener = listeners[1];
        if (listener == null)
            DebugLog.logWhenException("VoicePlaySpeexClickListener", "获取当前激活音频播放监听器对象时发生异常", null);
        return listener;
    }

    /**
     * 获取当前最新被全局激活语音播放监听器的前一次监听器实例
     */
    private static VoicePlayClickListener findPreviousListener() {
        VoicePlayClickListener listener = listeners[0];
        if (listener == null)
            DebugLog.logWhenException("VoicePlaySpeexClickListener", "获取上一激活音频播放监听器对象时发生异常", null);
        return listener;
    }

    /**
     * 暂停音乐播放
     *
     * @param context
     */
    public static void pauseMusic(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isMusicActive()) {
            musicPaused = true;
            // Focus is requested with no listener so other players pause; the log only records
            // whether the request was granted.
            DebugLog.log("VoicePlaySpeexClickListener", "准备暂停播放音乐:"
                    + (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)));
        } else
            DebugLog.log("VoicePlaySpeexClickListener", "无音乐正在播放");
    }

    /**
     * 重新播放音乐
     *
     * @param context
     */
    public static void rePlayMusic(Context context) {
        // Focus is given back only if pauseMusic took it, and the flag is cleared so a second call
        // does nothing.
        if (musicPaused) {
            musicPaused = false;
            DebugLog.log("VoicePlaySpeexClickListener", "准备重新播放音乐:"
                    + (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == ((AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null)));
        } else
            DebugLog.log("VoicePlaySpeexClickListener", "无音乐需要重新播放");
    }

    /**
     * 重启当前正在播放的语音对象
     */
    public static void restartCurrentPlayVoice() {
        if (playing) {
            VoicePlayClickListener listener = findCurrentListener();
            // Type 4 makes the handler call startPlay with playingFile again once the player has
            // stopped.
            if (listener != null)
                listener.stopPlayback(4);
        }
    }

    /**
     * 验证音频文件的有效性，然后播放
     *
     * @param file
     */
    private void startPlay(File file) {
        // If the file is gone, no shared state changes and nothing plays.
        if (file.exists()) {
            playingFile = file;
            playingMessageId = message.getId();
            this.player = AudioPlayer.getInstance();
            playingListener = this;
            try {
                // Set before the player starts; the catch below undoes it and returns the music
                // focus if starting throws.
                playing = true;
                this.player.startPlay(file, this.handler);
                // The newest listener is animated rather than this one, because a restart runs on
                // the listener that owns the player while the visible row may be a rebuilt one.
                VoicePlayClickListener audio = VoicePlayClickListener.findCurrentListener();
                if (audio != null)
                    audio.startAnimation();
            } catch (Exception e) {
                e.printStackTrace();
                playing = false;
                playingMessageId = null;
                rePlayMusic(this.context);
            }
        }
    }

    /**
     * 播放音频文件
     */
    private void playMessage() {
        // Music is paused before any check, so each early return below calls rePlayMusic to undo
        // it.
        pauseMusic(this.context);
        //如果语音文件没有播放过并上传成功了服务器（接收语音时接收成功了），则做已播放标识
        if (this.message.getStatus() == Status.CREATE && this.sendingIndicator != null) {
            // Remembered so the handler refreshes this row when the playback ends normally.
            statusUpdated = true;
            this.message.setStatus(Status.SUCCESS);
            this.sendingIndicator.setVisibility(View.GONE);
            ChatMessageHelper.turnMessageStatus(context, this.message.getId(), Status.SUCCESS);
        } else
            statusUpdated = false;

        // The message content holds the local path of the voice file.
        String filePath = this.message.getContent();
        if (filePath == null) {
            CommonTools.alert(context, "音频文件不存在！", 2);
            DebugLog.logWhenException("VoicePlaySpeexClickListener", "音频文件不存在:" + filePath, null);
            rePlayMusic(this.context);
            return;
        }
        File file = new File(filePath);
        // A path naming a directory fails isFile and is rejected like a missing file.
        if (!file.exists() || !file.isFile()) {
            CommonTools.alert(context, "音频文件不存在！", 2);
            DebugLog.logWhenException("VoicePlaySpeexClickListener", "音频文件不存在:" + filePath, null);
            rePlayMusic(this.context);
            return;
        }
        this.startPlay(file);
    }

    /**
     * 开启语音对应的播放动画
     */
    private void startAnimation() {
        if (this.message.getDirect() == Direct.RECEIVE)
            this.imageView.setImageResource(DrawableRes2.voiceReceiveAnimation);
        else
            this.imageView.setImageResource(DrawableRes2.voiceSendAnimation);
        // Relies on the chosen resource being an animation drawable, so the cast and start
        // succeed.
        this.animation = (AnimationDrawable) this.imageView.getDrawable();
        this.animation.start();
    }

    /**
     * 停止语音播放
     *
     * @param stopType 停止类型 <br />
     *                 1 正常播放结束<br />
     *                 2 交互播放停止<br />
     *                 3 语音按钮自动播放停止<br />
     *                 4 重新播放
     */
    private void stopPlayback(int stopType) {
        // A rebuilt row has no player; the listener whose handler the player reports to is
        // stopped instead.
        if (this.player == null && playingListener != null && playingListener != this) {
            playingListener.stopPlayback(stopType);
            return;
        }
        // Recorded on the instance that owns the player, because its handler is the one that reads
        // the stop type after stopPlayer.
        this.stopType = stopType;
        if (this.player != null)
            this.player.stopPlayer();
    }

    /**
     * 重置状态
     */
    private void resetState() {
        VoicePlayClickListener.playing = false;
        VoicePlayClickListener.playingMessageId = null;
        // Requires startAnimation to have run on this instance, since the animation is used
        // without a null check.
        this.animation.stop();
        this.imageView.clearAnimation();
        if (this.message.getDirect() == Direct.RECEIVE)
            this.imageView.setImageResource(DrawableRes2.voiceReceiveIcon);
        else
            this.imageView.setImageResource(DrawableRes2.voiceSendIcon);
    }

    /**
     * Follows the same steps as onClick, for playback started without a tap.
     */
    public void autoPlay() {
        pushListener(this);
        if (VoicePlayClickListener.playing) {
            if (VoicePlayClickListener.playingMessageId != null && VoicePlayClickListener.playingMessageId
                    .equals(this.message.getId())) {//正在播放当前点击的该消息，立即停止
                VoicePlayClickListener.statusUpdated = false;
                VoicePlayClickListener audio = VoicePlayClickListener.findCurrentListener();
                if (audio != null)
                    audio.stopPlayback(2);
            } else {
                // Example: A plays and B is then activated; the push leaves slots [A, B], so A is
                // stopped with type 3 and its handler resets A and plays B.
                VoicePlayClickListener audio = VoicePlayClickListener.findPreviousListener();
                if (audio != null)
                    audio.stopPlayback(3);
            }
        } else
            //当前没有语音正在播放，立即播放
            this.playMessage();
    }

    @Override
    public void onClick(View v) {
        pushListener(this);
        if (VoicePlayClickListener.playing) {
            if (VoicePlayClickListener.playingMessageId != null && VoicePlayClickListener.playingMessageId
                    .equals(this.message.getId())) {//正在播放当前点击的该消息，立即停止
                VoicePlayClickListener.statusUpdated = false;
                // For a rebuilt row the newest listener has no player, so stopPlayback forwards
                // the stop to the listener that owns it.
                VoicePlayClickListener audio = VoicePlayClickListener.findCurrentListener();
                if (audio != null)
                    audio.stopPlayback(2);
            } else {
                VoicePlayClickListener audio = VoicePlayClickListener.findPreviousListener();
                if (audio != null)
                    audio.stopPlayback(3);
            }
        } else
            //当前没有语音正在播放，立即播放
            this.playMessage();
    }

    /**
     * Built with a callback on the thread that creates the listener, so messages are handled on
     * that thread's Looper.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int stopType = VoicePlayClickListener.this.stopType;
            VoicePlayClickListener.this.stopType = 1;
            DebugLog.log("VoicePlaySpeexClickListener", "handleMessage stopType:" + stopType);
            switch (stopType) {
                case 4://重新播放
                    // Restarts the file that was playing; startPlay animates whichever row is
                    // newest.
                    VoicePlayClickListener.this.startPlay(VoicePlayClickListener.playingFile);
                    break;
                case 2://停止播放
                    VoicePlayClickListener.this.resetState();
                    // A rebuilt row for the same message may be the one showing the animation, so
                    // it is reset too if it ever animated.
                    VoicePlayClickListener shown = VoicePlayClickListener.findCurrentListener();
                    if (shown != null && shown != VoicePlayClickListener.this && shown.animation != null)
                        shown.resetState();
                    VoicePlayClickListener.rePlayMusic(VoicePlayClickListener.this.context);
                    break;
                case 3://清除上一个语音按钮状态，并执行新的动作
                    // Slot 0 is the row that was playing and slot 1 the row activated after it.
                    VoicePlayClickListener previous = VoicePlayClickListener.findPreviousListener();
                    if (previous != null)
                        previous.resetState();
                    VoicePlayClickListener current = VoicePlayClickListener.findCurrentListener();
                    if (current != null)
                        current.playMessage();
                    break;
                case 1://正常停止播放
                    // The player is stopped here as well because a normal end reaches this branch
                    // without a stopPlayback call.
                    if (VoicePlayClickListener.this.player != null)
                        VoicePlayClickListener.this.player.stopPlayer();
                    VoicePlayClickListener.this.resetState();
                    // Also resets the newest row, which may be a rebuilt view of the same message.
                    VoicePlayClickListener active = VoicePlayClickListener.findCurrentListener();
                    if (active != null)
                        active.resetState();
                    VoicePlayClickListener.rePlayMusic(VoicePlayClickListener.this.context);
                    VoicePlayClickListener.this.message.getType();
                    // Refreshes the row only for a message that was not sent by this side and
                    // whose status this playback changed from CREATE, when an adapter is set.
                    if (VoicePlayClickListener.this.message.getDirect() != Direct.SEND && VoicePlayClickListener.statusUpdated
                            && VoicePlayClickListener.this.adapter != null)
                        VoicePlayClickListener.this.adapter.updateItem(VoicePlayClickListener.this.position);
                    break;
            }
            return true;
        }
    });
}
