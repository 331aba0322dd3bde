/*
 * Shows one notice passed in the launching Intent under "dataInfo" and lets the user open or
 * download its attachments. onCreate sets the layout and loads the default shared preferences
 * before initUI runs. initUI fills the text views, wires the back and read-status buttons, and
 * builds an attachment list from the notice's comma-separated attachment string. Tapping an
 * attachment opens the local copy if it exists or downloads it, and a finished download refreshes
 * the list so the row label switches to the view text.
 */
package com.lorsavio.lib.core.module.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.FileInfo;
import com.lorsavio.lib.base.domain.NotificationsInfo;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.util.StringUtils;
import app.util2.FileDownloader2;
import app.util2.FileOpenUtils;
import app.util2.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NotificationDetailActivity extends BaseStatusActivity {

    private ListView listView;
    /**
     * Replaced in initUI when attachments exist; the click listener indexes this same list that
     * the adapter was given, so positions match rows.
     */
    private List fileInfos = new ArrayList();
    private BaseHelperAdapter adapter;
    /**
     * Held so anonymous listener and adapter classes can reach the activity as a Context.
     */
    private Context context = this;
    /**
     * Assigned in onCreate before initUI; the attachment click handler reads the download base URL
     * from it.
     */
    private SharedPreferences preferences;

    private void initUI() {
       TextView tvTT = findViewById(DrawableIds.titleView);
        ImageView ivBack =  findViewById(DrawableIds.backButton);
      TextView tvTitle =  findViewById(DrawableIds.infoTitleTextView);
      TextView tvCreateTime =  findViewById(DrawableIds.timeTextView);
      TextView tvEndDate =  findViewById(DrawableIds.tvEndDate);
      TextView tvContent = findViewById(DrawableIds.contentTextView);
      TextView tvDepts = findViewById(DrawableIds.tvDepts);
       Button btnStatus =  findViewById(DrawableIds.btnStatus);
        listView =  findViewById(DrawableIds.attachList);
        // Final so the button and list listeners can capture it.
        final NotificationsInfo notice = (NotificationsInfo) getIntent().getSerializableExtra("dataInfo");
        tvTT.setText("详情");
        tvTitle.setText(notice.getTitle());
        tvCreateTime.setText(notice.getCreatetime());
        tvEndDate.setText(notice.getEnddate());
        tvContent.setText(notice.getContent());
        // Falls back from departments to target employee names, then to an empty string when both
        // are empty.
        String target_depts = notice.getDepts();
        if (StringUtils.isEmpty(target_depts)) {
            target_depts = notice.getTarget_empnames();
        }
        if (StringUtils.isEmpty(target_depts)) {
            target_depts = "";
        }
        tvDepts.setText(target_depts);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotificationDetailActivity.this, NotificationReadStatusScanActivity.class);
                intent.putExtra("id", notice.getId());
                startActivity(intent);
            }
        });

        // Without attachments the list keeps the layout's own visibility and no adapter is set.
        if (notice.getAttachments() != null) {
            listView.setVisibility(View.VISIBLE);
            // Local folder for this notice, e.g. parent folder "abc" gives rootPath +
            // "attach/abc/"; both binding and downloads use it.
            final String path = MyApplication.instance.rootPath + "attach/" + notice.getParentFolder() + "/";
            // For example "a.pdf,b.doc" yields two entries, one row each.
            String[] attachs = notice.getAttachments().split(",");
            fileInfos = new ArrayList<>();
            for (String attach : attachs) {
                FileInfo fileInfo = new FileInfo(attach, path, DimenIds.fileAttach);
                fileInfos.add(fileInfo);
            }
            adapter = new BaseHelperAdapter(context, AppResourceIds.notificationAttachItem, fileInfos) {
                @Override
                protected void convert(BaseAdapterHelper helper, Object item) {
                    bindAttachment(helper, (FileInfo) item);
                }

                // The label reflects whether the file exists at bind time; the progress view is
                // made non-clickable so taps reach the list row.
                protected void bindAttachment(BaseAdapterHelper helper, FileInfo value) {
                    File file = new File(value.getPath() + value.getUniqueName());
                    helper.setText(DrawableIds.attachName, value.getUniqueName());
                    helper.setVisible(DrawableIds.attachDownloadProgress, true);
                    helper.setClickable(DrawableIds.attachDownloadProgress, false);
                    if(file.exists()){
                        helper.setText(DrawableIds.attachDownloadProgress, "查看");
                    }else{
                        helper.setText(DrawableIds.attachDownloadProgress, "下载");
                    }
                }
            };
            listView.setAdapter(adapter);
            // Called after setAdapter because the height is measured from the adapter's rows.
            ViewUtils.setListViewHeightBasedOnChildren(listView);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FileInfo fileInfo = (FileInfo) fileInfos.get(position);
                    File attach = new File(fileInfo.getPath() + fileInfo.getUniqueName());
                    // Names containing ".." or similar that resolve outside the attach folder are
                    // ignored silently.
                    if (!isInsideDir(new File(MyApplication.instance.rootPath + "attach/"), attach)) {
                        return;
                    }
                    if(attach.exists()){
                        Intent intent = FileOpenUtils.getOpenFileIntent(NotificationDetailActivity.this,attach);
                        startActivity(intent);
                    }else{
                        try {
                            // The base URL defaults to empty if the preference is unset; only the
                            // file name is URL-encoded, so "a b.pdf" becomes "a+b.pdf" while the
                            // parent folder is used as is.
                            String url = preferences.getString("httpurl_downloadattach","") + "/" + notice.getParentFolder() + "/" + URLEncoder.encode(fileInfo.getUniqueName(),"utf-8");
                            downloadWithProgress(url,path,fileInfo.getUniqueName());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Compares canonical paths with a trailing separator, so a sibling folder such as "attach2"
     * does not pass the prefix check for "attach"; an IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * fileName only appears in the downloader's title here; the destination is the directory path.
     */
    private void downloadWithProgress(String url, String path,String fileName){
        FileDownloader2 downloader2 = new FileDownloader2(this,"正在下载"+fileName);
        downloader2.setListener(new FileDownloader2.DownloadListener() {
            @Override
            public void onStart(String url) {

            }
            @Override
            public void onProgress(String url, int progress) {
            }
            @Override
            public void onComplete(String url) {
                log("onComplete");
                // Rebinding the rows rechecks file existence, switching the finished item's label.
                if(adapter!=null) adapter.notifyDataSetChanged();
            }
            @Override
            public void onFailed(String url, String msg) {
                // The downloader's failure message is shown to the user as an alert.
                CommonTools.alert(context,msg, 2);
            }
        });
        downloader2.download(url,path,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.activityNotificationDetail);
        // Must come before initUI, whose click handler reads from these preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        initUI();
    }



}
