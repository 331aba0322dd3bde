/*
 * Shows a titled portrait image that saves picked images under ImPaths.headDir. Tapping opens the
 * pick dialog, or previews the current file full screen once one exists. Picking, the save path,
 * tempFile, ownerContext and showPickDialog come from the ImgPickerView base class. When
 * readyToShowImg is invoked, the bitmap is displayed and passed on to an optional
 * ImageReadyListener.
 */
package com.lorsavio.lib.im.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.view.CommonImageView;
import com.lorsavio.lib.view.ImgPickerView;

import app.im.ImPaths;
import app.im.LayoutRes;
import app.im.MipmapRes;

import imageload.ImageReadyListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IMPortraitMgrView extends ImgPickerView {
    private CommonImageView imageView;

    /**
     * Gates only the pick dialog; the full-screen preview on the image still opens when this is
     * false.
     */
    private boolean clickable = true;
    private TextView titleView;
    private ImageReadyListener listener;

    public IMPortraitMgrView(Context context) {
        this(context,null);
    }

    public IMPortraitMgrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before initView so the save path is already configured when the image view is given
        // savePath for local saving.
        setSavePath(ImPaths.headDir);
        initView();
    }

    private void initView() {
        LayoutInflater.from(ownerContext).inflate(LayoutRes.portrait_mgr_view, this);
        titleView = (TextView) findViewById(MipmapRes.portrait_title);
        imageView = (CommonImageView) findViewById(MipmapRes.portrait_img);
        imageView.setLocalSave(true,savePath);
        // Taps on the view outside the image land here; the image has its own listener below.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    showPickDialog();
                }
            }
        });
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or deleted file means there is nothing to preview, so the tap falls back
                // to picking (if allowed) and stops.
                if (tempFile == null || !tempFile.exists()) {
                    if (clickable) {
                        showPickDialog();
                    }
                    return;
                }
                // The preview activity receives a one-item path list wrapped in a DataInfo under
                // the "imgpaths" extra.
                Intent intent = new Intent(ownerContext,ZoomableImgShowActivity.class);
                List<String> imgPaths = new ArrayList<String>();
                imgPaths.add(tempFile.getAbsolutePath());
                DataInfo data = new DataInfo();
                data.setList(imgPaths);
                intent.putExtra("imgpaths",data);
                ownerContext.startActivity(intent);
            }
        });
    }

    @Override
    public void readyToShowImg(Bitmap bitmap) {
        // A null bitmap keeps the current image, but the listener is still called with null.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        if(listener != null){
            listener.readyToShowImg(bitmap);
        }
    }

    public void setIconFile(File file) {
        // Only records the file used for the preview; the shown image changes through setImgView
        // or showImg.
        tempFile = file;
    }

    public void setImgView(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setListener(ImageReadyListener listener){
        this.listener = listener;
    }

    public void setOnClickable(boolean f) {
        clickable = f;
    }

    public void setTitle(String name){
        titleView.setText(name);
    }

    public void showImg(String address) {
        imageView.showImage(address);
    }
}
