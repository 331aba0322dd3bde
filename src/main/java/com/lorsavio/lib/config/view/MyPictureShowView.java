/*
 * Shows a caption and a horizontal strip of images named by ids, and opens a zoom screen when one
 * is tapped. For each id, refreshPictures uses the local file under the application's root path
 * plus SAVEPATH if it exists; otherwise it asks ImageHelper for a download address and downloads
 * the image into that directory. This work runs on refreshThread, and the resulting files are
 * posted through mRefreshPicHandler to setImageAdapter on the thread that built the view. setData
 * must come before refreshImgUI, because the download directory is set there.
 */
package com.lorsavio.lib.config.view;

import res.ViewIds;
import res.LayoutIds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.info.CommonTools;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.FileDownloader;
import app.util2.ImageHelper;

import com.lorsavio.legwork.config.domain.tableviewmodel.ImgsShowViewCell;
import com.lorsavio.lib.activity.ZoomImageActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.view.MyHorizontalScrollChildView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyPictureShowView extends LinearLayout {

    /**
     * Joined directly onto the root path, with each id plus ".jpg" appended, so the file for id 42
     * is rootPath + "photos/localsave/42.jpg".
     */
    public static final String SAVEPATH="photos/localsave/";
    private final String TAG="MyPictureShowView";
    private Context mContext;

    private String caption;
    /**
     * Stored by refreshImgUI just before the thread starts, and read on that thread.
     */
    private String[] showIdList;
    /**
     * Set from the cell and read by ImageAdapter to decide whether to attach a long-click
     * listener.
     */
    private boolean isModified;

    private HorizontalScrollView mImgsShowFrame;
    private MyHorizontalScrollChildView mImgsShowView;
    private LinearLayout mLoadImg;
    private TextView mImgsCaptionView;

    public MyPictureShowView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.mContext = context;
        init();
    }
    public MyPictureShowView(Context context){
        super(context);
        this.mContext = context;
        init();
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(LayoutIds.pictureShowView, this);

        mImgsShowView = (MyHorizontalScrollChildView) findViewById(ViewIds.pictureScrollChild);
        mImgsShowFrame = (HorizontalScrollView) findViewById(ViewIds.pictureScrollFrame);
        mLoadImg = (LinearLayout) findViewById(ViewIds.pictureLoading);
        mImgsCaptionView = (TextView) findViewById(ViewIds.pictureCaption);


    }


    /**
     * Download target directory, set in setData; refreshPictures reads it only for ids without a
     * local file.
     */
    private File mImgsLocalSaveDec;
    private void setImageAdapter(List<File> imgPathList){
        // A null or empty list alerts and returns, leaving the loading indicator shown and the
        // strip hidden.
        if(imgPathList==null||imgPathList.isEmpty()){
            CommonTools.alert(mContext,"无图片信息",2);
            return;
        }
        File[] files = imgPathList.toArray(new File[0]);
        mImgsShowView.setAdapter(new ImageAdapter(mContext, this, files), MyHorizontalScrollChildView.MODE_DEFAULT_SIZE);
        mLoadImg.setVisibility(GONE);
        mImgsShowFrame.setVisibility(VISIBLE);
    }
    /**
     * Static, so it reaches the owning view's isModified through the explicit mView reference.
     */
    private static class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private Context context;
        private File[] imageFiles;
        private MyPictureShowView mView;
        public ImageAdapter(Context context, MyPictureShowView view, File[] files) {
            imageFiles = files;
            mView = view;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return imageFiles.length;
        }
        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the file.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        private class ViewHolder {
            public ImageView img;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(LayoutIds.pictureShowItem, null);
                holder.img = (ImageView) convertView.findViewById(ViewIds.pictureItemImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Uri uri = Uri.fromFile(imageFiles[position]);
            holder.img.setScaleType(ImageView.ScaleType.FIT_XY); // 设置图片的填满整个ImageView，可能出现图片的变形或者超出屏幕的宽度，列如1366*768
            holder.img.setImageURI(uri);
            holder.img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ZoomImageActivity.class);
                    intent.putExtra("imgpath", imageFiles[position].getAbsolutePath());
                    context.startActivity(intent);
                }
            });
            if(mView.isModified){//当界面可以编辑时，设置长按监听
                holder.img.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return false;
                    }
                });
            }


            return convertView;
        }
    }


    /**
     * Fills imgPathList in the order of showIdList and returns true once every id has resolved. It
     * returns false at the first id whose download address comes back empty, and on any exception,
     * including a null id array; the caller then discards the partial list. For example, ids a and
     * b with only a.jpg on disk give the local a.jpg followed by the path FileDownloader returns
     * for b.jpg.
     */
    private boolean refreshPictures(String[] showIdList,List<File> imgPathList){
        try{
            for(String showId:showIdList){
                String imgName = showId+".jpg";
                File localImg = new File(MyApplication.instance.rootPath+SAVEPATH+showId+".jpg");
                if(localImg.exists()){
                    imgPathList.add(localImg);
                    if(DebugLog.debugEnabled) {
                        DebugLog.log(TAG, "imgPath:" + localImg.getAbsolutePath());
                    }
                }else {
                    String downloadPath = ImageHelper.getBizPicDownloadPath(mContext, showId);
                    if (StringUtils.isEmpty(downloadPath)){
                        if(DebugLog.debugEnabled) {
                            DebugLog.log(TAG, "请求图片下载地址出错：" + showId);
                        }
                        return false;
                    }
                    String outputPath = mImgsLocalSaveDec.getAbsolutePath();
                    String imgPath = FileDownloader.download(Uri.parse(downloadPath),outputPath,imgName);
                    imgPathList.add(new File(imgPath));
                    if(DebugLog.debugEnabled) {
                        DebugLog.log(TAG, "downloadPath:" + downloadPath);
                        DebugLog.log(TAG, "outputPath:" + outputPath);
                        DebugLog.log(TAG, "imgPath:" + imgPath);
                    }
                }
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    public JSONArray getImgJsonArray(){
        JSONArray imgJaList = new JSONArray();


        return imgJaList;
    }
    public void setData(ImgsShowViewCell cell){
        this.caption = cell.getValue();
        this.isModified = cell.isModified();
        mImgsLocalSaveDec = new File(MyApplication.instance.rootPath+SAVEPATH);
        mImgsCaptionView.setText(caption);
    }
    /**
     * Shows the loading view and starts the shared thread. A Thread can be started only once, so a
     * second call on the same view throws IllegalThreadStateException.
     */
    public void refreshImgUI(String[] showIdList) {
        mLoadImg.setVisibility(VISIBLE);
        mImgsShowFrame.setVisibility(GONE);
        this.showIdList = showIdList;
        refreshThread.start();
    }
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructed the view.
     */
    private Handler mRefreshPicHandler = new Handler();
    private Thread refreshThread = new Thread(new Runnable() {
        @Override
        public void run() {
            final List<File> imgPathList = new ArrayList<File>();
            // The adapter is set only on success, and only through the handler, so view changes
            // stay on that thread.
            if (refreshPictures(showIdList,imgPathList)){
                mRefreshPicHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setImageAdapter(imgPathList);
                    }
                });

            }else{
                CommonTools.alert(mContext, "程序异常，请联系管理员！", 2);
            }
        }
    });
    public void turnGone(){
        this.setVisibility(View.GONE);
    }
}
