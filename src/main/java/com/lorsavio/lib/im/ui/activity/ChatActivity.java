/*
 * Runs the screen for one chat conversation. It loads the conversation's stored messages a page at
 * a time into a list. It builds, stores and sends outgoing text, image, location, file and voice
 * messages, and it updates their status from send and transfer callbacks. Each outgoing message is
 * appended to messages, kept in pendingMessages under its id and stored before sending, so succ,
 * cancel and response_sendMessage can find it by id alone. Incoming and group-change callbacks are
 * applied only when they match the static currentConversationId, which initUI sets from the intent
 * and onDestroy clears. Voice recording runs through the hold button's touch listener, a delayed
 * start message, the recorder callback and VoiceHandler messages, while a proximity sensor
 * switches playback between speaker and earpiece.
 */
package com.lorsavio.lib.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.AMapSelectPoiActivity;
import com.lorsavio.lib.activity.FileExplorerActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.PoiInfo;
import com.lorsavio.lib.base.domain.TransDataInfo;
import com.lorsavio.lib.im.entity.IMConversation;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMMessageFile;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.im.entity.IMUserGroup;
import com.lorsavio.lib.im.ui.view.PasteEditText;
import com.lorsavio.lib.im.utils.IMMultiMsgTransMgr;
import com.lorsavio.lib.im.utils.SmileUtils;
import com.lorsavio.lib.pickimg.PhotoWallActivity;
import com.lorsavio.lib.view.ExpandGridView;

import app.im.DrawableRes2;
import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;
import app.im.StringRes;

import app.im.db.ChatMessageHelper;
import app.im.db.ConversationUtils;
import app.im.db.GroupUtils;
import app.im.db.UserHelper;

import app.im2.AudioPlayer;
import app.im2.AudioRecorder;
import app.im2.Callback;
import app.im2.ImMessageHandler;

import app.info.CommonTools;
import app.info.NotificationHelper;

import app.im.event.ConversationRefreshEvent;

import app.net.TaskStateListener;

import app.util.DebugLog;
import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.StringUtils;

import app.util2.FileUriHelper;
import app.util2.ImageHelper;

import app.voice.VoicePlayClickListener;

import image.cache.MemoryCache;

import chat.adapter.FaceAdapter;
import chat.adapter.MessageAdapter;
import chat.adapter.ViewPagerAdapter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天页面
 *
 */
public class ChatActivity extends IMBaseActivity implements View.OnClickListener, SensorEventListener , TaskStateListener {

	private final String logTag = "ChatActivity";
	
	/**当前会话ID**/
	public static String currentConversationId;
	
	/**数据加载**/
	private final int pageSize = 20;
	/**
	 * Recordings shorter than this many seconds are dropped: stopVoiceRecording alerts and creates
	 * no message, and onRecordFinished deletes the file.
	 */
	private final float minRecordSeconds = 0.5f;
	/**
	 * Backs chatAdapter. It stays null until the background load in initUI finishes, which is why
	 * the receive callbacks check it before appending.
	 */
	private List<IMMessage> messages;
	private MessageAdapter chatAdapter;
	/**
	 * Number of stored messages already held in messages, passed as the offset to getChatMessages.
	 * It grows by a page on each full load and by one for every message sent or received here, so
	 * 20 loaded plus 2 sent makes the next history query start at 22.
	 */
	private int messageOffset = 0;
	/**
	 * Cleared as soon as a page query returns fewer than pageSize rows; after that no more history
	 * loads start.
	 */
	private boolean hasMoreHistory = true;
	/**
	 * Stops LoadMoreScrollListener from starting a second load while one is in progress.
	 */
	private boolean loadingMore;
	/**
	 * Messages waiting for a send or transfer result, keyed by message id, so callbacks that carry
	 * only an id can change the status of the object the list shows.
	 */
	private Map<String, IMMessage> pendingMessages = new HashMap<String, IMMessage>();
	
	/**相关UI**/
	private TextView titleView;
	private ProgressBar loadingProgress;
	private PasteEditText inputEdit;
	private LinearLayout expressionLayout;
	private LinearLayout inputActionsLayout;
	private RelativeLayout inputBar;
	private ImageView showMoreButton;
	private ImageView hideMoreButton;
	private ViewPager expressionViewPager;
	
	private View morePanel;
	private View keyboardSwitch;
	private View voiceSwitch;
	private TextView holdButton;
	private Button sendButton;
	private View sendLayout;
	private ListView messageList;
	
	private InputMethodManager inputMethodManager;
	private SensorManager sensorManager;
	private Sensor proximitySensor;
	/**
	 * Delays panel changes so the soft keyboard can finish hiding first.
	 */
	private Handler mainHandler = new Handler();
	/**ONOFF**/
	private boolean countingDown = false;
	/**
	 * Set false when the 60-second countdown stops a recording by itself; the release that follows
	 * then only sends message 3 to reset state and does not stop the recorder a second time.
	 */
	private boolean recordReady = true;
	/**
	 * True from startVoiceRecording until stopVoiceRecording; only during that time do move events
	 * update the cancel hint.
	 */
	private boolean recording;

	/**相关手势数据**/
	private long pressDownTime;
	/**
	 * On release this is compared with pressDownTime, and a press shorter than 300 ms cancels the
	 * queued start, so nothing is recorded.
	 */
	private long pressUpTime;

	/** 录音相关 **/
	private AudioRecorder audioRecorder = null;
	/**
	 * Written on the UI thread at release or countdown end, and read in the recorder callback and
	 * in the polling loop of onRecordFinished, hence volatile. True means the recording should
	 * become a message.
	 */
	private volatile boolean sendRecord;
	private Thread recordThread = null;
	/** 按住超过300ms后开始录音 **/
	private Handler recordHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Any message handled here starts recording. The touch listener queues one with a 300
			// ms delay on press and removes it if the finger lifts sooner.
			startVoiceRecording();
			return true;
		}
	});
	private View recordLayout;
	private TextView recordTipText;
	private ImageView volumeImage;
	/**
	 * Handles volume (1), countdown (2), reset (3) and send (4) messages; see VoiceHandler.
	 */
	private Handler voiceHandler = new VoiceHandler();

	/**
	 * Replaced at the start of every recording. sendPendingVoiceMessage attaches whatever file
	 * this holds at the moment message 4 is handled.
	 */
	private File voiceFile;
	/**
	 * Target of the camera capture, and afterwards of the recompressed JPEG; onActivityResult
	 * reads it for request 0x12.
	 */
	private File photoFile;
	/**
	 * Whether this user may send in the conversation. initUI loads it from ConversationUtils, and
	 * the group add and remove callbacks change it. When false, new messages are still shown and
	 * stored, but with FAIL status, and they are not sent.
	 */
	private boolean canSend = true;

	/**音频管理**/
	private static final int AUDIOMODE_NORMAL=0;
	/**
	 * Normal is chosen when the proximity sensor reports its maximum range; listening is chosen
	 * for any closer reading.
	 */
	private static final int AUDIOMODE_LISTENING=2;
	private AudioManager audioManager;
	private int audioMode = AUDIOMODE_NORMAL;
	/**
	 * Held in onSensorChanged so the mode comparison and the update happen as one step.
	 */
	private Object sensorLock = new Object();
	
	
	/**
	 * getMediaDir builds this on first use, and onNewIntent resets it so a new conversation gets
	 * its own directory.
	 */
	private String mediaDir;
	/**
	 * createVoiceMessage builds this; sendPendingVoiceMessage sends it and clears it.
	 * onRecordFinished waits until it is non-null.
	 */
	private IMMessage pendingVoiceMessage;
	private IMMessage.ChatType chatType;
	private String associatedId;
	private String currentMobile;
	
	
	/**文件管理**/
	private IMMultiMsgTransMgr transMgr = IMMultiMsgTransMgr.INSTANCE;
	
	
	/**
	 * Fourteen volume drawables, indexed 0 to 13 by the level that VoiceHandler computes.
	 */
	private Drawable[] expressionDrawables;
	/**
	 * Names "ee_1" to "ee_35", built in initView and split across two pager pages.
	 */
	private List<String> expressionList;
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the more panel is showing, Back closes it; otherwise Back leaves the screen.
		// Returning true consumes the key either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(morePanel.getVisibility()==View.VISIBLE){
				hideMorePanel();
			}else{
				back();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void back() {
		// Stops any voice playback, then unregisters from the transfer manager before the base
		// class leaves. The flag pair given to setTransUIParam is (false, true) here, (true,
		// false) on create and resume, and (false, false) on pause.
		if (AudioPlayer.getInstance().isPlaying()) {
			AudioPlayer.getInstance().stopPlayer();
		}
		transMgr.setTransUIParam(false, true);
		transMgr.unRegister(this);
		super.back();
	}
	
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		synchronized(sensorLock){
			int curMode;
			// A reading equal to the sensor's maximum range counts as nothing near the phone. Any
			// smaller value switches to in-call mode with the speakerphone off, so playback goes
			// to the earpiece.
			if(event.values[0] == proximitySensor.getMaximumRange()) {
				log("正常模式");
				curMode = AUDIOMODE_NORMAL;
			} else {
				log("听筒模式");
				curMode = AUDIOMODE_LISTENING;
			}
			// Only a real change of mode restarts the voice that is playing, so it carries on
			// through the new output. Repeated equal readings only log.
			if(audioMode!=curMode){
				if(curMode == AUDIOMODE_NORMAL){
					audioManager.setMode(AudioManager.MODE_NORMAL);
				}else{
					audioManager.setMode(AudioManager.MODE_IN_CALL);
					audioManager.setSpeakerphoneOn(false);
				}
				VoicePlayClickListener.restartCurrentPlayVoice();
				log("音频模式发送变化，重新播放当前音频");
			}else{
				log("音频模式无变化");
			}
			audioMode = curMode;
		}
	}
	
	
	/**
	 * Runs on the main thread. Message 1 updates the volume image, 2 drives the countdown, 3
	 * resets the record flags and drops queued countdown ticks, and 4 sends the pending voice
	 * message.
	 */
	private class VoiceHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// arg1 is sorted into 14 levels. Up to 200 is level 0, up to 600 is level 1, up to
				// 1200 is level 2, and each further 1200 adds a level up to 13200. So 700 gives
				// level 2 (record_volume_03), and anything above 13200 gives 13
				// (record_volume_14).
				double ration = (double)msg.arg1;
				int curLevel;
				if(ration <= 200) {
					curLevel = 0;
				} else if(ration>200&&ration<=600) {
					curLevel = 1;
				} else if(ration>600&&ration<=1200) {
					curLevel = 2;
				} else if(ration>1200&&ration<=2400) {
					curLevel = 3;
				} else if(ration>2400&&ration<=3600) {
					curLevel = 4;
				} else if(ration>3600&&ration<=4800) {
					curLevel = 5;
				} else if(ration>4800&&ration<=6000) {
					curLevel = 6;
				} else if(ration>6000&&ration<=7200) {
					curLevel = 7;
				} else if(ration>7200&&ration<=8400) {
					curLevel = 8;
				} else if(ration>8400&&ration<=9600) {
					curLevel = 9;
				} else if(ration>9600&&ration<=10800) {
					curLevel = 10;
				} else if(ration>10800&&ration<=12000) {
					curLevel = 11;
				} else if(ration>12000&&ration<=13200) {
					curLevel = 12;
				} else {
					curLevel = 13;
				}
				volumeImage.setImageDrawable(expressionDrawables[curLevel]);
				break;
			case 2:
				// Each tick shows the seconds left and posts itself again one second later with
				// one less, so an arg1 of 10 shows 10, 9 and so on down to 1, then the zero tick
				// ends the recording.
				int remainingTime = msg.arg1;
				DebugLog.log(logTag, "remainingTime:"+remainingTime);
				if(remainingTime>0){
					// While this is true, updateRecordHint leaves the countdown text in place.
					countingDown = true;
					recordTipText.setBackgroundColor(Color.TRANSPARENT);
					recordTipText.setText("还可以说" + remainingTime + "秒");
					remainingTime--;
					Message message = new Message();
					message.arg1 = remainingTime;
					message.what = 2;
					voiceHandler.sendMessageDelayed(message, 1000);
				}else if(remainingTime==0){
					// At zero the recording is stopped and sent as if the finger had lifted, with
					// its length fixed at 60 seconds. Clearing recordReady makes the real release
					// later do only a reset.
					recordReady = false;
					holdButton.setPressed(false);
					recordLayout.setVisibility(View.INVISIBLE);
					if(audioRecorder.isRecording()){
						sendRecord = true;
						audioRecorder.setRecording(false);
						createVoiceMessage(voiceFile, 60);
					}
				}
				break;
			case 3:
				DebugLog.log(logTag, "MESSAGE_REVERTSTATUS");
				countingDown = false;
				recordReady = true;
				// Removing queued message 2 stops a countdown that is still running once the
				// recording has ended.
				voiceHandler.removeMessages(2);
				break;
			case 4:
				// onRecordFinished posts this, so the send runs on the main thread.
				sendPendingVoiceMessage();
				break;
			}
		}
	}
	

	
	/**
	 * Called from the recorder callback when sendRecord is true. A recording under
	 * minRecordSeconds is deleted. Otherwise the loop checks every 500 ms until createVoiceMessage
	 * has set pendingVoiceMessage; if sendRecord is cleared while it waits, it deletes the file
	 * and stops. Once the message exists it posts message 4.
	 */
	private void onRecordFinished(){
		DebugLog.log(logTag, "audio#send record finish message");
		float seconds = audioRecorder.getRecordTime();
		if(seconds<minRecordSeconds){
			FileUtils.deleteFile(voiceFile);
			return;
		}
		while(true){
			if(pendingVoiceMessage==null){
				if(!sendRecord){
					FileUtils.deleteFile(voiceFile);
					return;
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else{
				break;
			}
		}
		voiceHandler.sendEmptyMessage(4);
	}
	
	private void sendPendingVoiceMessage() {
		// Sends with voiceFile attached only when the user may send. The pending reference is
		// cleared either way, so the next recording starts a fresh message.
		if(pendingVoiceMessage!=null&&canSend){
			imCommandMgr.sendMessage(pendingVoiceMessage, voiceFile, pendingVoiceMessage.getId(), null);
		}
		pendingVoiceMessage = null;
	}
	
	
	private void createVoiceMessage(File file,float seconds){
		// A missing file also clears sendRecord, which makes an onRecordFinished that is still
		// waiting delete the file and return.
		if(file==null||!file.exists()){
			pendingVoiceMessage = null;
			sendRecord = false;
			return;
		}
		final String msgId = StringUtils.getRandomUUID();
		// Reuses the existing pending object if there is one. Every field, including a new id, is
		// set again below.
		if (pendingVoiceMessage == null) {
			pendingVoiceMessage = new IMMessage();
		}
		pendingVoiceMessage.setId(msgId);
		pendingVoiceMessage.setTime(System.currentTimeMillis());
		pendingVoiceMessage.setChatType(chatType);
		pendingVoiceMessage.setType(IMMessage.Type.VOICE);
		pendingVoiceMessage.setContent(file.getAbsolutePath());
		pendingVoiceMessage.setFromId(currentMobile);
		pendingVoiceMessage.setToId(associatedId);
		pendingVoiceMessage.setUnread(false);
		pendingVoiceMessage.setDirect(IMMessage.Direct.SEND);
		pendingVoiceMessage.setConversationId(currentConversationId);
		// Status follows canSend: INPROGRESS when sending is allowed, FAIL when it is not, so a
		// user who was removed from the group sees the message as failed.
		if (canSend) {
			pendingVoiceMessage.setStatus(IMMessage.Status.INPROGRESS);
		} else {
			pendingVoiceMessage.setStatus(IMMessage.Status.FAIL);
		}
		// The length is stored as whole seconds in the remark, so 3.8 becomes "3".
		// stopVoiceRecording has already raised anything under 1 to 1.
		String voiceLength = String.valueOf(((int)seconds));
		pendingVoiceMessage.setRemark(voiceLength);
		messages.add(pendingVoiceMessage);
		pendingMessages.put(msgId, pendingVoiceMessage);
		chatAdapter.notifyDataSetChanged();
		// Counts the new row so the next history page does not load it again.
		messageOffset++;
		messageList.setSelection(messageList.getCount() - 1);
		// The message is stored and the conversation time refreshed before sending, so it stays in
		// the history even if the send fails.
		Database.singleInsert(this, pendingVoiceMessage, 3);
		ConversationUtils.refreshConversationOptime(this, currentConversationId);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_chat);
		PreferenceManager.getDefaultSharedPreferences(this);
		currentMobile = MyApplication.getMobile();
		// Marks the UI as active for the transfer manager and registers this activity as a
		// listener; back() undoes both.
		transMgr.setTransUIParam(true, false);
		transMgr.register(this);
		initUI();
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		DebugLog.log(logTag, "onNewIntent");
		// The activity is reused, possibly for another conversation, so the intent is replaced
		// before initUI reads its extras. Paging state, the media directory and the pending map
		// are reset as well.
		this.setIntent(intent);
		messageOffset = 0;
		hasMoreHistory = true;
		loadingMore = false;
		mediaDir = null;
		// Pending entries are dropped here without cancelling their transfers.
		pendingMessages.clear();
		transMgr.setTransUIParam(true,false);
		initUI();
	}
	
	private void initUI(){
		// The chatType extra must be the name of a ChatType constant. Enum.valueOf throws on any
		// other value, including a missing extra.
		chatType = IMMessage.ChatType.valueOf(getIntent().getStringExtra("chatType"));
		associatedId = getIntent().getStringExtra("associatedId");
		currentConversationId = getIntent().getStringExtra("conversationId");
		// initView must run before initTitleAndList, because that method uses the buttons and the
		// list that initView looks up.
		initView();
		initTitleAndList();
		// Loads the send permission and the first page away from the main thread. The adapter is
		// created on the UI thread only afterwards, so callbacks that arrive earlier see a null
		// list or adapter.
		new Thread(
			new Runnable() {
				@Override
				public void run() {
					canSend = ConversationUtils.getConversationStatus(ChatActivity.this, currentConversationId);
					messages = ChatMessageHelper.getChatMessages(ChatActivity.this, currentConversationId, pageSize, messageOffset);
					runOnUiThread(
						new Runnable(){
							@Override
							public void run() {
								chatAdapter = new MessageAdapter(ChatActivity.this, messages, messageList);
								messageList.setAdapter(chatAdapter);
								// A full page means older rows may remain, so the offset moves
								// forward by 20. A result of 13 rows marks the history as used up.
								if(messages.size()==pageSize){
									messageOffset+=pageSize;
								}else{
									hasMoreHistory = false;
								}
								int count = messageList.getCount();
								if (count > 0) {
									messageList.setSelection(count-1);
								}
								// Tells ConversationRefreshEvent subscribers to refresh now that
								// the conversation has been opened and loaded.
								de.greenrobot.event.EventBus.getDefault().post(new ConversationRefreshEvent());
							}
						}	
					);
				}
			}
		).start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		transMgr.setTransUIParam(true,false);
		// The sensor listener is registered here and removed in onPause, so speaker switching
		// happens only while the screen is visible.
		sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
		// Each resume starts a new thread that clears the conversation's notification and marks
		// its messages read.
		new Thread(readRunnable).start();
	}
	
	private Runnable readRunnable = new Runnable(){
		@Override
        public void run() {
        	// Reads the notification id saved for this conversation in the shared ImMessageHandler
        	// map, removes the entry and cancels that notification, then marks the conversation's
        	// stored messages read.
        	Map<String,Integer> notificationIds = ImMessageHandler.notificationIds;
        	Integer nid = notificationIds.get(currentConversationId);
        	if(nid != null){
        		notificationIds.remove(currentConversationId);
        		NotificationHelper.cancelNotification(ChatActivity.this, nid);
        	}
			ConversationUtils.readConversationMsg(ChatActivity.this, currentConversationId);
        }
	};

	@Override
	protected void onPause() {
		super.onPause();
		transMgr.setTransUIParam(false,false);
		sensorManager.unregisterListener(this);
	}
	
	/**
	 * Lets a caller register a message under its id again before a resend, so the send result
	 * updates that object.
	 */
	public void putResendMsg(String msgId,IMMessage imMessage){
		pendingMessages.put(msgId, imMessage);
	}

	@Override
	protected void onDestroy() {
		// With the static id cleared, every receive callback treats incoming messages as belonging
		// to another conversation.
		currentConversationId=null;
		super.onDestroy();
	}
	
	private boolean hideKeyboard(){
		// Returns true only when a focused view exists and the input method reports that it hid
		// the keyboard; callers then wait 300 ms before opening a panel. The check compares the
		// window's whole softInputMode value with SOFT_INPUT_STATE_HIDDEN.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			View view = getCurrentFocus();
			if (view != null) {
				return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return false;
	}
	
	/** 文件操作相关 **/
	
	private void cancelPendingFileTransfers(){
		// Transfers are cancelled only for FILE messages, but the whole map is cleared afterwards,
		// so no pending message gets further status updates from callbacks.
		for(IMMessage msg:pendingMessages.values()){
			if(msg.getType()==IMMessage.Type.FILE){
				transMgr.cancelTransMsg(msg.getId());
			}
		}
		pendingMessages.clear();
	}
	
	public void cancelTransingFileMsg(String msgId){
		transMgr.cancelTransMsg(msgId);
	}
	
	public boolean isAvailable(){
		// Reports canSend, which the message views can check before offering actions.
		return canSend;
	}
	
	public boolean sendFileMessage(IMMessage msg,File file,ProgressBar pb,TextView progressText){
		// When sending is allowed, the given progress views are reset to 0% and the stored message
		// is marked INPROGRESS before it goes to the transfer manager. When it is not, an alert is
		// shown and false is returned.
		if(canSend){
			pb.setVisibility(View.VISIBLE);
			pb.setProgress(0);
			progressText.setText("0%");
			ChatMessageHelper.turnMessageStatus(this, msg.getId(), IMMessage.Status.INPROGRESS);
			transMgr.sendMessage(imCommandMgr, msg, file, pb, progressText);
			return true;
		}else{
			CommonTools.alert(this, "你已被移出群聊，不能发送消息！", 2);
			return false;
		}
	}
	
	public boolean recvFileMessage(String msgId,IMMessageFile messageFile,ProgressBar pb,TextView progressText){
		String url = messageFile.getUrl();
		// A download into ImPaths.receiveDir starts only when the file entry has a URL; an empty
		// or null URL shows an alert and returns false.
		if(!TextUtils.isEmpty(url)){
			transMgr.recvMessage(msgId, url, messageFile.getName(), ImPaths.receiveDir, pb, progressText);
			return true;
		}else{
			CommonTools.alert(this, "下载地址异常！", 2);
			return false;
		}
	}
	
	public boolean refreshTransUI(IMMessage msg,ProgressBar pb,TextView progressText){
		if(msg==null){
			return false;
		}
		String msgId = msg.getId();
		// Registers the message as pending when it is not already, so succ or cancel for its
		// transfer can update it; the transfer manager then links its progress to these views.
		if(!pendingMessages.containsKey(msgId)){
			pendingMessages.put(msgId, msg);
		}
		return transMgr.refreshTransUI(msgId,pb,progressText);
	}
	
	/**
	 * Progress is not handled here; the progress views are handed straight to the transfer manager
	 * in sendFileMessage and refreshTransUI.
	 */
	@Override
	public void transing(String id,int progress){
		
	}

	@Override
	public void succ(final String msgId,final String result,final int type,final Object obj) {
		log("succ:" + msgId + "------" + type);
		log("result:"+result);
		// Ids that are not pending are ignored.
		IMMessage msg = pendingMessages.get(msgId);
    	if(msg!=null){
    		msg.setStatus(IMMessage.Status.SUCCESS);
			// For a download, the content JSON is rewritten from the file object passed in obj. If
			// obj is not an IMMessageFile, the cast error is caught and the object is rebuilt from
			// the current content, with result as its URL.
			if(type==TransDataInfo.TYPE_RECV){
				IMMessageFile messageFile=null;
				try {
					messageFile = (IMMessageFile) obj;
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(messageFile==null){
					messageFile = JsonUtil.getObjFromJsonStr(msg.getContent(), IMMessageFile.class);
					messageFile.setUrl(result);
				}
				msg.setContent(JsonUtil.getJsonStrFromObj(messageFile));
			}
    		// A finished transfer is no longer tracked, so later callbacks for this id do nothing.
    		pendingMessages.remove(msgId);
			if (chatAdapter != null) {
				chatAdapter.notifyDataSetChanged();
			}
    	}
	}


	@Override
	public void response_sendMessage(String msgId, boolean isSuccess) {
		log("response_sendMessage");
		IMMessage.Status status;
		if(isSuccess){
			status = IMMessage.Status.SUCCESS;
		}else{
			status = IMMessage.Status.FAIL;
		}
		// The adapter is refreshed even when the id is not pending.
		IMMessage msg = pendingMessages.get(msgId);
		if(msg!=null){
			msg.setStatus(status);
		}
		chatAdapter.notifyDataSetChanged();
	}


	@Override
	public void cancel(String msgId) {
		log("cancel:"+msgId);
		// A cancelled transfer is shown as failed and is no longer tracked.
		IMMessage msg = pendingMessages.get(msgId);
		if(msg!=null){
			msg.setStatus(IMMessage.Status.FAIL);
			pendingMessages.remove(msgId);
			if (chatAdapter != null) {
				chatAdapter.notifyDataSetChanged();
			}
		}
	}


	@Override
	public void onReceiveUnreadMessage(IMConversation conversation) {
		log("onReceiveUnreadMessage");
		try {
			String conversationId =currentConversationId;
			// Callbacks may concern any conversation; only the one this screen shows is applied.
			if(conversationId==null||conversation==null||!conversationId.equals(conversation.getId())){
				log("非本会话消息，不处理。");
				return;
			}
			List<IMMessage> unreadMessages = conversation.getMessages();
			// Messages are marked read only while the screen is in front; otherwise they are still
			// added to the list.
			if(isForeground){
				ChatMessageHelper.readMessages(this, unreadMessages);
			}
			if(messages!=null){
				messages.addAll(unreadMessages);
			}
			chatAdapter.notifyDataSetChanged();
			// Advances the paging offset by the number appended, so the next history page skips
			// these rows.
			messageOffset+=unreadMessages.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 新消息
	 */
	@Override
	public void onReceiveMessage(IMMessage message) {
		log("onReceiveMessage");
		try {
			String conversationId = currentConversationId;
			// Same filter as above: a null id, a null message or another conversation's message is
			// ignored.
			if(conversationId==null||message==null||!conversationId.equals(message.getConversationId())){
				log("非本会话消息，不处理。");
				return;
			}
			if(isForeground){
				ChatMessageHelper.readMessage(this, message.getId());
				IMMessage.Type type = message.getType();
				IMMessage.Direct direct = message.getDirect();
				PreferenceManager.getDefaultSharedPreferences(this);
				// Auto-play is set only for incoming voice messages, only while the screen is in
				// front, and only when the stored setting sp_isautoplayvoice is true; it is false
				// when unset.
				boolean isAutoPlay = DbEditor.INSTANCE.getBoolean("sp_isautoplayvoice", false);
				if(type==IMMessage.Type.VOICE&&direct!=IMMessage.Direct.SEND&&isAutoPlay){
					message.setAutoPlay(true);
				}
			}
			// Before the first page has loaded, the message is not appended and the offset does
			// not change.
			if(messages!=null&&chatAdapter!=null){
				messages.add(message);
				chatAdapter.notifyDataSetChanged();
				messageOffset++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onReceiveAddGroupMembersMessage(IMUserGroup content) {
		try {
			log("onReceiveAddGroupMembersMessage");
			if(currentConversationId==null||!currentConversationId.equals(content.getConversationId())){
				return;
			}
			// isAddMsg decides whether the event carries a system message to show; the title is
			// refreshed either way.
			if(content.isAddMsg()&&messages!=null){
				messages.add(content.getMessage());
				chatAdapter.notifyDataSetChanged();
				messageOffset++;
			}
			String newTitle = GroupUtils.getGroupTitleName(this, associatedId);
			if(!StringUtils.isEmpty(newTitle)){
				titleView.setText(newTitle);
			}
			// A user who was removed can send again once the added members include them. The test
			// uses List.contains, so it depends on how IMUser defines equality.
			if (!canSend) {
				IMUser user = UserHelper.getUser(this, currentMobile);
				if(content.getLinkMembers().contains(user)){
					canSend = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	@Override
	public void onReceiveExitGroupMessage(IMUserGroup content) {
		try {
			log("onReceiveExitGroupMessage");
			if(currentConversationId==null||!currentConversationId.equals(content.getConversationId())){
				return;
			}
			// Same handling as a member add, except that the right to send does not change.
			if(content.isAddMsg()&&messages!=null){
				messages.add(content.getMessage());
				chatAdapter.notifyDataSetChanged();
				messageOffset++;
			}
			String newTitle = GroupUtils.getGroupTitleName(this, associatedId);
			if(!StringUtils.isEmpty(newTitle)){
				titleView.setText(newTitle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onReceiveRemoveGroupMemberMessage(IMUserGroup content) {
		try {
			log("onReceiveRemoveGroupMemberMessage");
			if(currentConversationId==null||!currentConversationId.equals(content.getConversationId())){
				return;
			}
			if(content.isAddMsg()&&messages!=null){
				messages.add(content.getMessage());
				chatAdapter.notifyDataSetChanged();
				messageOffset++;
			}
			String newTitle = GroupUtils.getGroupTitleName(this, associatedId);
			if(!StringUtils.isEmpty(newTitle)){
				titleView.setText(newTitle);
			}
			// Sending is turned off when the removed member's mobile equals the current user's.
			if (canSend && content.getLinkUser().getMobile().equals(currentMobile)) {
				canSend = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onReceiveRenameGroupMessage(IMUserGroup content) {
		try {
			log("onReceiveRenameGroupMessage");
			if(currentConversationId==null||!currentConversationId.equals(content.getConversationId())){
				return;
			}
			// A rename changes only the title, plus the optional system message.
			if(content.isAddMsg()&&messages!=null){
				messages.add(content.getMessage());
				chatAdapter.notifyDataSetChanged();
				messageOffset++;
			}
			String newTitle = GroupUtils.getGroupTitleName(this, associatedId);
			if(!StringUtils.isEmpty(newTitle)){
				titleView.setText(newTitle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	private void scrollToBottom() {
		// Jumps to the last row and folds the more panel if it is open; tapping the input field
		// calls this.
		messageList.setSelection(messageList.getCount() - 1);
		if(morePanel.getVisibility()==View.VISIBLE){
			morePanel.setVisibility(View.GONE);
			showMoreButton.setVisibility(View.VISIBLE);
			hideMoreButton.setVisibility(View.INVISIBLE);
		}
	}

	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		// Builds the names "ee_1" to "ee_getSum"; for getSum of 0 or less the list is empty.
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);

		}
		return reslist;

	}
	
	
	private void initTitleAndList(){
		titleView = (TextView) findViewById(MipmapRes.title_text);
		ImageView headIcon = (ImageView) findViewById(MipmapRes.title_right_icon);
		
		// These two buttons come from initView, which is why initView must run first.
		showMoreButton.setOnClickListener(this);
		hideMoreButton.setOnClickListener(this);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		String titleName = getIntent().getStringExtra("title");
		// The "title" extra wins when it is present. Otherwise one-to-one chats take the user name
		// and every other type takes the group title.
		if (chatType == IMMessage.ChatType.Chat) {
			if (titleName == null) {
				titleName = UserHelper.getUserName(this, associatedId);
			}
			headIcon.setImageResource(DrawableRes2.chat_user_detail);
		} else {
			if (titleName == null) {
				titleName = GroupUtils.getGroupTitleName(this, associatedId);
			}
			headIcon.setImageResource(DrawableRes2.chat_group_detail);
		}
		titleView.setText(titleName);
		headIcon.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View clickedView) {
				// The header icon opens the detail screen with request 0x11, and onActivityResult
				// handles its result. The available flag passes on whether this user may still
				// send.
				Intent intent = new Intent(ChatActivity.this,GroupDetailsActivity.class);
				intent.putExtra("chatType", chatType.name());
				intent.putExtra("associatedId", associatedId);
				intent.putExtra("available", canSend);	
				intent.putExtra("conversationId", currentConversationId);
				startActivityForResult(intent, 0x11);
			}
		});
		
		
		// Loads older history when the list stops scrolling at its top row.
		messageList.setOnScrollListener(new LoadMoreScrollListener());
		messageList.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the list folds the panel and the keyboard but returns false, so the
				// list still scrolls.
				hideMorePanel();
				return false;
			}
		});
	}
	
	/**
	 * 滚动到底部
	 */
	private void scrollToEnd() {
		if (messageList != null) {
			// Called when recording starts, so the newest rows are in view.
			messageList.setSelection(chatAdapter.getCount() + 1);
		}
	}
	
	private void hideMorePanel(){
		// Resets every part of the input area to closed, leaving only the show-more button
		// visible.
		hideKeyboard();
		morePanel.setVisibility(View.GONE);
		showMoreButton.setVisibility(View.VISIBLE);
		hideMoreButton.setVisibility(View.INVISIBLE);
		expressionLayout.setVisibility(View.GONE);
		inputActionsLayout.setVisibility(View.GONE);
	}


	/**
	 * 显示或隐藏图标按钮页
	 */
	private void toggleMorePanel(){
		// There are three cases. A closed panel opens on the action grid. An open panel showing
		// expressions switches to the actions. An open panel showing actions closes.
		if (morePanel.getVisibility() == View.GONE) {
			System.out.println("more gone");
			hideKeyboard();
			morePanel.setVisibility(View.VISIBLE);
			inputActionsLayout.setVisibility(View.VISIBLE);
			expressionLayout.setVisibility(View.GONE);
		} else {
			if (expressionLayout.getVisibility() == View.VISIBLE) {
				expressionLayout.setVisibility(View.GONE);
				inputActionsLayout.setVisibility(View.VISIBLE);
				showMoreButton.setVisibility(View.VISIBLE);
				hideMoreButton.setVisibility(View.INVISIBLE);
			}else{
				morePanel.setVisibility(View.GONE);	
			}
			
		}
	}
	
	/**
	 * 切换到文字输入并弹出键盘
	 */
	private void showTextInputMode(){
		// Leaves voice mode: the text bar returns, the voice switch shows again, and the field
		// takes focus before the keyboard is requested.
		inputBar.setVisibility(View.VISIBLE);
		morePanel.setVisibility(View.GONE);
		keyboardSwitch.setVisibility(View.GONE);
		voiceSwitch.setVisibility(View.VISIBLE);
		inputEdit.requestFocus();
		holdButton.setVisibility(View.GONE);

		// Empty text shows sendButton and hides the send layout, and any text shows the reverse,
		// as the TextWatcher does.
		if (TextUtils.isEmpty(inputEdit.getText())) {
			sendButton.setVisibility(View.VISIBLE);
			sendLayout.setVisibility(View.GONE);
		} else {
			sendButton.setVisibility(View.GONE);
			sendLayout.setVisibility(View.VISIBLE);
		}
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputEdit, 0);
	}

	/**
	 * 切换到按住说话
	 */
	private void showVoiceInputMode(){
		// Hides the keyboard and text bar and shows the hold-to-speak button in their place; the
		// input field's content is kept.
		hideKeyboard();
		inputBar.setVisibility(View.GONE);
		morePanel.setVisibility(View.GONE);
		voiceSwitch.setVisibility(View.GONE);
		keyboardSwitch.setVisibility(View.VISIBLE);
		sendLayout.setVisibility(View.GONE);
		sendButton.setVisibility(View.VISIBLE);
		holdButton.setVisibility(View.VISIBLE);
		showMoreButton.setVisibility(View.VISIBLE);
		hideMoreButton.setVisibility(View.INVISIBLE);
		inputActionsLayout.setVisibility(View.VISIBLE);
		expressionLayout.setVisibility(View.GONE);
	}
	

	private class VoiceTouchListener implements View.OnTouchListener {

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Pressing does not start recording; a start message is queued for 300 ms later.
				pressDownTime = SystemClock.elapsedRealtime();
				holdButton.setPressed(true);
				// 录音
				recordHandler.sendEmptyMessageDelayed(0, 300);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pressUpTime = SystemClock.elapsedRealtime();
				holdButton.setPressed(false);
				// A release within 300 ms removes the queued start, so a tap never records.
				if ((pressUpTime - pressDownTime) < 300) {
					recordHandler.removeMessages(0);
					log("按住时长太短");
					return true;
				}
				// After the countdown has ended the recording itself, this release only resets the
				// flags through message 3.
				if (!recordReady) {
					recordHandler.removeMessages(0);
					voiceHandler.sendEmptyMessage(3);
					log("isRecordReady==false,请稍后点击");
					return true;
				}
				// eventY is measured relative to the button, so a negative value means the finger
				// was lifted above it, which cancels the recording.
				stopVoiceRecording(event.getY());
				return true;
			case MotionEvent.ACTION_MOVE:
				// Move events before recording has started are consumed but do not change the
				// hint.
				if (recording) {
					updateRecordHint(event.getY());
				}
				return true;
			}
			return false;
		}

	}
	
	private void startVoiceRecording() {
		// Pauses other music and stops voice playback, then records into a new file named by a
		// UUID under audioDir/<conversation id>. When the recorder finishes, its callback either
		// passes to onRecordFinished or deletes the file, depending on sendRecord.
		recording = true;
		scrollToEnd();
		VoicePlayClickListener.pauseMusic(this);
		if (AudioPlayer.getInstance().isPlaying()) {
			AudioPlayer.getInstance().stopPlayer();
		}
		recordLayout.setVisibility(View.VISIBLE);
		recordTipText.setText(getString(StringRes.record_move_up_to_cancel));
		recordTipText.setBackgroundColor(Color.TRANSPARENT);
		voiceFile = new File(ImPaths.audioDir + File.separator+currentConversationId, StringUtils.getRandomUUID());
		FileUtils.createPathForFile(voiceFile);
		String recordFilePathString = voiceFile.getAbsolutePath();
		audioRecorder = new AudioRecorder(recordFilePathString, voiceHandler, new Callback() {
			@Override
			public void callback(Object obj) {
				DebugLog.log(logTag, "audio#in callback:" + sendRecord);
				if (sendRecord) {
					onRecordFinished(); // 发送
				}else{
					FileUtils.deleteFile(voiceFile);
				}
			}
		});
		recordThread = new Thread(audioRecorder);
		// sendRecord starts false, so a recording is thrown away unless a release or the countdown
		// sets it.
		sendRecord = false;
		audioRecorder.setRecording(true);
		DebugLog.log(logTag, "audio#audio record thread starts");
		recordThread.start();
	}
	
	private void updateRecordHint(float eventY) {
		// During the countdown the remaining-time text is left alone. Otherwise a finger above the
		// button (negative y) shows the release-to-cancel hint on its background.
		if (!countingDown) {
			if (eventY < 0) {
				recordTipText.setText(getString(StringRes.record_release_to_cancel));
				recordTipText.setBackgroundResource(DrawableRes2.record_cancel_bg);
			} else {
				recordTipText.setText(getString(StringRes.record_move_up_to_cancel));
				recordTipText.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}
	
	private void stopVoiceRecording(float eventY) {
		recording = false;
		// Message 3 resets the record flags and stops any countdown before this recording is
		// judged.
		voiceHandler.sendEmptyMessage(3);
		recordLayout.setVisibility(View.INVISIBLE);
		if (eventY < 0) {
			sendRecord = false;
		} else {
			sendRecord = true;
		}
		// Only a recorder that is still running is stopped here; if the countdown already stopped
		// it, no second message is created.
		if (audioRecorder.isRecording()) {
			audioRecorder.setRecording(false);
			if (sendRecord) {
				float seconds = audioRecorder.getRecordTime();
				if (seconds < minRecordSeconds) {
					sendRecord = false;
					CommonTools.alert(this, "录音时间太短！", 2);
					log("录音时间太短");
				} else {
					// Lengths from 0.5 up to 1 second are stored as 1, so 0.7 becomes 1.
					float voiceSeconds = seconds < 1 ? 1 : seconds;
					createVoiceMessage(voiceFile, voiceSeconds);
				}
			}
		}
		// Resumes the music that startVoiceRecording paused, whether the recording was sent or
		// cancelled.
		VoicePlayClickListener.rePlayMusic(this);
	}
	
	protected void initView() {
		recordLayout = findViewById(MipmapRes.recording_container);
		volumeImage = (ImageView) findViewById(MipmapRes.mic_image);
		recordTipText = (TextView) findViewById(MipmapRes.recording_hint);
		messageList = (ListView) findViewById(MipmapRes.message_list);
		inputEdit = (PasteEditText) findViewById(MipmapRes.input_edit);
		keyboardSwitch = findViewById(MipmapRes.keyboard_switch);
		inputBar = (RelativeLayout) findViewById(MipmapRes.input_bar);
		voiceSwitch = findViewById(MipmapRes.voice_switch);
		sendLayout = findViewById(MipmapRes.chat_send_btn);
		holdButton = (TextView) findViewById(MipmapRes.hold_to_speak);
		expressionViewPager = (ViewPager) findViewById(MipmapRes.expression_pager);
		expressionLayout = (LinearLayout) findViewById(MipmapRes.expression_layout);
		inputActionsLayout = (LinearLayout) findViewById(MipmapRes.input_actions_layout);
		showMoreButton = (ImageView) findViewById(MipmapRes.show_more_icon);
		hideMoreButton = (ImageView) findViewById(MipmapRes.hide_more_icon);
		loadingProgress = (ProgressBar) findViewById(MipmapRes.load_more_progress);
		sendButton = (Button) findViewById(MipmapRes.more_button);
		showMoreButton.setVisibility(View.VISIBLE);
		hideMoreButton.setVisibility(View.INVISIBLE);
		morePanel = findViewById(MipmapRes.more_panel);
		// The view with id btn_back is given the back action below.
		View expressionBtn = findViewById(MipmapRes.btn_back);	
		View picBtn = findViewById(MipmapRes.btn_take_picture);
		View takePicBtn = findViewById(MipmapRes.btn_picture);		
		View locationBtn = (ImageView)findViewById(MipmapRes.btn_location);
		View videoBtn = findViewById(MipmapRes.btn_video);
		View fileBtn = findViewById(MipmapRes.btn_file);
		View bussinessBtn = findViewById(MipmapRes.btn_business);
		View voiceBtn = findViewById(MipmapRes.btn_voice);
		inputBar.setBackgroundResource(DrawableRes2.input_bar_normal);
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Playback starts in normal mode; from then on the proximity sensor switches it.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// The hold button is driven by touch events only, because recording depends on press
		// timing and finger position.
		holdButton.setOnTouchListener(new VoiceTouchListener());
		sendLayout.setOnClickListener(this);
		picBtn.setOnClickListener(this);
		takePicBtn.setOnClickListener(this);
		locationBtn.setOnClickListener(this);
		videoBtn.setOnClickListener(this);
		fileBtn.setOnClickListener(this);
		bussinessBtn.setOnClickListener(this);
		voiceBtn.setOnClickListener(this);		
		expressionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long animTime = 0;
				// When the keyboard was just hidden, the toggle waits 300 ms so it does not clash
				// with the keyboard closing.
				if(hideKeyboard()){
					animTime = 300;
				}
				mainHandler.postDelayed(new Runnable(){
					@Override
					public void run() {
						toggleMorePanel();
					}
				}, animTime);
			}
		});
		// 按住说话录音
		voiceSwitch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showVoiceInputMode();
			}
		});
		// 切换到文字输入
		keyboardSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTextInputMode();
			}
		});

		// 输入框焦点监听
		inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					inputBar.setBackgroundResource(DrawableRes2.input_bar_focused);
				} else {
					inputBar.setBackgroundResource(DrawableRes2.input_bar_normal);
				}
			}
		});

		inputEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToBottom();
			}
		});

		// 输入监听，实时改变文本框发送按钮
		inputEdit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Whitespace-only text counts as empty, so "   " keeps sendButton and not the send
				// layout.
				if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.toString().trim())) {
					sendButton.setVisibility(View.GONE);
					sendLayout.setVisibility(View.VISIBLE);				
				} else {
					sendButton.setVisibility(View.VISIBLE);
					sendLayout.setVisibility(View.GONE);
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {}
		});
		// The order must match the levels 0 to 13 computed in VoiceHandler.
		expressionDrawables = new Drawable[] { getResources().getDrawable(DrawableRes2.record_volume_01), getResources().getDrawable(DrawableRes2.record_volume_02),
				getResources().getDrawable(DrawableRes2.record_volume_03), getResources().getDrawable(DrawableRes2.record_volume_04), getResources().getDrawable(DrawableRes2.record_volume_05),
				getResources().getDrawable(DrawableRes2.record_volume_06), getResources().getDrawable(DrawableRes2.record_volume_07), getResources().getDrawable(DrawableRes2.record_volume_08), 
				getResources().getDrawable(DrawableRes2.record_volume_09), getResources().getDrawable(DrawableRes2.record_volume_10), getResources().getDrawable(DrawableRes2.record_volume_11), 
				getResources().getDrawable(DrawableRes2.record_volume_12), getResources().getDrawable(DrawableRes2.record_volume_13), getResources().getDrawable(DrawableRes2.record_volume_14) 
				};
		// 35 names: the first page shows 20 of them plus a delete key, and the second page shows
		// the other 15 plus a delete key.
		expressionList = getExpressionRes(35);
		List<View> expressionViews = new ArrayList<View>();
		View gv1 = buildExpressionPage(1);
		View gv2 = buildExpressionPage(2);
		expressionViews.add(gv1);
		expressionViews.add(gv2);
		expressionViewPager.setAdapter(new ViewPagerAdapter(expressionViews));
		
		// Focus goes to the bar and not the field, so the keyboard does not open at start.
		inputBar.requestFocus();

	}

	public void selectPicFromLocal() {
		Intent intent = new Intent(ChatActivity.this, PhotoWallActivity.class);
		// The picked paths come back in onActivityResult under request 0x13.
		startActivityForResult(intent, 0x13);
	}

	public void selectPicFromCamera() {
		// Without external storage an alert is shown and the camera is not started.
		if (!CommonTools.sdCardIsExist()) {
			CommonTools.alert(ChatActivity.this, "内存卡不存在！", 2);
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes into a new UUID-named file in the conversation's media directory,
		// shared through the URI from FileUriHelper; request 0x12 picks it up.
		photoFile = new File(getMediaDir(), StringUtils.getRandomUUID());
		Uri uri=FileUriHelper.getUriForFile(this, photoFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 0x12);
	}
	
	private void sendMediaMessage(final File file,final IMMessage.Type type){
		// A missing file does nothing. An existing one is always added to the list, but it is sent
		// only when canSend is true.
		if(file==null||!file.exists()){
			return;
		}
		IMMessage message = createMessage(type, file.getAbsolutePath(), null);
		if(canSend){
			imCommandMgr.sendMessage(message, file, message.getId(), null);
		}
	}
	
	private void sendSelectedPicture(List<String> paths){
		try {
			// Only the first selected path is used; a null or empty selection does nothing.
			if(paths==null||paths.isEmpty()){
				return;
			}
			String imgPath = paths.get(0);
			File imgFile = new File(imgPath);
			if(!imgFile.exists()){
				CommonTools.alert(this, "未找到指定图片", 2);
				return;
			}
			// The picture is decoded, then written again as a JPEG at quality 90 into a new file
			// in the media directory; the file that was picked stays where it was.
			Bitmap bitmap = ImageHelper.getBitmapFromFile(imgPath, -1, 480*1000);
			photoFile = new File(getMediaDir(), StringUtils.getRandomUUID());
			BufferedOutputStream bos= new BufferedOutputStream(new FileOutputStream(photoFile));
			boolean ret;
			try {
				ret = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
			} finally {
				bos.close();
			}
			String fileMemeoryCacheKey = photoFile.getPath();
			if(DebugLog.debugEnabled)
			DebugLog.print(logTag, "compress file:"+ret + "-" + fileMemeoryCacheKey);
			// The decoded bitmap is cached under the new file's path, the same path the message
			// content holds.
			MemoryCache.getInstance().addBitmapToMemoryCache(fileMemeoryCacheKey, bitmap);
			sendMediaMessage(photoFile,IMMessage.Type.IMAGE);
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.alert(this, "图片发送失败！", 2);
		}
	}
	
	private IMMessage createMessage(IMMessage.Type type, String message, IMMessage.Status status){
		// Builds an outgoing message for this conversation, adds it to the list and to the pending
		// map, and stores it.
		IMMessage msg = new IMMessage();
		final String msgId = StringUtils.getRandomUUID();
		msg.setId(msgId);
		msg.setTime(System.currentTimeMillis());
		msg.setChatType(chatType);
		msg.setType(type);
		msg.setContent(message);
		msg.setFromId(currentMobile);
		msg.setToId(associatedId);
		msg.setUnread(false);
		msg.setDirect(IMMessage.Direct.SEND);
		msg.setConversationId(currentConversationId);
		if (ChatActivity.this.canSend) {
			msg.setStatus(IMMessage.Status.INPROGRESS);
		} else {
			msg.setStatus(IMMessage.Status.FAIL);
		}
		// A given status overrides the one derived from canSend. File messages pass CREATE, so
		// they are stored and shown but left for sendFileMessage.
		if(status!=null){
			msg.setStatus(status);
		}
		// Returns null, storing and showing nothing, when the list has not loaded yet.
		if(messages!=null){
			messages.add(msg);
			pendingMessages.put(msgId, msg);
			chatAdapter.notifyDataSetChanged();
			messageOffset++;
			messageList.setSelection(messageList.getCount() - 1);
			Database.singleInsert(this, msg, 3);
			ConversationUtils.refreshConversationOptime(ChatActivity.this, currentConversationId);
			return msg;
		}
		return null;
	}
	
	public void sendLocationMessage(PoiInfo poiInfo,IMMessage msg,File file){
		// A null poiInfo does nothing. A given msg is reused as it is; otherwise a LOCATION
		// message is created from the JSON of poiInfo.
		if(poiInfo==null){
			return;
		}
		if(msg==null){
			msg = createMessage(IMMessage.Type.LOCATION, JsonUtil.getJsonStrFromObj(poiInfo), null);
		}
		if(msg==null){
			CommonTools.alert(this, "发生未知问题，请联系管理员！", 2);
			return;
		}
		String locImgStr = poiInfo.getThumbnail();
		// With no file given, the thumbnail path inside poiInfo is used as the attachment.
		if(file==null&&!TextUtils.isEmpty(locImgStr)){
			file=new File(locImgStr);
		}
		if(canSend){
			imCommandMgr.sendMessage(msg, file, msg.getId(), null);
		}else{
			CommonTools.alert(this, "你已被移出群聊，不能发送消息！", 2);
		}
	}
	
	/**
	 * 发送消息
	 * @param tv_content
	 */
	private void sendTextMessage(String tv_content) {
		// Only an empty string is skipped; the check is on length alone.
		if (tv_content.length()>0) {
			IMMessage msg = new IMMessage();
			final String msgId = StringUtils.getRandomUUID();
			msg.setId(msgId);
			msg.setTime(System.currentTimeMillis());
			msg.setChatType(chatType);
			msg.setContent(tv_content);
			msg.setFromId(currentMobile);
			msg.setToId(associatedId);
			msg.setUnread(false);
			msg.setDirect(IMMessage.Direct.SEND);
			msg.setConversationId(currentConversationId);
			if (canSend) {
				msg.setStatus(IMMessage.Status.INPROGRESS);
			} else {
				msg.setStatus(IMMessage.Status.FAIL);
			}
			// Same steps as createMessage, except that no type is set here and the input field is
			// cleared.
			messages.add(msg);
			pendingMessages.put(msgId, msg);
			chatAdapter.notifyDataSetChanged();
			messageOffset++;
			messageList.setSelection(messageList.getCount() - 1);
			inputEdit.setText("");
			Database.singleInsert(this, msg, 3);
			ConversationUtils.refreshConversationOptime(ChatActivity.this, currentConversationId);
			if(canSend){
				imCommandMgr.sendMessage(msg, null, msgId, null);
			}
		}
	}
	
	/**
	 * The directory is built and created from the conversation id at first use, and then
	 * reused until a new intent opens another conversation.
	 */
	private String getMediaDir(){
		if(mediaDir==null){
			mediaDir = ImPaths.imageDir + File.separator + currentConversationId;
			new File(mediaDir).mkdirs();
		}
		return mediaDir;
	}
	
	/**
	 * 加载历史消息
	 */
	private class LoadMoreScrollListener implements AbsListView.OnScrollListener{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Loads only when scrolling stops with the first row visible, no load is running, and
			// older rows may remain.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && !loadingMore
					&& hasMoreHistory) {
				loadingMore = true;
				loadingProgress.setVisibility(View.VISIBLE);
				List<IMMessage> messages = new ArrayList<IMMessage>();
				try {
					// Runs on the main thread. The query uses messageOffset, so rows already
					// shown, including those added since the screen opened, are skipped.
					messages = ChatMessageHelper.getChatMessages(getApplicationContext(), currentConversationId, pageSize, messageOffset);
				} catch (Exception e) {
					e.printStackTrace();
					loadingProgress.setVisibility(View.GONE);
					loadingMore = false;
					return;
				}
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					
				}
				// An empty page ends paging. A short page is still shown but also ends paging,
				// while a full page of 20 moves the offset forward.
				if (messages.size() == 0) {
					hasMoreHistory = false;
				} else {
					// Older rows go to the front of the shared list; the local variable holds only
					// the new page.
					ChatActivity.this.messages.addAll(0, messages);
					chatAdapter.notifyDataSetChanged();
					messageList.setSelection(messages.size()-1);//定位到上次加载的第一行
					if(messages.size()==pageSize){
						messageOffset+=pageSize;
					}else{
						hasMoreHistory = false;
					}
				}
				loadingProgress.setVisibility(View.GONE);
				loadingMore = false;
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			
		}
	}
	
    private View buildExpressionPage(int index){
    	// Page 1 holds "ee_1" to "ee_20" plus "delete_expression", 21 cells. Page 2 holds "ee_21"
    	// to "ee_35" plus the delete key, 16 cells. Any other index gets only the delete key.
    	View gv = View.inflate(ChatActivity.this, LayoutRes.expression_grid_page, null);
    	ExpandGridView gridView= (ExpandGridView)gv.findViewById(MipmapRes.expression_grid);
    	List<String> real_expressionList = new ArrayList<String>();
        if(index == 1){
        	real_expressionList.addAll(expressionList.subList(0, 20));
        }else if(index == 2){
            real_expressionList.addAll(expressionList.subList(20, expressionList.size()));
        }
        real_expressionList.add("delete_expression");
    	gridView.setAdapter(new FaceAdapter(ChatActivity.this, 1,  real_expressionList));
         return gv;
    }
    
    
    public void onItemClickAction(String content) throws IllegalAccessException, NoSuchFieldException{
    	// Expression taps are ignored in voice mode, which is when keyboardSwitch is showing.
    	if(keyboardSwitch.getVisibility()==View.VISIBLE){
			return;
		}
    	// Delete works back from the cursor. If the text before the cursor contains "[" and the
    	// part from the last "[" to the cursor is a SmileUtils key, that whole token is removed;
    	// otherwise one character is. At cursor 0 nothing happens.
    	if (content == "delete_expression") {
			if (!TextUtils.isEmpty(inputEdit.getText())) {
				int selectionStart = inputEdit.getSelectionStart();// 获取光标的位置
				if (selectionStart > 0) {
					String body = inputEdit.getText().toString();
					String tempStr = body.substring(0, selectionStart);
					int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
					if (i != -1) {
						CharSequence cs = tempStr.substring(i, selectionStart);
						if (SmileUtils.hasKey(cs.toString()))
							inputEdit.getEditableText().delete(i, selectionStart);
						else
							inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
					} else {
						inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
					}
				}
			}
		} else {
			// Any other name is read as a public static String field of SmileUtils. That string is
			// turned into a spannable and inserted at the cursor; an unknown name throws
			// NoSuchFieldException to the caller.
			Field field = SmileUtils.class.getField(content);
			String gifName = (String) field.get(null);
			Spannable spannable = SmileUtils.getSmiledText(this, gifName);
			int start = inputEdit.getSelectionStart();
			Editable editable = inputEdit.getEditableText();
			editable.replace(start, start, spannable);
		}
    	
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode,Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
    	log("onActivityResult");
    	// Camera result: the captured file is decoded and deleted, then a recompressed JPEG in a
    	// new file is cached and sent in its place.
    	if (requestCode == 0x12) {
			try {
				if(photoFile!=null&&photoFile.exists()){
					String imgPath = photoFile.getPath();
					Bitmap bitmap = ImageHelper.getBitmapFromFile(imgPath, -1, 480*1000);
					FileUtils.deleteFile(photoFile);
					photoFile = new File(getMediaDir(), StringUtils.getRandomUUID());
					BufferedOutputStream bos= new BufferedOutputStream(new FileOutputStream(photoFile));
					boolean ret;
					try {
						ret = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
					} finally {
						bos.close();
					}
					String fileMemeoryCacheKey = photoFile.getPath();
					if(DebugLog.debugEnabled)
					DebugLog.print(logTag, "compress file:"+ret + "-" + fileMemeoryCacheKey);
					MemoryCache.getInstance().addBitmapToMemoryCache(fileMemeoryCacheKey, bitmap);
					sendMediaMessage(photoFile,IMMessage.Type.IMAGE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				CommonTools.alert(this, "图片发送失败！", 2);
			}
		}else if(requestCode==0x13){
			// Photo wall result: the paths arrive under "RESULT_DATA".
			if (intent != null) {
				List<String> selectedPicUrls = intent.getStringArrayListExtra("RESULT_DATA");
				sendSelectedPicture(selectedPicUrls);
			}
		}else if(requestCode==0x11){
			// Detail screen result: the conversation's notification is cleared first, then the
			// extras decide what to do.
			if(intent!=null){
				Map<String,Integer> notificationIds = ImMessageHandler.notificationIds;
	        	Integer nid = notificationIds.get(currentConversationId);
	        	if(nid != null){
	        		notificationIds.remove(currentConversationId);
	        		NotificationHelper.cancelNotification(this, nid);
	        	}
				// "exit" leaves the chat at once, skipping the list updates below.
				boolean isExit = intent.getBooleanExtra("exit", false);
				if(isExit){
					back();
					return;
				}
				// "clear" empties the list and cancels pending file transfers before any rows from
				// the detail screen are appended.
				boolean isClear = intent.getBooleanExtra("clear", false);
				if(isClear){
					messages.clear();
					cancelPendingFileTransfers();
				}
				// The "detail" extra is read without a null check, so every result intent from the
				// detail screen must carry it. Its messages are appended, and the title is
				// refreshed only when there are some.
				DataInfo dataInfo = intent.getParcelableExtra("detail");
				List<IMMessage> ret = dataInfo.getList();
				messages.addAll(ret);
				chatAdapter.notifyDataSetChanged();
				String titleName = null;
				if(ret.size()>0){
					titleName = GroupUtils.getGroupTitleName(this, associatedId);
					if(!StringUtils.isEmpty(titleName)){
						titleView.setText(titleName);
					}
				}
			}
		}else if(requestCode==0x14&&intent!=null){
			// Location result: the map snapshot is copied into locationDir/<conversation
			// id>/<UUID> and the temporary file is deleted.
			PoiInfo poiInfo = (PoiInfo) intent.getSerializableExtra("EXTRA_SELECTDATA");
			String locImgStr = poiInfo.getThumbnail();
			File tempFile=null;
			if(!TextUtils.isEmpty(locImgStr)){
				tempFile = new File(locImgStr);
			}
			String locRealPath = ImPaths.locationDir+File.separator+currentConversationId+File.separator+StringUtils.getRandomUUID();
			// The thumbnail path is replaced before sending, so the message's JSON points to the
			// copy and not to the deleted temporary file.
			poiInfo.setThumbnail(locRealPath);
			File realFile = new File(locRealPath);
			if(FileUtils.copyFile(tempFile, realFile)){
				log("地图截屏转存成功");
			}else{
				log("地图截屏转存失败");
			}
			FileUtils.deleteFile(tempFile);
			sendLocationMessage(poiInfo,null,realFile);
		}else if(requestCode==0x15&&intent!=null){
			handleFileSelected(intent);
		}
    }
    
    private void handleFileSelected(Intent intent){
    	// Null, empty or missing paths end here; a missing file also shows an alert.
    	if(intent==null){
    		return;
    	}
    	String filePath = intent.getStringExtra("RESULT_SELECTFILEPATH");
    	if(TextUtils.isEmpty(filePath)){
    		return;
    	}
    	File file = new File(filePath);
    	if(!file.exists()){
    		CommonTools.alert(this, "选择的文件不存在！", 2);
    		return;
    	}
    	// 20 × 1024 × 1024 = 20,971,520 bytes. The test is strictly greater than, so a file of
    	// exactly that size passes.
    	long FILE_SIZE = 20*1024*1024;
    	if(file.length()>FILE_SIZE){
    		CommonTools.alert(this, "文件大小不能超过20M！", 2);
    		return;
    	}
    	IMMessageFile messageFile = new IMMessageFile();
    	messageFile.setName(file.getName());
    	messageFile.setUrl(file.getPath());
    	messageFile.setSize(FileUtils.getFileSizeStr(file.length()));
        // The file's name, local path and size text go into the JSON content. With CREATE status
        // the message is only stored and shown here; sendFileMessage sends it later.
        IMMessage msg = createMessage(IMMessage.Type.FILE, JsonUtil.getJsonStrFromObj(messageFile),IMMessage.Status.CREATE);
        if(msg==null){
			CommonTools.alert(this, "发生未知问题，请联系管理员！", 2);
		}
    }
    
    /** Sensor接口 **/

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	
	
	
    /** onClick事件 **/
    
    @Override
	public void onClick(View view) {
		// Dispatches by view id. Each picker is started with its own request code, which
		// onActivityResult matches: 0x14 for location and 0x15 for file.
		int id = view.getId();
		if (id == MipmapRes.chat_send_btn) {
			sendTextMessage(inputEdit.getText().toString());
		} else if (id == MipmapRes.btn_take_picture) {
			selectPicFromCamera();
		} else if (id == MipmapRes.btn_picture) {
			selectPicFromLocal();
		} else if(id==MipmapRes.btn_location){
			Intent intent = new Intent(this,AMapSelectPoiActivity.class);
			startActivityForResult(intent, 0x14);
		}else if(id==MipmapRes.show_more_icon){
			long delay = 0;
			// As with sendButton, the panel opens 300 ms later when the keyboard was just hidden,
			// and it opens on the expression grid.
			if(hideKeyboard()){
				delay = 300;
			}
			mainHandler.postDelayed(new Runnable(){
				@Override
				public void run() {
					morePanel.setVisibility(View.VISIBLE);
					showMoreButton.setVisibility(View.INVISIBLE);
					hideMoreButton.setVisibility(View.VISIBLE);
					inputActionsLayout.setVisibility(View.GONE);
					expressionLayout.setVisibility(View.VISIBLE);
				}
			}, delay);
		}else if(id==MipmapRes.hide_more_icon){
			showMoreButton.setVisibility(View.VISIBLE);
			hideMoreButton.setVisibility(View.INVISIBLE);
			inputActionsLayout.setVisibility(View.VISIBLE);
			expressionLayout.setVisibility(View.GONE);
			morePanel.setVisibility(View.GONE);
		}else if(id==MipmapRes.btn_video){
			CommonTools.alert(this, "暂不支持此功能！", 2);
		}else if(id==MipmapRes.btn_file){
			Intent intent = new Intent(this,FileExplorerActivity.class);
			startActivityForResult(intent, 0x15);
		}else if(id==MipmapRes.btn_business){
			CommonTools.alert(this, "暂不支持此功能！", 2);
		}else if(id==MipmapRes.btn_voice){
			CommonTools.alert(this, "暂不支持此功能！", 2);
		}
	}
}
