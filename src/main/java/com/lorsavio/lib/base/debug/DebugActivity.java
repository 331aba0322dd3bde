/*
 * Screen for managing the debug log files under the application root's log folder. It shows them
 * in a sorted list, toggles debug logging and stores that choice under the preference key
 * isDebug_2. It clears all logs on confirmation and uploads a single file, deleting it once the
 * server reports state 1. While the screen is open DebugLog.debugLocked is true, and back,
 * onDestroy and the upload result handler set it false again. The static submitTestLog path works
 * without the screen: it copies today's log into log_temp and posts it synchronously on a
 * background thread.
 */
package com.lorsavio.lib.base.debug;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import res.AnimResIds;
import res.LayoutIds;
import res.ResDrawables;
import res.ViewIds;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.DebugInfo;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.net.util.NetHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.net.WorkLogic;

import org.json.JSONObject;

import okhttp3.MultipartBody;

import app.util.ConfigReader;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.FileUtils;

import app.util2.ViewUtils;

public class DebugActivity extends BaseStatusActivity {

    /**
     * Mirrors the isDebug_2 preference: it is read in onCreate, flipped by the debug icon and
     * written back on each toggle.
     */
    private boolean debugEnabled;
    private ImageView debugIcon;
    private SharedPreferences preferences;
    private ListView logListView;
    /**
     * Names the activity inside anonymous listeners, where this would refer to the listener.
     */
    private DebugActivity self = this;
    /**
     * Rows of DebugInfo, one per log file. The adapter holds this same instance, so clearing or
     * removing entries and then calling notifyDataSetChanged updates the list view.
     */
    private List logList = new ArrayList<DebugInfo>();
    /**
     * Stays null until the first loadLogFiles call, which is why the clear action checks it before
     * notifying.
     */
    private BaseHelperAdapter logAdapter = null;

    /**
     * Needs debugEnabled and preferences already set, so onCreate calls it last; with debugging
     * off the list stays hidden and no files are loaded.
     */
    private void initUI() {
        // setup the title bar
        ImageView backView = (ImageView) findViewById(ViewIds.backButton);
        TextView titleView = (TextView) findViewById(ViewIds.titleView);
        TextView clearView = (TextView) findViewById(ViewIds.clearButton);
        logListView = (ListView) findViewById(ViewIds.logListView);
        debugIcon = (ImageView) findViewById(ViewIds.debugIconView);

        titleView.setText("调试日志");
        if (debugEnabled) {
            debugIcon.setImageResource(ResDrawables.debugOnIcon);
            loadLogFiles();
        } else {
            debugIcon.setImageResource(ResDrawables.debugOffIcon);
            logListView.setVisibility(View.INVISIBLE);
        }

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        debugIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle applies to DebugLog at once, reloads or hides the list, and then
                // persists the new state.
                debugEnabled = !debugEnabled;
                if (debugEnabled) {
                    DebugLog.enableDebug();
                    debugIcon.setImageResource(ResDrawables.debugOnIcon);
                    Toast.makeText(self, "温馨提示：在不需要的时候请不要勾选开启调试，以防止日志信息占用您手机的存储空间！", Toast.LENGTH_LONG).show();
                    loadLogFiles();
                } else {
                    DebugLog.disableDebug();
                    debugIcon.setImageResource(ResDrawables.debugOffIcon);
                    logListView.setVisibility(View.INVISIBLE);
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isDebug_2", debugEnabled);
                // commit writes synchronously, so the stored flag is current when this listener
                // returns.
                editor.commit();
            }
        });


        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(self);
                builder.setMessage("确定清空调试日志?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The logs are only cleared when external storage is mounted; otherwise
                        // confirming does nothing.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            DebugLog.deleteUselessDugFile(0);
                            logList.clear();
                            if (logAdapter != null) {
                                logAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Rebuilds the list on each call: it shows the list view, empties the rows, adds one row per
     * file in the log folder and installs a new adapter. Any exception is printed and leaves the
     * list as far as it got.
     */
    private void loadLogFiles() {
        try {
            logListView.setVisibility(View.VISIBLE);
            String path = MyApplication.instance.rootPath + "log";
            File pathObj = new File(path);
            if (!logList.isEmpty()) {
                logList.clear();
            }
            if (pathObj.isDirectory()) {
                String[] fileList = pathObj.list();
                for (int i = 0; i < fileList.length; i++) {
                    DebugInfo info = new DebugInfo();
                    // The first ten characters of each file name are taken as its date stamp; a
                    // shorter name throws, and the outer catch ends the load before an adapter is
                    // set.
                    String timeStr = fileList[i].substring(0, 10);
                    info.setDebugTime(timeStr);
                    info.setDebugName(fileList[i]);
                    logList.add(info);
                }
                // Orders rows by the date parsed from each stamp. The sign of
                // DateUtils.getDateDiff(date1, date2) decides the direction and is reduced to 1,
                // -1 or 0.
                Comparator<DebugInfo> comptor = new Comparator<DebugInfo>() {
                    @Override
                    public int compare(DebugInfo info1, DebugInfo info2) {
                        Date date2 = DateUtils.getSimpDate(info2.getDebugTime());
                        Date date1 = DateUtils.getSimpDate(info1.getDebugTime());
                        long diff = DateUtils.getDateDiff(date1, date2);
                        if (diff > 0) {
                            return 1;
                        } else if (diff < 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                };
                Collections.sort(logList, comptor);
            }
            // Each row shows the file name; its delete button uploads that file rather than
            // deleting it directly.
            logAdapter = new BaseHelperAdapter(self, LayoutIds.debugListItem, logList) {
                @Override
                protected void convert(BaseAdapterHelper helper, Object item) {
                    DebugInfo debugInfo = (DebugInfo) item;
                    bindItem(helper, debugInfo);
                }

                private void bindItem(final BaseAdapterHelper helper, final DebugInfo info) {
                    helper.setText(ViewIds.fileNameView, info.getDebugName());
                    helper.setOnClickListener(ViewIds.deleteButton, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ViewUtils.isClickAble()) {
                                return;
                            }
                            // The row is removed later by its file name once the upload succeeds.
                            uploadLog(helper.getPosition(), info.getDebugName());
                        }
                    });
                }
            };
            logListView.setAdapter(logAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the AsyncTask executor and does nothing if today's log file, named from
     * DateUtils.getSimpDateStr(), is absent. Otherwise it copies the file into log_temp and
     * uploads the copy, so only the copy is deleted on success and the original in log stays.
     */
    public static void submitTestLog() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String simpDateStr = DateUtils.getSimpDateStr();
                String deviceDebugInfo_InternalPath = new File(MyApplication.instance.rootPath, "log/" + simpDateStr + "调试信息.txt").getPath();
                File deviceDebug_InternalFile = new File(deviceDebugInfo_InternalPath);
                if (deviceDebug_InternalFile.exists()) {
                    String deviceDebugInfo_Path = new File(MyApplication.instance.rootPath, "log_temp/" + simpDateStr + "调试信息.txt").getPath();
                    File deviceDebugInfo_File = new File(deviceDebugInfo_Path);
                    // Creates the log_temp folder if needed, so the copy has somewhere to go.
                    deviceDebugInfo_File.getParentFile().mkdirs();
                    FileUtils.copyFile(deviceDebug_InternalFile, deviceDebugInfo_File);
                    if (deviceDebugInfo_File.exists()) {
                        uploadFileSync(deviceDebugInfo_File);
                    }
                }
            }
        });
    }

    /**
     * The static synchronized method locks the class, so concurrent submitTestLog runs upload one
     * at a time. It posts the file and waits for the response on the calling thread. It deletes
     * the file only when the parsed state is 1; any exception is printed and the file is kept.
     */
    private synchronized static void uploadFileSync(File debugFile) {
        try {
            List<FileDetailInfo> fileDetailInfoList = new ArrayList<FileDetailInfo>();
            FileDetailInfo info = new FileDetailInfo();
            info.initFile(debugFile);
            info.setSubmitType(3);
            info.setBigFile(true);
            info.setFullName(true);
            fileDetailInfoList.add(info);

            // The request has the shape code SUBMIT_FORM_DATA2, value {model log_mob_debug, values
            // {attachments: file name}}. The nested objects are added before they are filled,
            // which works because the parent holds references and toString runs afterwards.
            JSONObject jsonRequest = new JSONObject();
            JSONObject jo_value = new JSONObject();
            JSONObject jo_values = new JSONObject();
            jsonRequest.put("code", "SUBMIT_FORM_DATA2");
            jsonRequest.put("value", jo_value);
            jo_value.put("model", "log_mob_debug");
            jo_value.put("values", jo_values);
            jo_values.put("attachments", info.getFileName());
            // 上传服务器
            MultipartBody.Builder mb = new MultipartBody.Builder();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
            WorkLogic.initMultipartBuilder(MyApplication.instance, mb, preferences, "NI_MOBILE", jsonRequest.toString(), "0", true, null);
            WorkLogic.initFileData(preferences, mb, fileDetailInfoList);
            // The base URL comes from the httpurl_action preference, falling back to the
            // prop_baseurl_key config value, with /service2.mobi appended.
            String url = preferences.getString("httpurl_action", ConfigReader.getConfigPropValue(MyApplication.instance, "prop_baseurl_key", ""));
            url = url + "/service2.mobi";
            String responseStr = NetHttpClient.getLargeFileUploadInstance().httpRequestPostSync(url, mb, null);
            ResponseInfo responseInfo;
            responseInfo = WorkLogic.parseResult(null, responseStr);
            if ((responseInfo.getState() == 1)) {
                // 删除文件
                FileUtils.deleteFile(debugFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches DebugLog off for the duration of the upload. Result states 1 to 4 unlock DebugLog
     * and switch it back on if debugEnabled is still true, and any other state leaves both as they
     * are. If building the request throws, the error is printed and the upload still starts with
     * whatever was filled.
     */
    private void uploadLog(final int position, final String debugName) {
        DebugLog.disableDebug();
        final JSONObject jsonRequest = new JSONObject();
        JSONObject jo_value = new JSONObject();
        JSONObject jo_values = new JSONObject();
        List<FileDetailInfo> fileDetailInfoList = new ArrayList<FileDetailInfo>();
        try {
            FileDetailInfo info = new FileDetailInfo();
            File debugFile = new File(MyApplication.instance.rootPath + "log/" + debugName);
            info.initFile(debugFile);
            info.setSubmitType(3);

            info.setBigFile(true);
            info.setFullName(true);
            fileDetailInfoList.add(info);

            jsonRequest.put("code", "SUBMIT_FORM_DATA2");
            jsonRequest.put("value", jo_value);
            jo_value.put("model", "log_mob_debug");
            jo_value.put("values", jo_values);
            jo_values.put("attachments", info.getFileName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A Handler built without a Looper binds to the calling thread, here the UI thread of the
        // click, so the result code may update the adapter and show dialogs. The result arrives as
        // a ResponseInfo in message.obj.
        Handler handler2 = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                try {
                    ResponseInfo responseInfo = (ResponseInfo) message.obj;
                    int resultCode = responseInfo.getState();
                    // State 1 means the upload succeeded: the row is removed by name, the list is
                    // refreshed and the local file is deleted.
                    if (resultCode == 1) {
                        for (int i = 0; i < logList.size(); i++) {
                            if (debugName.equals(((DebugInfo) logList.get(i)).getDebugName())) {
                                logList.remove(i);
                                break;
                            }
                        }
                        logAdapter.notifyDataSetChanged();
                        // 删除本地文件
                        String destFilePath = MyApplication.instance.rootPath + "log/" + debugName;
                        File destFile = new File(destFilePath);
                        if (destFile.exists()) {
                            destFile.delete();
                        }
                        DebugLog.debugLocked = false;
                        if (debugEnabled) {
                            DebugLog.enableDebug();
                        }
                    } else if (resultCode == 2 || resultCode == 3) {
                        DebugLog.debugLocked = false;
                        if (debugEnabled) {
                            DebugLog.enableDebug();
                        }
                        String errorMsg = responseInfo.getMsg();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "系统异常，请重新登录后再尝试操作！";
                        }
                        BaseActivity.showAlertDialog(self, null, errorMsg, false);
                    } else if (resultCode == 4) {
                        DebugLog.debugLocked = false;
                        if (debugEnabled) {
                            DebugLog.enableDebug();
                        }
                        BaseActivity.showAlertDialog(self, null, "网络连接失败，请检查网络是否可用！", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        WorkLogic.uploadBigFile(self, "NI_MOBILE", jsonRequest, fileDetailInfoList, handler2);
    }

    /**
     * Unlocks DebugLog before finishing, then plays the closing transition.
     */
    @Override
    public void back() {
        DebugLog.debugLocked = false;
        finish();
        overridePendingTransition(AnimResIds.activityCloseEnter, AnimResIds.activityCloseExit);
    }

    /**
     * Order matters here: the layout first, then the lock, then the preference read, and finally
     * initUI, which depends on debugEnabled and preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityDebug);
        DebugLog.debugLocked = true;
        preferences = PreferenceManager.getDefaultSharedPreferences(self);
        debugEnabled = preferences.getBoolean("isDebug_2", false);
        initUI();
    }

    /**
     * Also unlocks DebugLog when the activity ends by a path other than back.
     */
    @Override
    protected void onDestroy() {
        DebugLog.debugLocked = false;
        super.onDestroy();
    }
}
