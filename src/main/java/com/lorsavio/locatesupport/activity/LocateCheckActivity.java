/*
 * Runs location checks on a screen that lists each result, shows it on an optional map, writes the
 * location client's log messages to a file and can upload that file. onCreate reads the intent
 * extras and creates a location client set to a 5000 ms interval and non-continuous mode. It
 * registers this activity as that client's logger and receiver, builds the UI, and starts the
 * shared main client to center the map. Results reach onReceive and then addLocateInfo, which
 * appends to locateInfos behind the list adapter, while log text goes through background tasks
 * into writeLog. submit closes the client and uploads the log on a pool thread; clear releases the
 * client on back or destroy.
 */
package com.lorsavio.locatesupport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocatableCreator;
import com.lorsavio.locate.support.LocateManager;
import com.lorsavio.locatesupport.R;
import com.lorsavio.locatesupport.support.DefaultLocateLogSubmitableImpl;
import com.lorsavio.locatesupport.support.ILocateLogSubmitable;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import app.click.DebouncedClickListener;
import app.form2.FormTopBar;
import app.form2.FormTopBarListener;
import app.form2.FormViewFactory;
import app.locate.LocateManager2;
import app.locate.LocateOptions;
import app.locate.LocationReceiver;
import app.mapview.LocateMapFactory;
import app.mapview.MapDelegate;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Serves as both the Logger and the LocationReceiver handed to locateClient, so log and onReceive
 * calls originate from that client.
 */
public class LocateCheckActivity extends BaseActivity implements Logger, LocationReceiver {

    /**
     * Created in onCreate and nulled by clear, so every later use checks for null.
     */
    private LocateManager2 locateClient;
    /**
     * Read from the "submitLog" extra with a default of true; it gates the submit button's
     * visibility, its click action and the base status bar setup.
     */
    private boolean submitLog;
    // while uploading, newly received locations are not added to the list
    private boolean submitting;
    /**
     * Taken from the "submitable" extra; when absent, uploadLogFile lazily builds the default
     * implementation from locateType and extraData.
     */
    private ILocateLogSubmitable logSubmitable;
    /**
     * Holds the app's external files directory first, then LocateCheck.txt inside it.
     */
    private File logFile;
    /**
     * Read from the "EXTRA_TYPE" extra with a default of true; it is only passed to the default
     * uploader.
     */
    private boolean locateType = true;
    private String extraData;
    private CommonAdapter<LocationInfo> listAdapter;
    /**
     * The adapter reads this list directly, so each add must be followed by notifyDataSetChanged.
     */
    private final List locateInfos = new ArrayList<>();
    /**
     * Stays null when the factory returns a view that is not a MapDelegate, which is why every
     * lifecycle forward checks it.
     */
    private MapDelegate mapView;

    /**
     * Detaches the logger and receiver before closing so the client stops calling back into this
     * activity. Nulling the field makes a second call, such as back followed by onDestroy, do
     * nothing. Exceptions are printed and swallowed.
     */
    private void clear(){
        try {
            if (locateClient != null) {
                locateClient.setLoggable(null);
                locateClient.setContinuouslyReceiver(null);
                locateClient.closeLocate();
                locateClient = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Passes only a creator, so submitLog and EXTRA_TYPE fall back to true in onCreate.
     */
    public static void gotoAction(Context context, LocatableCreator creator){
        Intent intent = new Intent(context, LocateCheckActivity.class);
        intent.putExtra("param", creator);
        context.startActivity(intent);
    }
    /**
     * onCreate reads both extras back with getSerializableExtra and casts them.
     */
    public static void gotoActionWithSubmitable(Context context, LocatableCreator creator,ILocateLogSubmitable logSubmitable){
        Intent intent = new Intent(context, LocateCheckActivity.class);
        intent.putExtra("param", creator);
        intent.putExtra("submitable", logSubmitable);
        context.startActivity(intent);
    }

    /**
     * Must run after onCreate has read submitLog, because the submit button's visibility depends
     * on it.
     */
    private void initUI(){
        ViewGroup llTopBar = findViewById(R.id.ll_topbar);
        ViewGroup llMapContainer = findViewById(R.id.ll_map_container);
        ListView listView = findViewById(R.id.lv_locations);
        View emptyView = findViewById(R.id.empty_view);
        TextView btnSubmit = findViewById(R.id.btn_submit);
        TextView btnLocate = findViewById(R.id.btn_locate);
        listAdapter = new CommonAdapter<LocationInfo>(this, R.layout.item_location, locateInfos) {
            @Override
            protected void convert(ViewHolder viewHolder, LocationInfo item, int position) {
                bindItem(viewHolder,item,position);
            }
        };
        listView.setEmptyView(emptyView);
        listView.setAdapter(listAdapter);

        View view = FormViewFactory.getFormTopBar(this);
        // When the factory returns some other view type, no top bar is added.
        if(view instanceof  FormTopBar){

            setupTopBar((FormTopBar) view);
            llTopBar.addView(view,0);

        }

        view = LocateMapFactory.getLocateMapView(this);
        if(view instanceof MapDelegate){
            mapView = (MapDelegate) view;
            llMapContainer.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (submitLog) {
            btnSubmit.setVisibility(View.VISIBLE);
        }
        btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The click rechecks submitLog so it never uploads while submission is disabled.
                if (submitLog) {
                    submit();
                }
            }
        });

        btnLocate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Requests a fix from the client, which onCreate configured as non-continuous.
                if(locateClient!=null) locateClient.startLocate();
            }
        });

    }

    /**
     * A failed entry hides type, longitude and latitude and shows its error text in the address
     * field, falling back to fixed text when the error string is empty. Visibility is set in both
     * branches because row views are reused.
     */
    private void bindItem(ViewHolder viewHolder, LocationInfo item, int position) {
        viewHolder.setText(R.id.tv_time, DateUtils.getNormalTimeStr(item.getTimeMills()));
        TextView tvType = (TextView) viewHolder.getView(R.id.tv_type);
        TextView tvLng = viewHolder.getView(R.id.tv_lng);
        TextView tvLat = viewHolder.getView(R.id.tv_lat);
        TextView tvAddress = viewHolder.getView(R.id.tv_address);

        if(item.isEmptyLocate()){
            String errorStr = item.getErrorCodeStr();
            if(TextUtils.isEmpty(errorStr))errorStr="定位失败";
            tvType.setVisibility(View.GONE);
            tvLng.setVisibility(View.GONE);
            tvLat.setVisibility(View.GONE);
            tvAddress.setText(errorStr);
        }else{

            tvType.setVisibility(View.VISIBLE);
            tvType.setText("定位方式：" + item.getType());
            tvLng.setVisibility(View.VISIBLE);
            tvLng.setText("经度：" + item.getLng());
            tvLat.setVisibility(View.VISIBLE);
            tvLat.setText("纬度：" + item.getLat());
            tvAddress.setText("地址：" + item.getAddress());
        }

    }

    /**
     * Uses the shared main client only to center the map on a valid fix, and these results are not
     * added to the list. The wait dialog closes on any callback, including an empty or null
     * result, so a failed fix cannot leave it open.
     */
    private void startLocation() {
        showWaitDialog("加载界面中...");

        LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
            @Override
            public void onReceive(LocationInfo locationInfo) {
                if(locationInfo!=null && !locationInfo.isEmptyLocate()){
                    if(mapView!=null){
                        mapView.moveCamera(locationInfo);
                    }
                }
                closeWaitDialog();
            }
        });
    }

    private void setupTopBar(FormTopBar topBar) {
        topBar.setTitle("定位排查");
        topBar.setFormTopBarClickListener(new FormTopBarListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {

            }
        });
    }

    /**
     * Synchronized because each log call runs in its own background task, so appends would
     * otherwise interleave. Each line is prefixed with a yyyy-MM-dd HH:mm:ss.SSS timestamp and
     * ends with CRLF.
     */
    synchronized private void writeLog(String msg) {
        msg = DateUtils.getDateStrWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS") + " -> " + msg + "\r\n";
        FileUtils.writeToFile(logFile, msg);
    }

    /**
     * Skipped while an upload is running, so the list stays fixed until submitting is cleared.
     */
    private void addLocateInfo(final LocationInfo info) {

        if(submitting)return;
        locateInfos.add(info);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false without uploading when nothing has been written yet. It runs on the pool
     * thread, so submitFile is called off the UI thread.
     */
    private boolean uploadLogFile(File logFile,String filename) {
        if (!logFile.exists()) return false;
        if (logSubmitable == null) {
            logSubmitable = new DefaultLocateLogSubmitableImpl(this.locateType, this.extraData);
        }
        return logSubmitable.submitFile(logFile,filename);
    }

    /**
     * Requires at least one list entry. It sets submitting and closes the client before uploading,
     * then posts the result back to the UI thread.
     */
    private void submit() {
        if(locateInfos.size()<=0){
            alertError("请先进行定位排查");
            return;
        }
        submitting =true;
        if(locateClient!=null) locateClient.closeLocate();
        showWaitDialog("上传日志中...");
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean success = uploadLogFile(logFile,logFile.getName());
                if (success) {
                    // The file is deleted only after a successful upload, so a failed attempt
                    // keeps it for another try.
                    FileUtils.deleteFile(logFile);
                }
                // Cleared on the worker thread, so locations received after a failed upload are
                // listed again.
                submitting=false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeWaitDialog();
                        if (success) {
                            alertSucc("上传成功");
                            back();
                        } else {
                            alertError("上传失败");
                        }
                    }
                });

            }
        });
    }

    @Override
    public void back() {
        super.back();
        // Releases the client whenever the user leaves through back.
        clear();
    }

    @Override
    protected void initStatusBar() {
        // The base status bar setup is skipped when submitLog is false.
        if (submitLog) {
            super.initStatusBar();
        }
    }

    @Override
    public void log(final String log) {
        // Moves the file write off the calling thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                writeLog(log);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_check);
        // The directory is null when external storage is unavailable. In that case the screen
        // alerts and closes before any client or map exists.
        logFile = this.getExternalFilesDir("_LocateCheckActivity_");
        if (logFile == null) {
            alertError("请检查SD卡");
            back();
            return;
        }
        logFile = new File(logFile, "LocateCheck.txt");
        // Removes an earlier log so each session's file holds only its own lines.
        if (logFile.exists()) {
            FileUtils.deleteFile(logFile);
        }
        this.locateType = this.getIntent().getBooleanExtra("EXTRA_TYPE", true);
        this.extraData = this.getIntent().getStringExtra("EXTRA_DATA");
        submitLog = this.getIntent().getBooleanExtra("submitLog", true);
        this.logSubmitable = (ILocateLogSubmitable) this.getIntent().getSerializableExtra("submitable");
        LocatableCreator creator = (LocatableCreator) this.getIntent().getSerializableExtra("param");
        // Without a creator extra, getNewLocationClient is told to use its default, and init is
        // skipped.
        boolean defaultCreator = creator == null;
        LocateOptions options = new LocateOptions();
        options.setLocateInterval(5000L);
        options.setLocateContinuously(false);
        locateClient = LocateManager.getNewLocationClient(options, defaultCreator);
        if (creator != null) {
            locateClient.init(this, creator.create(this));
        }
        // The logger and receiver are attached before initUI and startLocation so early callbacks
        // are captured.
        locateClient.setLoggable(this);
        locateClient.setContinuouslyReceiver(this);
        initUI();

        if(mapView!=null){
            // Must come after initUI, which is where mapView is assigned.
            mapView.onCreate(savedInstanceState);
        }
        startLocation();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mapView!=null){
            mapView.onDestroy();
        }
        // The map is torn down first, then the client is released.
        clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mapView!=null){
            mapView.onPause();
        }

    }

    @Override
    public void onReceive(LocationInfo locationInfo) {
        // Only non-empty fixes go to the map, but every result, failures included, is added to the
        // list.
        if(!locationInfo.isEmptyLocate() && mapView!=null){
            mapView.onReceive(locationInfo);
        }
        addLocateInfo(locationInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mapView!=null){
            mapView.onResume();
        }
    }

    @Override
    public void log(String s, final String txt) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                writeLog(txt);
            }
        });
    }

    @Override
    public void enable(boolean b) {

    }

    @Override
    public void suspend() {

    }

    @Override
    public void resume() {

    }
    /**
     * Lets the caller turn submission off by passing false for submitLog.
     */
    public static void gotoAction(Context context, boolean submitLog, LocatableCreator creator) {
        Intent intent = new Intent(context, LocateCheckActivity.class);
        intent.putExtra("submitLog", submitLog);
        intent.putExtra("param", creator);
        context.startActivity(intent);
    }

    /**
     * Like gotoActionWithSubmitable above, but submitLog can also be set.
     */
    public static void gotoActionWithSubmitable(Context context, boolean submitLog, LocatableCreator creator,ILocateLogSubmitable logSubmitable) {
        Intent intent = new Intent(context, LocateCheckActivity.class);
        intent.putExtra("submitLog", submitLog);
        intent.putExtra("param", creator);
        intent.putExtra("submitable", logSubmitable);
        context.startActivity(intent);
    }

    /**
     * locateType and extraData only reach the default uploader, and that uploader is always the
     * one used here because this overload sets no "submitable" extra.
     */
    public static void gotoAction(Context context, boolean locateType, String extraData, LocatableCreator creator) {
        Intent intent = new Intent(context, LocateCheckActivity.class);
        intent.putExtra("EXTRA_TYPE", locateType);
        intent.putExtra("EXTRA_DATA", extraData);
        intent.putExtra("param", creator);
        context.startActivity(intent);
    }

}
