/*
 * Shows a comma-separated list of attachment names as a list whose rows are either opened or
 * downloaded when tapped. setBaseUrl must come before setAttachment, because setAttachment splits
 * the names and calls refreshAttachments, which reads baseUrl to build each FileInfo.
 * refreshAttachments then installs an adapter and an item click listener. A row whose local file
 * exists gets one action label and opens the file through an Intent; otherwise it starts a
 * download. When the download completes, the adapter is refreshed so the label changes.
 */
package com.lorsavio.lib.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.FileInfo;

import app.info.CommonTools;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.FileDownloader2;
import app.util2.FileOpenUtils;
import app.util2.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadListView extends ListView {

    private BaseStatusActivity activity;

    private SharedPreferences preferences;

    private String baseUrl;

    private String attachment;

    private String[] attachments;

    private BaseHelperAdapter adapter;

    private List fileList;

    public DownloadListView(BaseStatusActivity context, AttributeSet attrs) {
        super(context, attrs);
        initPreferences(context);
    }

    public DownloadListView(BaseStatusActivity context) {
        super(context);
        initPreferences(context);
    }

    /**
     * The file name is only used in the progress title, while the file is requested by url and
     * written under path; the null third argument leaves the rest to FileDownloader2.
     */
    private void download(String url, String path, String fileName) {
        FileDownloader2 downloader = new FileDownloader2(activity, "正在下载" + fileName);
        downloader.setListener(new FileDownloader2.DownloadListener() {

            @Override
            public void onStart(String url) {

            }

            @Override
            public void onProgress(String url, int percent) {

            }

            @Override
            public void onComplete(String path) {
                log("onComplete");
                // adapter is null only if refreshAttachments never ran; re-notifying makes
                // convertItem re-check file.exists() and switch that row's label.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String url, String error) {
                // Download errors are shown to the user as an alert on the owning activity.
                CommonTools.alert(activity, error, 2);
            }
        });

        downloader.download(url, path, null);
    }

    private void initPreferences(BaseStatusActivity context) {
        this.activity = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private void log(String str) {
        DebugLog.log("DownloadListView", str);
    }

    private void refreshAttachments() {
        if (attachments != null && attachments.length > 0) {

            String path = MyApplication.instance.rootPath + "attach/";
            fileList = new ArrayList();
            for (String attachment : attachments) {
                String realPath = path + "/" + Uri.parse(baseUrl).getLastPathSegment() + "/";
                String url = baseUrl + "/" + attachment;

                fileList.add(new FileInfo(attachment, realPath, DimenRes.file_attach, url));
            }

            this.adapter = new BaseHelperAdapter(activity, LayoutRes.item_download_list, fileList) {

                @Override
                protected void convert(BaseAdapterHelper helper, Object item) {
                    convertItem(helper, (FileInfo) item);
                }

                protected void convertItem(BaseAdapterHelper helper, FileInfo info) {
                    // The local file path is built the same way here and in onItemClick, so the
                    // label and the click action agree.
                    File file = new File(info.getPath() + info.getUniqueName());
                    helper.setText(DrawableRes2.file_name, info.getUniqueName());

                    helper.setVisible(DrawableRes2.file_action, true);
                    // The action text is not clickable on its own, so taps reach the row and go to
                    // the OnItemClickListener.
                    helper.setClickable(DrawableRes2.file_action, false);

                    if (file.exists()) {
                        helper.setText(DrawableRes2.file_action, "查看");
                    } else {
                        helper.setText(DrawableRes2.file_action, "下载");
                    }
                }
            };

            this.setAdapter(adapter);

            // This runs after setAdapter so the adapter is already in place for the height
            // adjustment.
            ViewUtils.setListViewHeightBasedOnChildren(this);

            this.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // position indexes fileList directly, which holds because the adapter was
                    // built on this same list.
                    FileInfo fileInfo = (FileInfo) fileList.get(position);

                    File file = new File(fileInfo.getPath() + fileInfo.getUniqueName());
                    if (file.exists()) {
                        Intent intent = FileOpenUtils.getOpenFileIntent(activity, file);
                        activity.startActivity(intent);
                    } else {
                        final String url = fileInfo.getUrl();
                        final String path = fileInfo.getPath();
                        download(url, path, fileInfo.getUniqueName());
                    }
                }
            });
        }
    }

    /**
     * An empty string is ignored and keeps any earlier list. "a.pdf,b.doc" becomes two rows.
     */
    public void setAttachment(String attachment) {
        if (StringUtils.isEmpty(attachment)) {
            DebugLog.log("DownloadListView", "set attachments is null return directly");
            return;
        }
        this.attachment = attachment;
        this.attachments = attachment.split(",");
        refreshAttachments();
    }

    public void setBaseUrl(String baseUrl) {
        if (StringUtils.isEmpty(baseUrl)) {
            DebugLog.log("DownloadListView", "set base url is null return directly");
            return;
        }

        this.baseUrl = baseUrl;
    }
}
