/*
 * Lets the user attach one video or audio file, checks its format and size against a limit, shows
 * a preview, and exposes the chosen file. The add button starts a recorder or a chooser, or, once
 * media is present, asks to remove it. Every activity is launched with the caller's requestCode,
 * and the host activity has to forward its results to onActivityResult, which turns the returned
 * path or Uri into a File, validates it and hands it to loadThumbnail or showPreview. The type
 * field (1 for video, any other value for audio) selects the flows, labels, checks and preview
 * images. showVideo runs the same checks on an existing file without starting an activity.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.activity.FileExplorerActivity;
import com.lorsavio.lib.activity.RecorderActivity;
import com.lorsavio.lib.activity.VideoCaptureActivity;
import com.lorsavio.lib.base.domain.FileDetailInfo;

import app.info.CommonTools;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import app.util.DensityUtil;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util2.FileUriHelper;

import java.io.File;
import java.net.URI;

/**
 * 音视频操作控件
 */
public class VideoOperateView extends LinearLayout {
    private final String TAG="VideoOperateView";
    /**
     * Size limit in megabytes, used when the media_maxsize preference is absent.
     */
    private final int defaultMaxSize = 10;

    private Context ownerContext;
    private TextView describeView;
    private TextView sizeHintView;
    private ImageView previewView;
    private ImageView playIconView;
    private Button addButton;

    private int maxSizeMb;
    /**
     * The limit in bytes: megabytes shifted left by 20, which multiplies by 1048576. The default
     * of 10 gives 10485760.
     */
    private int maxSizeBytes;
    /**
     * This code is used for every launch, and onActivityResult uses it to filter results.
     */
    private int requestCode;

    private Dialog chooseDialog;
    /**
     * Order matches the switch in showChooseDialog: index 0 opens the file explorer and index 1
     * opens video capture.
     */
    private String[] itemNames = new String[]{"选择本地视频", "摄像"};
    private File videoFile;
    private FileDetailInfo fileInfo;

    //1:视频;其它:音频
    private int type= 1;
    //@true:表示是通过选择文件页面选择的视频文件;@false:表示是直接拍摄的
    private boolean fromFileExplorer;
    /**
     * Becomes true in showPreview and false after deletion. It switches the add button between
     * adding and deleting.
     */
    private boolean hasMedia;

    public VideoOperateView(Context context){
        this(context,null);
    }

    public VideoOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ownerContext = context;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        maxSizeMb=sp.getInt("media_maxsize",defaultMaxSize);
        // Example: a preference value of 25 gives 25 << 20 = 26214400 bytes.
        maxSizeBytes=maxSizeMb <<20;
        initViews();
    }

    /**
     * This overload also applies the type and refreshes the labels; the one-argument version keeps
     * the current type.
     */
    public void setData(int requestCode,int type){
        this.requestCode = requestCode;
        setType(type);
    }

    public void setData(int requestCode){
        this.requestCode = requestCode;
    }

    public void setDescribeInfo(String info){
        // An empty string leaves the describe view's visibility as it was.
        if(!StringUtils.isEmpty(info)){
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(info);
        }
    }

    public void setType(int type){
        this.type=type;
        refreshLabels();
    }

    public static String getAlertStr(int type){
        return type==1?"视频":"音频";
    }

    /**
     * A negative index means the cursor lacks the column, so the user is alerted and the result is
     * treated as invalid.
     */
    private boolean validateType(int index){
        if(index<0){
            CommonTools.alert(ownerContext,"选择的"+getAlertStr(type)+"格式不标准！",2);
            return false;
        }
        return true;
    }

    private void initViews() {
        // The layout is inflated into this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(ownerContext).inflate(LayoutRes.video_operate_view,this);
        describeView= (TextView) findViewById(DrawableRes2.describe_info);
        sizeHintView= (TextView) findViewById(DrawableRes2.size_hint);
        previewView= (ImageView) findViewById(DrawableRes2.video_preview);
        playIconView= (ImageView) findViewById(DrawableRes2.play_icon);
        addButton= (Button) findViewById(DrawableRes2.add_button);
        // Runs only after the views are assigned, because it writes to previewView, sizeHintView
        // and addButton.
        refreshLabels();
        //添加视频按钮
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hasMedia){
                    deleteMedia();
                }else {
                    // Audio goes straight to RecorderActivity, while video first offers the choice
                    // dialog. Launch failures are caught and only printed.
                    if(type!=1){
                        try{
                            Intent intent = new Intent(ownerContext, RecorderActivity.class);
                            ((Activity) ownerContext).startActivityForResult(intent, requestCode);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        showChooseDialog();
                    }
                }
            }
        });

        //预览
        previewView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hasMedia && videoFile!=null){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if(type==1){
                        FileUriHelper.setIntentDataAndType(ownerContext,intent,"video/*",videoFile);
                    }else{
                        FileUriHelper.setIntentDataAndType(ownerContext,intent,"audio/*",videoFile);
                    }
                    ownerContext.startActivity(intent);
                }
            }
        });
    }

    private void refreshLabels(){
        if(type==1){
            previewView.setBackgroundResource(DimenRes.video_background);
        }else{
            previewView.setBackgroundResource(DimenRes.audio_background);
        }
        // A limit of 0 hides the hint. maxSizeBytes is then 0, which also skips the size checks.
        if(maxSizeMb==0){
            sizeHintView.setVisibility(View.GONE);
        }else{
            if(type==1){
                sizeHintView.setText("*视频大小不能超过"+maxSizeMb+"M");
            }else{
                sizeHintView.setText("*音频大小不能超过"+maxSizeMb+"M");
            }
        }
        addButton.setText("添加"+getAlertStr(type));
    }

    private void deleteMedia() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ownerContext);
        builder.setTitle("提示");
        builder.setMessage("你确实要删除这个"+getAlertStr(type)+"吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface d, int a) {
                // Clears only the in-memory selection and resets the button; nothing here removes
                // the file from disk.
                previewView.setImageBitmap(null);
                videoFile=null;
                fileInfo=null;
                hasMedia = false;
                playIconView.setVisibility(GONE);
                addButton.setText("添加"+getAlertStr(type));
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showChooseDialog(){
        // The dialog is built once and then reused, so its title keeps the type that was current
        // at the first build.
        if(chooseDialog==null){
            AlertDialog.Builder builder = new AlertDialog.Builder(ownerContext);
            builder.setTitle("添加"+getAlertStr(type));
            builder.setItems(itemNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            // Records which flow was started, so that onActivityResult knows
                            // whether to read a plain path or a Uri.
                            fromFileExplorer=true;
                            Intent intent = new Intent(ownerContext, FileExplorerActivity.class);
                            ((Activity) ownerContext).startActivityForResult(intent, requestCode);
                            break;
                        case 1:
                            fromFileExplorer=false;
                            intent = new Intent(ownerContext, VideoCaptureActivity.class);
                            ((Activity) ownerContext).startActivityForResult(intent, requestCode);
                            break;
                        default:
                            break;
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            chooseDialog = builder.show();
        }
        chooseDialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results carrying another request code or no intent are ignored.
        if(requestCode!=this.requestCode || data==null) return;
        ContentResolver cr = null;
        Cursor cursor=null;
        File vFile;
        String filePath;
        String fileNameSuffix;
        String mimeType=null;
        long size;
        int videoId = -1;
        try {
            // Only video chosen through the file explorer comes back as a plain path in
            // RESULT_SELECTFILEPATH; audio and captured video come back as a Uri.
            if(type==1 && fromFileExplorer){
                filePath = data.getStringExtra("RESULT_SELECTFILEPATH");
                if (TextUtils.isEmpty(filePath)) {
                    CommonTools.alert(ownerContext,"选择的文件不存在！",2);
                    return;
                } else {
                    vFile = new File(filePath);
                    if (!vFile.exists()) {
                        CommonTools.alert(ownerContext, "选择的文件不存在！", 2);
                        return;
                    }
                    size=vFile.length();
                    fileNameSuffix=FileUtils.getFileSuffixName(filePath);
                }
            }else{
                Uri uri = data.getData();
                if(DebugLog.debugEnabled){
                    DebugLog.print(TAG,"uri:"+uri);
                }
                // When FileUtils.checkURI accepts the URI, it is turned directly into a File.
                // Otherwise the file details are looked up through the ContentResolver.
                URI u = URI.create(uri.toString());
                if(!FileUtils.checkURI(u)){
                    //通过ContentResolver查询文件信息
                    cr=ownerContext.getContentResolver();
                    cursor = cr.query(uri, null, null, null, null);
                    if(cursor==null){
                        CommonTools.alert(ownerContext,"选择的"+getAlertStr(type)+"格式不标准！",2);
                        return;
                    }
                    // Only the first row is read, and its DATA column supplies the file path.
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if(!validateType(index)){
                        cursor.close();
                        return;
                    }
                    filePath = cursor.getString(index);
                    vFile=new File(filePath);
                    if (!vFile.exists()) {
                        CommonTools.alert(ownerContext, getAlertStr(type)+"文件不存在！", 2);
                        cursor.close();
                        return;
                    }
                    fileNameSuffix=FileUtils.getFileSuffixName(filePath);
                    // MIME type, size and _ID are optional. Size falls back to the file length,
                    // and videoId stays -1 when _ID is absent.
                    index= cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
                    if(index>=0){
                        mimeType=cursor.getString(index);
                    }
                    index = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                    if(index<0){
                        size=vFile.length();
                    }else{
                        size = cursor.getLong(index);
                    }
                    index=cursor.getColumnIndex(MediaStore.Video.Media._ID);
                    if(index>=0){
                        videoId=cursor.getInt(index);
                    }
                    cursor.close();
                }else{
                    vFile = new File(u);
                    if (!vFile.exists()) {
                        CommonTools.alert(ownerContext, getAlertStr(type)+"文件不存在！", 2);
                        return;
                    }
                    filePath=vFile.getPath();
                    size=vFile.length();
                    fileNameSuffix=FileUtils.getFileSuffixName(filePath);
                }
            }
            if(DebugLog.debugEnabled){
                DebugLog.print(TAG,"filePath:"+filePath);
                DebugLog.print(TAG,"文件类型后缀:"+fileNameSuffix);
                DebugLog.print(TAG,"MIME_TYPE:"+mimeType);
                DebugLog.print(TAG,"size:"+size);
                DebugLog.print(TAG,"videoId:"+videoId);
            }

            // The format check applies only to video; audio passes with any suffix.
            if(type==1&&!FileUtils.isVideoFile(fileNameSuffix,mimeType)){
                CommonTools.alert(ownerContext,"选择的"+getAlertStr(type)+"格式不标准！", 2);
                return;
            }
            // Example: with a 10 MB limit, a file of 10485761 bytes is rejected and one of exactly
            // 10485760 bytes is accepted.
            if(this.maxSizeBytes>0&&size>this.maxSizeBytes){
                CommonTools.alert(ownerContext,getAlertStr(type)+"大小不能超过"+ maxSizeMb +"M！", 2);
                return;
            }else{
                videoFile=vFile;
                if(type==1){
                    // cr is null on the explorer and file-URI paths, but videoId is then -1, so
                    // loadThumbnail looks up the thumbnail by path instead.
                    loadThumbnail(videoId,cr,filePath);
                }else{
                    showPreview(null);
                }
            }
        } catch (Exception e) {
            // Any failure closes the cursor, clears the file references and shows the format
            // alert.
            e.printStackTrace();
            if(cursor!=null) cursor.close();
            videoFile=null;
            fileInfo=null;
            CommonTools.alert(ownerContext,"选择的"+getAlertStr(type)+"格式不标准！", 2);
        }
    }

    private void loadThumbnail(int videoId,ContentResolver cr,String filePath){
        Bitmap b;
        // A media-store id gives a ContentResolver lookup, and otherwise the path is used. If
        // neither yields a bitmap, a thumbnail is created at 202 by 126 dp converted to pixels.
        if(videoId<0){
            b=FileUtils.getVideoThumbnail(ownerContext,filePath);
        }else{
            b=FileUtils.getVideoThumbnail(ownerContext,cr,videoId);
        }
        if (b == null) {
            b = FileUtils.createVideoThumbnail(filePath, DensityUtil.dip2px(ownerContext,202.0f), DensityUtil.dip2px(ownerContext,126.0f), 1);
        }
        showPreview(b);
    }

    private void showPreview(Bitmap thumbnail){
        // Marks media as present and turns the button into a delete button. A video without a
        // thumbnail shows the default image with no play icon.
        hasMedia = true;
        addButton.setText("删除"+getAlertStr(type));
        if(type==1){
            if(thumbnail==null){
                previewView.setImageResource(DimenRes.video_default);
            }else{
                previewView.setImageBitmap(thumbnail);
                playIconView.setVisibility(View.VISIBLE);
            }
        }else{
            previewView.setImageResource(DimenRes.audio_preview);
            playIconView.setVisibility(View.VISIBLE);
        }
    }

    public FileDetailInfo getFileInfo(){
        // The FileDetailInfo is built on first request and cached after that. It stays null while
        // there is no file or the file no longer exists.
        if(fileInfo==null && videoFile!=null && videoFile.exists()){
            fileInfo =new FileDetailInfo();
            fileInfo.initFile(videoFile);
            fileInfo.setBigFile(true);
            fileInfo.setFullName(true);
            return fileInfo;
        }
        return fileInfo;
    }

    public File getVideoFile(){
        return videoFile;
    }

    /**
     * 显示已有的音视频文件
     * @param file 要显示的文件
     */
    public void showVideo(File file){
        if(file==null||!file.exists()){
            CommonTools.alert(ownerContext,getAlertStr(type)+"文件不存在！", 2);
            return;
        }
        String filePath=file.getPath();
        String fileNameSuffix=FileUtils.getFileSuffixName(filePath);
        // A missing suffix is rejected for both types, unlike in onActivityResult.
        if(fileNameSuffix==null){
            CommonTools.alert(ownerContext,getAlertStr(type)+"格式不标准！", 2);
            return;
        }
        // Only the suffix is checked here, because no MIME type is available for a plain file.
        if(type==1&&!FileUtils.isVideoFile(fileNameSuffix,null)){
            CommonTools.alert(ownerContext,getAlertStr(type)+"格式不标准！", 2);
            return;
        }
        long size=file.length();
        if(this.maxSizeBytes>0&&size>this.maxSizeBytes){
            CommonTools.alert(ownerContext,getAlertStr(type)+"大小不能超过"+ maxSizeMb +"M！", 2);
            return;
        }

        if(DebugLog.debugEnabled){
            DebugLog.print(TAG,"filePath:"+filePath);
            DebugLog.print(TAG,"文件类型后缀:"+fileNameSuffix);
            DebugLog.print(TAG,"size:"+size);
        }

        videoFile=file;
        // Resetting the cache makes getFileInfo rebuild the info for the new file.
        fileInfo=null;
        if(type==1){
            // An id of -1 forces the path-based thumbnail lookup, since there is no media-store
            // row to use.
            loadThumbnail(-1,null,filePath);
        }else{
            showPreview(null);
        }
    }
}
