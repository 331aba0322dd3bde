/*
 * Screen that lists the active warnings held by AlarmVoiceService and lets the user dismiss or
 * handle each one. onCreate raises the music volume, starts and binds the service, then builds the
 * list. Once the service connects, its warning list is copied into the local warnings list, the
 * activity registers itself with the service, and the list is rebuilt. Each removal takes the same
 * position out of both the local copy and the service list, refreshes the adapter and closes the
 * screen once the service list is empty.
 */
package com.lorsavio.lib.voicealarm.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.voicealarm.AlarmEntity;
import com.lorsavio.lib.voicealarm.service.AlarmVoiceService;

import res.LayoutIds;
import res.ViewIds;

import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.ActivityUtil;

import warning.WarningInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmAlertActivity extends BaseStatusActivity {
    private AlarmVoiceService alarmVoiceService;
    private BaseHelperAdapter adapter;
    private SharedPreferences.Editor editor;
    private AudioManager audioManager;
    /**
     * Local copy of the service's warnings that backs the adapter; it must stay index-aligned with
     * the service list, because one row position is used to remove from both.
     */
    private List warnings = new ArrayList();
    /**
     * Read from the launching intent's taskId extra and sent as inspectid when a deviation warning
     * is handled; null if the extra is absent.
     */
    private String taskId;
    private SharedPreferences preferences;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to the service's LocalBinder, so binding only works while the
            // service runs in this process.
            AlarmAlertActivity.this.alarmVoiceService = ((AlarmVoiceService.LocalBinder) iBinder).getService();
            AlarmAlertActivity.this.warnings.clear();
            AlarmAlertActivity.this.warnings.addAll(AlarmAlertActivity.this.alarmVoiceService.getWarningList());
            AlarmAlertActivity.this.alarmVoiceService.setAlertActivity(AlarmAlertActivity.this);
            // Needed because bindService connects only after onCreate returns, so the list built
            // there starts from an empty copy; this builds a fresh adapter over the now filled
            // list.
            AlarmAlertActivity.this.initUI();
            DebugLog.log("AlarmAlertActivity", "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // After a disconnect every click handler and dialog button sees null and does nothing,
            // so rows stay on screen until the service connects again.
            AlarmAlertActivity.this.alarmVoiceService = null;
            DebugLog.log("AlarmAlertActivity", "onServiceDisconnected");
        }
    };

    /**
     * Sets the title bar and builds a new adapter over warnings on each call; any exception, such
     * as a missing view returning null, is printed and leaves the list without the new adapter.
     */
    private void initUI() {
        try {
            TextView textView = (TextView) findViewById(ViewIds.titleText);
            ImageView imageView = (ImageView) findViewById(ViewIds.titleImage);
            ListView listView = (ListView) findViewById(ViewIds.alarmListView);
            textView.setText("提醒警报");
            imageView.setVisibility(View.INVISIBLE);
            this.adapter = new BaseHelperAdapter(this, LayoutIds.alarmAlertItem, this.warnings) {
                // Fills one row: finish-point warnings get a suffix on the title. The action
                // button shows only for a non-empty action, labelled one way for the deviation
                // voice file and another way otherwise.
                protected void bindItem(final BaseAdapterHelper baseAdapterHelper, final WarningInfo warningInfo) {
                    if (warningInfo.isFinishLocate()) {
                        baseAdapterHelper.setText(ViewIds.alarmItemTitle, warningInfo.getAlarm().getTitle() + "(结束点)");
                    } else {
                        baseAdapterHelper.setText(ViewIds.alarmItemTitle, warningInfo.getAlarm().getTitle());
                    }
                    baseAdapterHelper.setText(ViewIds.alarmItemDescription, warningInfo.getAlarm().getDescrition());
                    if (StringUtils.isEmpty(warningInfo.getAlarm().getAction())) {
                        baseAdapterHelper.setVisible(ViewIds.alarmItemAction, false);
                    } else {
                        baseAdapterHelper.setVisible(ViewIds.alarmItemAction, true);
                        if (warningInfo.getAlarm().getVoiceId().equals("voice_attention_deviate.wav")) {
                            baseAdapterHelper.setText(ViewIds.alarmItemAction, "无法返回");
                        } else {
                            baseAdapterHelper.setText(ViewIds.alarmItemAction, "处理");
                        }
                    }
                    // For a deviation warning the row is removed and the configuration form opens
                    // with the task id as inspectid; any other warning opens the solve dialog for
                    // this row's position.
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (warningInfo.getAlarm().getVoiceId().equals("voice_attention_deviate.wav")) {
                                if (AlarmAlertActivity.this.alarmVoiceService != null) {
                                    // Both removals use the position the helper reports at click
                                    // time; the local list goes first, and the index is the same
                                    // for both because nothing is redrawn until
                                    // notifyDataSetChanged.
                                    AlarmAlertActivity.this.warnings.remove(baseAdapterHelper.getPosition());
                                    AlarmAlertActivity.this.alarmVoiceService.remove(baseAdapterHelper.getPosition());
                                    AlarmAlertActivity.this.adapter.notifyDataSetChanged();
                                    Map<String, String> hashMap = new HashMap<>();
                                    hashMap.put("inspectid", AlarmAlertActivity.this.taskId);
                                    ActivityUtil.gotoAction(AlarmAlertActivity.this,
                                            "com.lorsavio.legwork.configuration.activity.ConfigFormActivity",
                                            "jntlj_deviate_dealwith", "jntlj_deviate_dealwith", hashMap, null);
                                    // Closing is judged by the service list, not the local copy,
                                    // so the screen stays open while the service still holds
                                    // warnings.
                                    if (AlarmAlertActivity.this.alarmVoiceService.getWarningList().isEmpty()) {
                                        AlarmAlertActivity.this.finish();
                                    }
                                }
                                return;
                            }
                            AlarmAlertActivity.this.showSolveDialog(baseAdapterHelper.getPosition());
                        }
                    };
                    baseAdapterHelper.setOnClickListener(ViewIds.alarmItemAction, onClickListener);
                    // Dismiss removes the row without opening any form.
                    baseAdapterHelper.setOnClickListener(ViewIds.alarmItemDismiss, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (AlarmAlertActivity.this.alarmVoiceService != null) {
                                    if (warningInfo.getAlarm().getVoiceId().equals("voice_attention_deviate.wav")) {
                                        // For deviation warnings, zero is first stored under
                                        // timeDistance in the default preferences; commit writes
                                        // it before the row is removed.
                                        AlarmAlertActivity.this.editor.putLong("timeDistance", 0);
                                        AlarmAlertActivity.this.editor.commit();
                                    }
                                    AlarmAlertActivity.this.warnings.remove(baseAdapterHelper.getPosition());
                                    AlarmAlertActivity.this.alarmVoiceService.remove(baseAdapterHelper.getPosition());
                                    AlarmAlertActivity.this.adapter.notifyDataSetChanged();
                                    DebugLog.log("BaseQuickAdapter", "nnnnnnn:" + AlarmAlertActivity.this.alarmVoiceService.getWarningList().size());
                                    if (AlarmAlertActivity.this.alarmVoiceService.getWarningList().isEmpty()) {
                                        AlarmAlertActivity.this.finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                protected void convert(BaseAdapterHelper baseAdapterHelper, Object item) {
                    bindItem(baseAdapterHelper, (WarningInfo) item);
                }
            };
            listView.setAdapter(this.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting before binding keeps the service running after onDestroy unbinds, until something
     * stops it. BIND_AUTO_CREATE is passed as the bind flags.
     */
    private void bindAlarmService() {
        Intent intent = new Intent(this, AlarmVoiceService.class);
        startService(intent);
        bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        DebugLog.log("AlarmAlertActivity", "connection");
    }

    /**
     * Replaces the local copy with the service's list when bound. When not bound, as in onCreate
     * before the connection arrives, the local list is left unchanged.
     */
    private void loadWarnings() {
        try {
            if (this.alarmVoiceService != null) {
                this.warnings.clear();
                this.warnings.addAll(this.alarmVoiceService.getWarningList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row position is fixed when the dialog opens. Each button reads the warning at that
     * position from the service list, opens the question form when the alarm has an action, then
     * removes that position from both lists.
     */
    private void showSolveDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("问题解决");
        builder.setPositiveButton("可以解决", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (AlarmAlertActivity.this.alarmVoiceService != null) {
                    WarningInfo warningInfo = AlarmAlertActivity.this.alarmVoiceService.getWarningList().get(position);
                    AlarmEntity alarm = warningInfo.getAlarm();
                    if (!StringUtils.isEmpty(alarm.getAction())) {
                        Map<String, String> hashMap = new HashMap<>();
                        // For example, the solvable button sends this alarm's question id with
                        // solvetype 1, while the other button sends solvetype 0.
                        hashMap.put("problemId", alarm.getQuesId());
                        hashMap.put("solvetype", "1");
                        ActivityUtil.gotoAction(AlarmAlertActivity.this,
                                "com.lorsavio.legwork.configuration.activity.ConfigFormActivity",
                                "jntlj_question_dealwith", "jntlj_question_dealwith", hashMap, null);
                    }
                    // Here the service list is trimmed before the local copy, the reverse of the
                    // row handlers; both drop the same index, so the lists must still be aligned
                    // when the button is pressed.
                    AlarmAlertActivity.this.alarmVoiceService.remove(position);
                    AlarmAlertActivity.this.warnings.remove(position);
                    AlarmAlertActivity.this.adapter.notifyDataSetChanged();
                    DebugLog.log("AlarmAlertActivity", AlarmAlertActivity.this.alarmVoiceService.getWarningList().size() + "");
                    if (AlarmAlertActivity.this.alarmVoiceService.getWarningList().isEmpty()) {
                        AlarmAlertActivity.this.finish();
                    }
                }
            }
        });
        builder.setNegativeButton("无法解决", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (AlarmAlertActivity.this.alarmVoiceService != null) {
                    WarningInfo warningInfo = AlarmAlertActivity.this.alarmVoiceService.getWarningList().get(position);
                    AlarmEntity alarm = warningInfo.getAlarm();
                    if (!StringUtils.isEmpty(alarm.getAction())) {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("problemId", alarm.getQuesId());
                        hashMap.put("solvetype", "0");
                        ActivityUtil.gotoAction(AlarmAlertActivity.this,
                                "com.lorsavio.legwork.configuration.activity.ConfigFormActivity",
                                "jntlj_question_dealwith", "jntlj_question_dealwith", hashMap, null);
                    }
                    AlarmAlertActivity.this.alarmVoiceService.remove(position);
                    AlarmAlertActivity.this.warnings.remove(position);
                    AlarmAlertActivity.this.adapter.notifyDataSetChanged();
                    DebugLog.log("AlarmAlertActivity", AlarmAlertActivity.this.alarmVoiceService.getWarningList().size() + "");
                    if (AlarmAlertActivity.this.alarmVoiceService.getWarningList().isEmpty()) {
                        AlarmAlertActivity.this.finish();
                    }
                }
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.alarmAlertActivity);
        DebugLog.log("AlarmAlertActivity", "onCreate");
        // getStringExtra gives null when the intent has no taskId, and that null is later sent as
        // inspectid.
        this.taskId = getIntent().getStringExtra("taskId");
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The music stream is set to its maximum, with a sound, each time the activity is created.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
        // One editor is kept for the activity's life and reused by the dismiss handler rather than
        // creating one per click.
        this.editor = this.preferences.edit();
        // bindService returns before the connection arrives, so the following loadWarnings finds
        // no service and initUI shows an empty list until onServiceConnected fills it.
        bindAlarmService();
        loadWarnings();
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service's sounds and clears its reference to this activity before unbinding,
        // so the service no longer holds a screen that is going away.
        if (this.alarmVoiceService != null) {
            this.alarmVoiceService.stopAllMusic();
            this.alarmVoiceService.setAlertActivity(null);
        }
        if (this.serviceConnection != null) {
            // The connection field is set at construction and never reassigned, so unbinding
            // happens on every destroy.
            unbindService(this.serviceConnection);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips the superclass, so the default handling for that key never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the running screen receives a new intent, it reloads the warnings from the service
        // and redraws the existing adapter instead of building a new one.
        loadWarnings();
        this.adapter.notifyDataSetChanged();
        super.onNewIntent(intent);
    }

    /**
     * Replaces the local copy wholesale with the given list and redraws the rows; the service list
     * is not touched here, so callers must pass a list aligned with it.
     */
    public void refreshData(List<WarningInfo> list) {
        this.warnings.clear();
        this.warnings.addAll(list);
        this.adapter.notifyDataSetChanged();
    }
}
