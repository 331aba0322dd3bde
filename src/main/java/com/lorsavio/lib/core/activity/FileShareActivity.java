/*
 * Lists the shared files returned by the cloud file service, optionally filtered by a tag passed
 * in the intent, and lets the user download or open each one. onCreate reads the organisation,
 * user and department ids from shared preferences, builds the list and search box, then requests
 * the data. The response fills allInfos, and shownInfos holds the subset the search keeps;
 * shownInfos is the list the adapter draws. Each row finds its local file from a path saved in
 * DbEditor or from the file name under the download folder, and shows "view" if that file exists
 * and "download" otherwise. A finished download saves its path and refreshes the list.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.core.domain.FileShareInfo;
import com.lorsavio.lib.view.SearchLayoutView;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.net.util.NetPostMgr;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import app.form.ConfirmDialogListener;
import app.click.DebouncedClickListener;
import app.info.CommonTools;
import res.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import request.CloudRequest;
import request.SuccListener;

import app.util.DateUtils;
import app.util.FileUtils;
import app.util.StringUtils;

import app.util2.FileDownloader2;
import app.util2.FileOpenUtils;
import app.util2.NetWorkManager;

public class FileShareActivity extends BaseStatusActivity {

    /**
     * Folder appended to the external storage path; files land under it unless a saved path points
     * somewhere else.
     */
    private final String downloadDir = "/Download/itek_sfa_fileshare/";
    private String storagePath;
    private String orgId;
    private String userId;
    private String userName;
    private String deptId;
    /**
     * Full server result, while shownInfos is the filtered view. Both are changed in place and
     * never reassigned, because the adapter keeps the shownInfos reference it was built with.
     */
    private List<FileShareInfo> allInfos = new ArrayList<>();
    private List<FileShareInfo> shownInfos = new ArrayList<>();
    private CommonAdapter<FileShareInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfa_v5_activity_file_share);

        // Empty-string defaults mean that missing preferences still produce a request, with empty
        // ids in the URL.
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(this);
        orgId = sp.getString("orgid_2","");
        userId=sp.getString("userid_2","");
        userName= MyApplication.getUserName();
        deptId=sp.getString("sp_deptid","");

        // initUI must run before initData, since the success callback in initData calls
        // adapter.notifyDataSetChanged without a null check.
        initUI();
        File dir = Environment.getExternalStorageDirectory();
        // storagePath is set only here, and resolveDownloadFile builds every download location
        // from it, so data is loaded only once it is known; otherwise an error is shown and the
        // screen closes.
        if(dir!=null){
            storagePath=dir.getPath();
            initData();
        }else{
            CommonTools.alertError(this,"请检查SD卡！");
            back();
        }
    }

    private void initUI(){
        TopBar topBar=findViewById(R.id.topBar);
        SearchLayoutView searchView=findViewById(R.id.search);
        ImageView emptyView =findViewById(R.id.iv_nodata);
        ListView listView=findViewById(R.id.listview);
        topBar.setTitle("文件共享");
        searchView.setHint("请输入标题或标签信息");
        listView.setEmptyView(emptyView);
        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }
            @Override
            public void rightBtnClick() {
            }
        });
        searchView.setOnSearchListener(new SearchLayoutView.SearchListener() {
            @Override
            public void onSearch(String text) {
                // Each search rebuilds shownInfos from allInfos, so earlier searches do not narrow
                // later ones. An empty query restores everything. Otherwise an item is kept if its
                // title contains the text, or else if its tag does, so an item matching on both is
                // added once; matching is a case-sensitive substring test.
                shownInfos.clear();
                if (TextUtils.isEmpty(text)) {
                    shownInfos.addAll(allInfos);
                } else {
                    for (FileShareInfo info : allInfos) {
                        String title = info.getTitle();
                        if (title != null && title.contains(text)) {
                            shownInfos.add(info);
                        } else {
                            String tag = info.getTag();
                            if (tag != null && tag.contains(text)) {
                                shownInfos.add(info);
                            }
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        adapter = new CommonAdapter<FileShareInfo>(this,R.layout.sfa_v5_item_file_share, shownInfos) {
            @Override
            protected void convert(ViewHolder viewHolder, final FileShareInfo item,final int position) {
                TextView titleText = (TextView) viewHolder.getView(R.id.tv_name);
                TextView tagText = (TextView) viewHolder.getView(R.id.tv_tag);
                TextView userText = (TextView) viewHolder.getView(R.id.tv_user);
                TextView timeText = (TextView) viewHolder.getView(R.id.tv_time);
                TextView sizeText = (TextView) viewHolder.getView(R.id.tv_size);
                TextView actionText = (TextView) viewHolder.getView(R.id.tv_action);

                final String id=item.getGuid();
                String title=item.getTitle();
                String timeStr= DateUtils.getDateStrWithPattern(item.getDatatime(),"yyyy-MM-dd HH:mm");
                long size=item.getFileSize();
                String tag=item.getTag();
                String earliestUser=item.getUser();
                final String fileName=item.getFileName();

                // Missing fields are shown as empty strings so recycled row views never keep text
                // from a previous row.
                title =StringUtils.isEmpty(title)?"":title;
                timeStr =StringUtils.isEmpty(timeStr)?"":timeStr;
                String sizeStr = Formatter.formatFileSize(FileShareActivity.this,size);
                tag =StringUtils.isEmpty(tag)?"":tag;
                earliestUser =StringUtils.isEmpty(earliestUser)?"":earliestUser;
                titleText.setText(title);
                timeText.setText(timeStr);
                sizeText.setText(sizeStr);
                tagText.setText("标签:"+tag);
                userText.setText("上传者:"+earliestUser);

                // A path saved under DOWNLOAD_KEY_PREFIX plus the guid wins. Otherwise the name is
                // resolved under the download folder, and once any download has recorded a path
                // under DOWNLOAD_DIR_KEY, that target is passed through FileUtils.getNewFile.
                DbEditor dbEditor = DbEditor.INSTANCE;
                String dir=dbEditor.getString(DOWNLOAD_DIR_KEY,"");
                final String fileKey=DOWNLOAD_KEY_PREFIX+id;
                String filePath=dbEditor.getString(fileKey,"");
                final File file;
                if(TextUtils.isEmpty(filePath)){
                    File target = resolveDownloadFile(fileName);
                    if(!TextUtils.isEmpty(dir)){
                        file=FileUtils.getNewFile(target);
                    }else{
                        file=target;
                    }
                }else{
                    file=new File(filePath);
                }

                // The label is chosen on every bind, so after notifyDataSetChanged a file that now
                // exists switches from download to view.
                if(file.exists()){
                    actionText.setText("查看");
                }else{
                    actionText.setText("下载");
                }

                actionText.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The file is checked again at click time instead of trusting the label,
                        // so it acts on the file's current state. If FileOpenUtils returns no
                        // intent, the click does nothing.
                        if(file.exists()){
                            Intent intent = FileOpenUtils.getOpenFileIntent(FileShareActivity.this,file);
                            if(intent!=null){
                                startActivity(intent);
                            }
                        }else{
                            // Position, file id and the per-guid key travel with the request so
                            // onComplete can record where the file landed.
                            File newFile=FileUtils.getNewFile(file);
                            downloadFile(position,item.getFileId(),newFile,fileKey);
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Builds the local path for a server-supplied file name while keeping it inside the download
     * folder. Both paths are made canonical. If the target stays under base, for example "a/b.pdf"
     * giving base/a/b.pdf, it is returned. Otherwise, as with "../x.pdf", or when canonicalisation
     * throws, only the last name segment is kept, giving base/x.pdf. String.valueOf turns a null
     * name into the text "null".
     */
    private File resolveDownloadFile(String fileName) {
        String name = String.valueOf(fileName);
        File base = new File(storagePath + downloadDir);
        File target = new File(base, name);
        try {
            // The trailing separator stops a sibling folder whose name starts with the same
            // characters from passing the prefix test.
            String basePath = base.getCanonicalPath() + File.separator;
            if (target.getCanonicalPath().startsWith(basePath)) {
                return target;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(base, new File(name).getName());
    }

    private void initData() {
        Intent intent=getIntent();
        // Tag chosen in FileShareLabelActivity; it is null when the screen is opened without it.
        String tagName=intent.getStringExtra("EXTRA_DATA");
        showWaitDialog("加载数据中...");
        CloudRequest request = new CloudRequest(this);
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // Both lists are cleared before refilling so a repeated response does not
                // duplicate rows; any earlier search filter is dropped, since shownInfos is reset
                // to the full result.
                allInfos.clear();
                shownInfos.clear();
                List<FileShareInfo> infos = JSON.parseArray(result, FileShareInfo.class);
                allInfos.addAll(infos);
                shownInfos.addAll(infos);
                adapter.notifyDataSetChanged();
            }
        });
        // Only the tag is URL-encoded; the ids and the category go into the URL as they are.
        String url="file-service/v2/list?category=文件共享&tenant_id="+orgId+"&emp_guid=user_"+userId+"&dept_guid=dept_"+deptId;
        // The placeholder label that FileShareLabelActivity shows when no tags exist means "no
        // filter", so no tag parameter is sent for it.
        if(tagName!=null && !tagName.equals("默认标签")){
            url+="&tag="+Uri.encode(tagName);
        }
        NetPostMgr.INSTANCE.execCloudInterface(null, url,false,false, request);
    }

    /**
     * position is the row index in shownInfos at click time, file is the local target, and fileKey
     * is the per-guid key under which its path is stored on success.
     */
    private void downloadFile(final int position, String fileId, final File file, final String fileKey){
        NetWorkManager.downloadFileByCloud(FileShareActivity.this, "文件共享", fileId, orgId,userName, file, new FileDownloader2.DownloadListener() {
            @Override
            public void onStart(String fileUrl) { }
            @Override
            public void onProgress(String fileUrl, int progress)
            { }
            @Override
            public void onComplete(String fileUrl) {
                log("onComplete");
                String filePath=file.getPath();
                DbEditor dbEditor = DbEditor.INSTANCE;
                // The path is written to both the shared key and the per-file key, and commit
                // persists them; convert reads them on the next bind.
                dbEditor.put(DOWNLOAD_DIR_KEY,filePath);
                dbEditor.put(fileKey,filePath);
                dbEditor.commit();
                // The list may have been reloaded or filtered while the download ran, so position
                // is checked against the current size before use.
                if(position>=0 && position<shownInfos.size()){
                    FileShareInfo info = shownInfos.get(position);
                    info.setDownloaded(true);
                }
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailed(String fileUrl, String msg) {
                // A failure only shows the message and stores nothing, so the row keeps its
                // download label.
                CommonTools.alertError(FileShareActivity.this,msg);
            }
        });
    }

    /**
     * Key holding the path of the most recently completed download; once it is set, convert sends
     * new targets through FileUtils.getNewFile.
     */
    private static final String DOWNLOAD_DIR_KEY = "file_share_";
    /**
     * Prefix for per-file keys: appending a file's guid gives the key that holds that file's saved
     * local path.
     */
    private static final String DOWNLOAD_KEY_PREFIX = "file_share_";
}
