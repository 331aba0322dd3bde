/*
 * Plays queued voice alarms and keeps an alert screen in step with them. Location fixes arrive
 * through the event bus and are checked on a worker thread against each alarm's points. A point
 * within range fires once and adds a WarningInfo. Route-deviation pushes come through
 * onStartCommand, are throttled to one per five minutes, and go to the head of the queue.
 * playCurrentVoice walks the queue with currentIndex, and each completion advances it. After the
 * last entry it waits ten seconds and starts again. A bound AlarmAlertActivity reaches the service
 * through LocalBinder, registers itself with setAlertActivity and removes handled warnings.
 */
package com.lorsavio.lib.voicealarm.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import warning.WarningInfo;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.domain.LocationInfo;
import com.lorsavio.lib.base.domain.PushInfo;
import com.lorsavio.lib.base.factory.InitDataFactory;
import com.lorsavio.lib.base.factory.initdata.IInitData;
import com.lorsavio.lib.voicealarm.AlarmEntity;
import com.lorsavio.lib.voicealarm.activity.AlarmAlertActivity;

import app.resid.StringResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DebugLog;

import app.util2.EventBusUtil;
import app.util2.GpsLocateUtil;

public class AlarmVoiceService extends Service {

    /**
     * Starts as an unprepared player; playCurrentVoice replaces it for each clip, and
     * releasePlayer frees it and sets it to null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    private final IBinder binder = new LocalBinder();
    private final String TAG = "AlarmVoiceService";

    /**
     * The playback queue, indexed by currentIndex. It is touched by the location worker thread, by
     * main-thread callbacks, and through getWarningList by the bound activity.
     */
    private List<WarningInfo> warnings = new ArrayList<WarningInfo>();
    /**
     * Records every point that has already fired so it never fires again. containsValue tells
     * whether another point of the same alarm fired earlier.
     */
    private Map<LocationInfo, AlarmEntity> alarmedLocations = new HashMap<LocationInfo, AlarmEntity>();
    private int currentIndex = 0;
    private AlarmAlertActivity alertActivity = null;

    private Long lastAlarmTime;
    private SharedPreferences preferences;
    private SharedPreferences.Editor prefsEditor;

    private String taskId;

    /**
     * Maps a voice id to an Integer raw resource id. Ids not found here are looked up as files
     * under the external "voice" directory.
     */
    Map voiceResMap = new HashMap();//项目中语音集合

    /**
     * Set on the main thread and cleared by the worker thread. Fixes that arrive while it is set
     * are dropped, not queued.
     */
    private boolean checkingLocation = false;
    /**
     * Raw list of AlarmEntity. setAlarmLocationList replaces it with the caller's own list object.
     */
    private List alarmLocations = new ArrayList();

    /**
     * Built when the service is constructed, and used only to schedule the delayed replay.
     */
    private Handler handler = new Handler();

    public AlarmVoiceService(){
    }

    public class LocalBinder extends Binder {
        public AlarmVoiceService getService() {
            return AlarmVoiceService.this;
        }
    }

    @Override
    public void onCreate() {
        DebugLog.log(TAG, "onCreate");
        super.onCreate();
        // Registration is what delivers Location posts to onEventMainThread; onDestroy undoes it.
        EventBusUtil.register(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = preferences.edit();

        IInitData initData = InitDataFactory.getObject(this);
        if (null != initData) {
            voiceResMap = initData.getVoiceAlarmResMap();
        }
    }

    public void onEventMainThread(final Location location) {
        if (checkingLocation) {
            DebugLog.log(TAG, "定位报警正在检查中，忽略本次定位消息");
            return;
        }
        checkingLocation = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkLocation(location);
                // checkLocation catches every exception, so the flag is always reset after a pass.
                checkingLocation = false;
            }
        }).start();
    }

    /**
     * For every alarm and each of its points, compares culDistance against alarmdistance parsed as
     * an int. Example: with alarmdistance "200", a point 150 away fires once; at the next fix it
     * is still 150 away but already in alarmedLocations, so it is skipped. A non-numeric
     * alarmdistance throws, which ends the whole pass.
     */
    private void checkLocation(Location loc) {
        try {
            for (Object alarmLocation : alarmLocations) {
                AlarmEntity alarm = (AlarmEntity) alarmLocation;
                for (int i = 0; i < alarm.getLocationList().size(); i++) {
                    LocationInfo l = alarm.getLocationList().get(i);
                    double distance = GpsLocateUtil.culDistance("" + loc.getLatitude(), "" + loc.getLongitude(), l.getLat(), l.getLng());
                    if (distance <= Integer.parseInt(alarm.getAlarmdistance())) {
                        if (!alarmedLocations.containsKey(l)) {
                            DebugLog.log(TAG, "checkLocation start warning:" + alarm.toString());
                            WarningInfo warning;
                            if (alarmedLocations.containsValue(alarm)) {
                                warning = new WarningInfo(alarm, true);
                            } else {
                                warning = new WarningInfo(alarm, false);
                            }
                            alarmedLocations.put(l, alarm);
                            // Uses the same monitor as the synchronized queue methods of this
                            // service.
                            synchronized (this) {
                                warnings.add(warning);
                            }
                            // This returns at once if a clip is playing; the new warning then
                            // waits for its turn in the cycle.
                            playCurrentVoice();
                            showAlertActivity();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clearAlarmLocationList() {
        DebugLog.log(TAG, "clearAlarmLocationList");
        alarmLocations.clear();
    }

    public synchronized void setAlarmLocationList(List<AlarmEntity> list) {
        DebugLog.log(TAG, "setAlarmLocationList:" + list.size());
        alarmLocations = list;
    }

    /**
     * Inserts the deviation warning at index 0 unless the head already carries the deviation
     * voice. When a clip is playing, currentIndex is bumped so it still points at that clip.
     * Example: queue [A,B] playing B at index 1 becomes [D,A,B] with index 2.
     */
    public void setDeviateWayAlarm(AlarmEntity alarmEntity) {
        DebugLog.log(TAG, "setAlarmEntity");
        if (null != alarmEntity) {

            if (warnings.isEmpty()) {
                warnings.add(0, new WarningInfo(alarmEntity));
                playCurrentVoice();
            } else {
                WarningInfo aw = warnings.get(0);
                if (!aw.getAlarm().getVoiceId().equals("voice_attention_deviate.wav")) {
                    warnings.add(0, new WarningInfo(alarmEntity));
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        currentIndex++;
                    }
                    playCurrentVoice();
                }
            }
        }
    }

    /**
     * Picks the clip for warnings[currentIndex] in this order: a raw resource from voiceResMap,
     * then the matching file in the external "voice" directory, then the default alarm resource. A
     * finished-locate warning replaces any of these with the finish voice. It does nothing while a
     * clip is playing, and it swallows every exception.
     */
    private synchronized void playCurrentVoice() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                DebugLog.log(TAG, "isPlay is true, return");
                return;
            }
            if (!warnings.isEmpty()) {
                try {
                    String voiceId = warnings.get(currentIndex).getAlarm().getVoiceId();
                    boolean status = warnings.get(currentIndex).isFinishLocate();
                    DebugLog.log(TAG, "playVoice status:" + status + ",voiceid:" + voiceId);
                    // The previous player is freed before a new one is made.
                    releasePlayer();
                    if (this.voiceResMap.containsKey(voiceId)) {
                        DebugLog.log(TAG, "voiceMap");
                        int voice = ((Integer) this.voiceResMap.get(voiceId)).intValue();
                        mediaPlayer = MediaPlayer.create(this, voice);
                    } else {
                        DebugLog.log(TAG, "File");
                        File file = getExternalFilesDir("voice");
                        String path = file.getPath();
                        File fV = new File(path + "/" + voiceId);
                        if (fV.exists()) {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(fV.getAbsolutePath());
                            mediaPlayer.prepare();
                        } else {
                            int voice = StringResourceIds.defaultAlarmVoice;
                            mediaPlayer = MediaPlayer.create(this, voice);
                        }
                    }
                    // Overrides the clip chosen above; the player made for it is released first.
                    if (status) {
                        releasePlayer();
                        int voice = StringResourceIds.finishLocateVoice;
                        mediaPlayer = MediaPlayer.create(this, voice);
                    }
                    mediaPlayer.start();

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            currentIndex++;
                            // Wrap example: with 3 warnings, finishing index 2 gives 3 ≥ 3, so the
                            // index resets to 0 and replay is scheduled 10,000 ms later.
                            if (currentIndex >= warnings.size()) {
                                currentIndex = 0;
                                handler.postDelayed(playNextRunnable, 10 * 1000);
                            } else {
                                playCurrentVoice();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Runnable playNextRunnable = new Runnable() {
        @Override
        public void run() {
            playCurrentVoice();
        }
    };

    /**
     * With no activity registered, launches AlarmAlertActivity as a new task carrying taskId.
     * Otherwise it hands the live warnings list to the activity on its UI thread.
     */
    private synchronized void showAlertActivity() {
        try {
            if (alertActivity == null) {
                Intent intent = new Intent(this, AlarmAlertActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("taskId", taskId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                alertActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertActivity.refreshData(warnings);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling the field makes the isPlaying checks elsewhere skip it.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Only stops the clip; a replay already posted to handler still runs later.
     */
    public synchronized void stopAllMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Calls skipCurrentAlarm first, while currentIndex still points into the unchanged list, and
     * removes the entry afterwards.
     */
    public synchronized void remove(int position) {
        if (null != warnings && warnings.size() > position) {
            DebugLog.log(TAG, "remove:" + warnings.get(position).toString());
            skipCurrentAlarm(warnings.get(position));
            warnings.remove(position);
            if (currentIndex <= warnings.size()) {
                currentIndex = 0;
            }
        } else {
            DebugLog.logWhenException(TAG, "remove excetion, list is null or size <= position", null);
        }
    }

    /**
     * Matches on quesId. If the removed warning is the one at currentIndex, it stops playback,
     * advances with wrap-around and plays the next clip. The size test still counts the entry that
     * is about to be removed.
     */
    private synchronized void skipCurrentAlarm(WarningInfo alarm) {
        String current = warnings.get(currentIndex).getAlarm().getQuesId();
        if (current.equals(alarm.getAlarm().getQuesId())) {
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            currentIndex ++;

            if (currentIndex >= warnings.size()) {
                currentIndex = 0;
            }

            if (warnings.size() > 1) {
                playCurrentVoice();
            }
        }
    }

    /**
     * Returns the field itself, so callers see later changes to the queue.
     */
    public List<WarningInfo> getWarningList() {
        return warnings;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.log(TAG, "onStartCommand");
        // A null intent is what a sticky restart delivers; nothing is queued then.
        if (intent == null) {
            return START_STICKY;
        }
        taskId = intent.getStringExtra("taskId");
        DebugLog.log(TAG, "mTaskId:" + taskId);
        // The extra's object must be a PushInfo, and its action is copied into a fixed deviation
        // alarm with quesId "-1".
        DataInfo dataInfo = intent.getParcelableExtra("dataInfo");
        if (dataInfo != null) {
            PushInfo pushInfo = (PushInfo) dataInfo.getObjectInfo();
            AlarmEntity alarmEntity = new AlarmEntity();
            alarmEntity.setAction(pushInfo.getAction());
            alarmEntity.setVoiceId("voice_attention_deviate.wav");
            alarmEntity.setTitle("已偏离路线");
            alarmEntity.setDescrition("已偏离路线");
            alarmEntity.setQuesId("-1");
            DebugLog.log(TAG, "dealWithDeviate");
            dealWithDeviate(alarmEntity);
            DebugLog.log(TAG, "dealWithDeviate");
        }
        return START_STICKY;
    }

    /**
     * Fires only if more than 300,000 ms (5 minutes) have passed since the stored "timeDistance".
     * The stored time is updated on every call, suppressed ones included. Example: a push at
     * t+240000 after one at t is suppressed and stored. With no stored value it defaults to 0, so
     * the first push fires.
     */
    void dealWithDeviate(AlarmEntity alarmEntity) {
        lastAlarmTime = System.currentTimeMillis();
        DebugLog.log(TAG, lastAlarmTime + "");
        long timeDistance = preferences.getLong("timeDistance", 0);
        DebugLog.log(TAG, timeDistance + "");
        if ((lastAlarmTime - timeDistance) > 5 * 60 * 1000) {
            setDeviateWayAlarm(alarmEntity);
            showAlertActivity();
        }
        prefsEditor.putLong("timeDistance", lastAlarmTime).commit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unRegister(this);
        // Removes the pending 10-second replay so it cannot run after the player is released.
        handler.removeCallbacks(playNextRunnable);
        releasePlayer();
        super.onDestroy();
    }

    /**
     * The activity registers itself here. Passing null makes showAlertActivity launch a new
     * activity again.
     */
    public void setAlertActivity(AlarmAlertActivity alertActivity) {
        this.alertActivity = alertActivity;
    }
}
