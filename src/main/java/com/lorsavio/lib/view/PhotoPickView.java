/*
 * Lets the user pick a local image or take a photo, crops it to a 320 by 320 square, and passes
 * the resulting bitmap to the subclass's readyToShowImg. showPickDialog starts either the picker
 * (request 0) or the camera (request 1) from the owning activity. That activity has to forward its
 * results to onActivityResult, where both paths end in startCrop (request 3), and the crop result
 * is written over tempFile and then shown. tempFile carries the working image from step to step,
 * and savePath names the directory that the picked copies and camera shots go into. The context is
 * cast to Activity to start these requests.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorsavio.lib.pickimg.PhotoWallActivity;

import app.info.CommonTools;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util2.FileUriHelper;
import app.util2.ImageHelper;
import imageload.ImageReadyListener;

import java.io.File;
import java.util.List;

/**
 * 选择或拍摄图片并裁剪的控件
 */
public abstract class PhotoPickView extends LinearLayout implements ImageReadyListener {

    /**
     * Item order matches the switch in showPickDialog: index 0 opens the picker and index 1 opens
     * the camera.
     */
    private static final String[] PickItems = {"选择本地图片", "拍照"};
    protected String savePath;
    /**
     * Working image file: each pick or capture replaces it, the cropped result then overwrites it,
     * and getFile returns it.
     */
    protected File tempFile;
    protected Context ownerContext;

    public PhotoPickView(Context context) {
        this(context,null);
    }

    public PhotoPickView(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.ownerContext = context;
    }

    protected void showPickDialog() {
        //在该对话框中选择头像的"选择本地图片"或"拍照"
        new AlertDialog.Builder(ownerContext)
                .setTitle("设置头像")
                .setItems(PickItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0://手机选择
                                // Request code 0 is handled by case 0 of onActivityResult.
                                Intent intent = new Intent(ownerContext, PhotoWallActivity.class);
                                ((Activity)ownerContext).startActivityForResult(intent, 0);
                                break;
                            case 1:
                                //手机拍摄
                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // An output file is created and passed as EXTRA_OUTPUT only when
                                // storage is present; otherwise tempFile keeps its previous value.
                                if (CommonTools.sdCardIsExist()) {
                                    // A random UUID name gives each capture its own file, so
                                    // earlier shots are not overwritten.
                                    tempFile=new File(savePath, StringUtils.getRandomUUID()+".jpg");
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            FileUriHelper.getUriForFile(ownerContext,tempFile));
                                }
                                ((Activity)ownerContext).startActivityForResult(intent, 1);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void startCrop() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop reads tempFile, so tempFile must already hold the picked or captured image when
        // this runs.
        FileUriHelper.setIntentDataAndType(ownerContext,intent,"image/*",tempFile,true);
        intent.putExtra("crop", "true");// crop=true
        // 设置剪裁区域的宽度和高度
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置剪裁后图片的尺寸
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        // 返回裁剪后的图片数据
        intent.putExtra("return-data", true);

        ((Activity)ownerContext).startActivityForResult(intent,3);
    }

    public File getFile(){
        return tempFile;
    }

    public void setSavePath(String path){
        // A null path is ignored and the previous directory is kept.
        if(path!=null)
            savePath=path;
    }

    private void handleCropResult(Intent data) {
        try {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                // The old file is removed and the cropped bitmap is saved at quality 100 under the
                // same path, so tempFile ends up holding the cropped image.
                if(tempFile!=null){
                    FileUtils.deleteFile(tempFile);
                }

                ImageHelper.saveBitmap2File(photo,tempFile,100);
                readyToShowImg(photo);
            }else{
                // If the extras are missing or any exception is thrown, the subclass receives
                // null.
                readyToShowImg(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            readyToShowImg(null);
        }
    }

    @Override
    public abstract void readyToShowImg(Bitmap bitmap);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns at once, so no crop is started.
        if(resultCode==Activity.RESULT_CANCELED) return;
        switch (requestCode){
            case 0:
                if(data!=null){
                    // The picker returns a list of paths under RESULT_DATA, and only the first one
                    // is used.
                    List<String> filePaths = data.getStringArrayListExtra("RESULT_DATA");
                    if(filePaths!=null && !filePaths.isEmpty()){
                        // The image is decoded with 720 by 720 as the size arguments and copied to
                        // a new file under savePath, so the crop works on that copy.
                        Bitmap bitmap = ImageHelper.getBitmapFromFile(filePaths.get(0), 720, 720);
                        tempFile = new File(savePath, StringUtils.getRandomUUID()+".jpg");
                        ImageHelper.saveBitmap2File(bitmap,tempFile,100);
                        // The crop starts only if the copy was actually written.
                        if(tempFile.exists()){
                            startCrop();
                        }
                    }
                }
                break;
            case 1:
                // The camera wrote straight to tempFile through EXTRA_OUTPUT, so cropping starts
                // directly. Without storage no output file was requested, and an alert is shown
                // instead.
                if (CommonTools.sdCardIsExist()) {
                    //开始裁剪
                    startCrop();
                } else {
                    CommonTools.alert(ownerContext, "未找到存储卡，无法存储照片！", 2);
                }
                break;
            case 3:
                // The cropped bitmap travels in the intent extras, so a null intent is skipped.
                if (data != null) {
                    handleCropResult(data);
                }
                break;
            default:
                break;
        }
    }
}
