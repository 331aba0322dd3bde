/*
 * Runs a camera screen that takes photos, turns and mirrors each one, saves it as a JPEG, and
 * hands the saved file paths back to the caller. onCreate reads the intent extras and a stored
 * pixel budget, probes the cameras, prepares the output folder and then builds the UI. onResume
 * starts the camera, and the camera callback switches the canTake flag and the orientation
 * listener on and off. Capture type 1 keeps one shot and shows it full screen with a retake
 * button; other types collect shots in a horizontal thumbnail strip. mImgFiles is the one list of
 * saved files that thumbnails, deletion, the viewer's result and the final result intent all
 * share.
 */
package com.lorsavio.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.cameraview.CameraView;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;

import app.click.DebouncedClickListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import app.util2.ImageHelper;
import app.res2.LayoutRes;
import res.ViewIds;
import app.info.CommonTools;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonTakeImgActivity extends BaseStatusActivity {

    private LinearLayout controlBar;
    private ImageView ivFacing;
    private TextView tvFlash;

    private TextView tvAction;
    private TextView tvConfirm;
    private TextView tvCount;

    private CameraView mCameraView;
    private ImageView ivImage;
    private RecyclerView rvThumbs;

    /**
     * Created on the first refreshThumbs call and backed directly by mImgFiles, so it stays null
     * in single-shot mode.
     */
    private CommonAdapter adapter;
    private ImageView shot;

    /**
     * Set by detectCameras: true when any camera reports front facing; it decides whether the
     * facing toggle is shown and can switch.
     */
    private boolean hasFFace;
    private boolean openFFaceFirst;
    /**
     * Index shared by the parallel arrays FLASH_OPTIONS and FLASH_TITLE; 0 is off, so the camera
     * starts with flash off.
     */
    private int flash;
    private static final int[] FLASH_OPTIONS = {
            CameraView.FLASH_OFF,
            CameraView.FLASH_ON,
            CameraView.FLASH_AUTO,
    };

    private static final String[] FLASH_TITLE = new String[]{
            "关闭",
            "开启",
            "自动"
    };
    private boolean isFFace;
    /**
     * Pixel budget passed to the bitmap decoder, read from default preferences with 480000 as the
     * fallback.
     */
    private int mImgArea;

    /**
     * True while single-shot mode shows the captured image instead of the live camera.
     */
    private boolean isShow = false;
    /**
     * Gates the shutter: false while the camera is closed and while a capture is being handled.
     */
    private boolean canTake = false;
    /**
     * When true, onResume starts the camera after a 100 ms delay; it is set again before the image
     * viewer opens, so returning from it is delayed too.
     */
    private boolean isFirst = true;
    private int maxCount;
    /**
     * 1 means single shot with a full preview; any other value collects thumbnails, and 2 also
     * shows the counter.
     */
    private int cameraType = 1;
    private static final String TAG = "CommonTakeImgActivity";

    /**
     * Sensor mounting angles in degrees, taken from Camera.CameraInfo in detectCameras.
     */
    private int mFrontOrientation;
    private int mBackOrientation;
    /**
     * Device angle snapped to 0, 90, 180 or 270, used to turn each captured picture.
     */
    private int mLastOrientation = 0;

    private List<File> mImgFiles = new ArrayList<>();

    private String outPutdir;
    private DeviceOrientationListener deviceOrientationListener;

    private class DeviceOrientationListener extends OrientationEventListener {
        private DeviceOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (ORIENTATION_UNKNOWN == orientation) {
                return;
            }
            // Rounds to the nearest quarter turn: 44 gives 89/90*90 = 0, 46 gives 91/90*90 = 90,
            // and 320 gives 360, which % 360 turns into 0.
            int projectedOrientation = ((orientation + 45) / 90 * 90) % 360;
            if (mLastOrientation != projectedOrientation) {
                mLastOrientation = projectedOrientation;
            }
        }
    }


    @Override
    public void back() {
        if (deviceOrientationListener != null) {
            deviceOrientationListener.disable();
        }
        super.back();
    }

    private CameraView.Callback mCallback = new CameraView.Callback() {
        @Override
        public void onCameraClosed(CameraView cameraView) {
            canTake = false;
            // The listener is off whenever the camera is closed, so mLastOrientation keeps its
            // last value.
            deviceOrientationListener.disable();
        }

        @Override
        public void onCameraOpened(CameraView cameraView) {
            canTake = true;
            cameraView.setVisibility(View.VISIBLE);
            deviceOrientationListener.enable();
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            try {
                {
                    // A null bitmap means the JPEG bytes could not be decoded; the listener is
                    // turned back on so the next shot gets a current angle.
                    Bitmap bitmap = ImageHelper.getBitmapFromByteArray(data, 0, mImgArea);
                    if (bitmap == null) {
                        deviceOrientationListener.enable();
                        CommonTools.alertErrorWithLog(CommonTakeImgActivity.this, "图片保存失败:1", TAG);
                        return;
                    }


                    log("onPictureTaken frontOrientation:" + mFrontOrientation);
                    log("onPictureTaken backOrientation:" + mBackOrientation);
                    log("onPictureTaken lastOrientation:" + mLastOrientation);
                    // Front camera: sensor angle minus device angle; back camera: sensor angle
                    // plus device angle. For example, back sensor 90 with device 0 turns the
                    // picture 90°, and front sensor 270 with device 90 turns it 180°.
                    if (isFFace) {
                        bitmap = ImageHelper.rotateBitmap(bitmap, mFrontOrientation - mLastOrientation);
                    } else {
                        bitmap = ImageHelper.rotateBitmap(bitmap, mBackOrientation + mLastOrientation);
                    }

                    // 前置摄像头的图片做镜像处理
                    if (isFFace) {
                        bitmap = ImageHelper.convertBmp(bitmap);
                    }

                    // Checked again because turning or mirroring can also return no bitmap.
                    if (bitmap == null) {
                        deviceOrientationListener.enable();
                        CommonTools.alertErrorWithLog(CommonTakeImgActivity.this, "图片保存失败:2", TAG);
                        return;
                    }

                    // A random UUID name keeps shots from overwriting each other in the shared
                    // output folder.
                    String fName = StringUtils.getRandomUUID() + ".jpg";
                    String path = outPutdir + File.separator + fName;
                    File f = new File(path);
                    ImageHelper.saveBitmap2File(bitmap, f, 100);
                    mImgFiles.add(f);

                    // In single-shot mode the listener stays off until retake turns it on again;
                    // in multi mode it comes back on right away for the next shot.
                    if (cameraType == 1) {
                        updatePreviewState(bitmap);
                    } else {
                        deviceOrientationListener.enable();
                        refreshThumbs();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                deviceOrientationListener.enable();
                CommonTools.alertErrorWithLog(CommonTakeImgActivity.this, "图片处理异常", TAG);
            } finally {
                // Runs on success, on early return and on exception, so the shutter never stays
                // locked after a capture.
                canTake = true;
            }
        }
    };

    /**
     * Walks every camera; any camera that is not front facing counts as back, and if there are
     * several of one kind the last one's angle is kept. The front camera id is only used to set
     * hasFFace.
     */
    private void detectCameras() {
        try {
            int FAceCameraId = -1;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mFrontOrientation = cameraInfo.orientation;
                    log("cameraInfo.facing:CAMERA_FACING_FRONT");
                    log("cameraInfo.orientation:" + mFrontOrientation);
                    FAceCameraId = i;
                } else {
                    mBackOrientation = cameraInfo.orientation;
                    log("cameraInfo.facing:CAMERA_FACING_BACK");
                    log("cameraInfo.orientation:" + mBackOrientation);
                }
            }

            // An exception here, such as when camera access is refused, alerts the user and leaves
            // the screen.
            if (FAceCameraId >= 0) {
                hasFFace = true;
            } else {
                hasFFace = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logWhenException(SIMPLENAME, "请求拍照时异常:" + e.toString(), e);
            CommonTools.alertError(this, "请求拍照时异常，请检查是否允许相机权限！");
            back();
            return;
        }
    }

    /**
     * Removes the entry from the list only and then redraws the strip; the file stays on disk.
     */
    private void removeImage(int index) {
        mImgFiles.remove(index);
        refreshThumbs();
    }

    /**
     * An "output" intent extra overrides the folder; otherwise "output" under the app's external
     * files dir named by TAG is used. If that dir is unavailable, saved images are deleted and the
     * screen closes.
     */
    private void prepareOutputDir() {
        File f1 = getExternalFilesDir(TAG);
        if (f1 == null) {
            CommonTools.alertError(CommonTakeImgActivity.this, "SD卡不可用，请检查SD卡！");
            deleteAllImage();
            back();
            return;
        }

        outPutdir = getIntent().getStringExtra("output");
        if (TextUtils.isEmpty(outPutdir)) {
            outPutdir = f1.getPath() + File.separator + "output";
        }
        File f2 = new File(outPutdir);
        if (!f2.exists()) {
            f2.mkdirs();
        }
    }

    /**
     * Must run after detectCameras, because hasFFace decides the starting facing and whether the
     * facing toggle is shown.
     */
    private void initUI() {
        controlBar = findViewById(ViewIds.control_bar);
        tvFlash = findViewById(ViewIds.tv_flash);
        ivFacing = findViewById(ViewIds.iv_facing);
        shot = findViewById(ViewIds.capture);
        tvAction = findViewById(ViewIds.tv_action);
        tvConfirm = findViewById(ViewIds.tv_confirm);
        tvCount = findViewById(ViewIds.tv_count);
        ivImage = findViewById(ViewIds.iv_img);
        mCameraView = findViewById(ViewIds.camera_view);
        rvThumbs = findViewById(ViewIds.rv_thumbs);
        mCameraView.setZoomByDistance(false);
        // Front is chosen only when it was requested and exists; otherwise isFFace stays false to
        // match the view's default facing.
        if (openFFaceFirst && hasFFace) {
            mCameraView.setFacing(CameraView.FACING_FRONT);
            isFFace = true;
        } else {
            isFFace = false;
        }
        if (!hasFFace) {
            ivFacing.setVisibility(View.GONE);
            if (openFFaceFirst) {
                CommonTools.alertError(this, "未找到前置摄像头，请尝试翻转手机摄像头为前置");
            }
        }

        // Applies the starting flash index, 0 (off), so the view matches tvFlash.
        mCameraView.setFlash(FLASH_OPTIONS[flash]);
        mCameraView.addCallback(mCallback);
        if (cameraType == 2) {
            tvCount.setVisibility(View.VISIBLE);
        }
        rvThumbs.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvThumbs.setLayoutManager(linearLayoutManager);
        initListener();
    }

    private void initListener() {
        controlBar.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 切换闪光灯
                flash = (flash + 1) % FLASH_OPTIONS.length;
                // The index cycles 0, 1, 2 and back to 0, and the same index picks both the label
                // and the camera mode.
                tvFlash.setText(FLASH_TITLE[flash]);
                mCameraView.setFlash(FLASH_OPTIONS[flash]);
            }
        });

        ivFacing.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //切换摄像头
                isFFace = !isFFace;
                // Without a front camera the toggle undoes itself and the back camera is set
                // again.
                if (isFFace && !hasFFace) {
                    isFFace = false;
                }
                // Switching to front forces flash off and hides the flash bar; going back shows
                // the bar but keeps flash off until it is changed.
                if (isFFace) {
                    flash = 0;
                    controlBar.setVisibility(View.GONE);
                    tvFlash.setText(FLASH_TITLE[flash]);
                    mCameraView.setFlash(FLASH_OPTIONS[flash]);
                    mCameraView.setFacing(CameraView.FACING_FRONT);
                } else {
                    controlBar.setVisibility(View.VISIBLE);
                    mCameraView.setFacing(CameraView.FACING_BACK);
                }
            }
        });

        shot.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A maxCount of 0 or less means no limit; with maxCount 3 and three saved files, a
                // fourth press only alerts.
                if (canTake) {
                    if (maxCount > 0 && mImgFiles.size() >= maxCount) {
                        CommonTools.alertError(CommonTakeImgActivity.this, "图片数量不能超过" + maxCount + "张");
                        return;
                    }
                    // Locks the shutter and freezes the device angle at the moment of capture;
                    // onPictureTaken unlocks it.
                    canTake = false;//禁止图片拍摄
                    deviceOrientationListener.disable();
                    try {
                        mCameraView.takePicture();
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.logWhenException(TAG, "takePicture error:" + e.toString(), e);
                        CommonTools.alertError(CommonTakeImgActivity.this, "拍照异常:" + e.toString());
                        canTake = true;
                    }
                }
            }
        });

        tvAction.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // In preview this is "retake": it discards the shot and resumes live capture.
                // Otherwise it is "cancel" and deletes every saved image before leaving.
                if (isShow) {
                    deviceOrientationListener.enable();
                    updatePreviewState(null);
                } else {
                    discardAndExit();
                }
            }
        });

        tvConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Confirm needs at least one saved image; the paths go back in capture order under
                // "RESULT_DATA" with RESULT_OK.
                if (mImgFiles.isEmpty()) {
                    CommonTools.alertError(CommonTakeImgActivity.this, "请拍照！");
                    return;
                }
                Intent intent = new Intent();
                ArrayList<String> imgPathStrList = new ArrayList<String>();
                for (File f : mImgFiles) {
                    imgPathStrList.add(f.getPath());
                }
                intent.putStringArrayListExtra("RESULT_DATA", imgPathStrList);
                setResult(RESULT_OK, intent);
                back();
            }
        });
    }

    /**
     * A non-null bitmap switches to the still preview; null switches back to live capture and
     * deletes all saved files. Asking for the state already shown does nothing, so the files are
     * not deleted twice.
     */
    private void updatePreviewState(Bitmap bitmap) {
        boolean shouldShow = bitmap != null;

        if (isShow == shouldShow) {
            return;
        }
        isShow = shouldShow;
        if (shouldShow) {
            tvAction.setText("重拍");
            controlBar.setVisibility(View.GONE);
            ivFacing.setVisibility(View.GONE);
            shot.setVisibility(View.GONE);
            ivImage.setImageBitmap(bitmap);
            ivImage.setVisibility(View.VISIBLE);
            mCameraView.setVisibility(View.GONE);
        } else {
            deleteAllImage();
            tvAction.setText("取消");
            controlBar.setVisibility(View.VISIBLE);
            if (hasFFace) {
                ivFacing.setVisibility(View.VISIBLE);
            }
            shot.setVisibility(View.VISIBLE);
            ivImage.setImageBitmap(null);
            ivImage.setVisibility(View.GONE);
            mCameraView.setVisibility(View.VISIBLE);
        }
    }

    private void deleteAllImage() {
        for (File f : mImgFiles) {
            FileUtils.deleteFile(f);
        }
        mImgFiles.clear();
    }

    private void discardAndExit() {
        deleteAllImage();
        back();
    }

    /**
     * The first call builds the adapter on mImgFiles itself, so later calls only need
     * notifyDataSetChanged. The counter text and the scroll to the newest item are updated on
     * every call.
     */
    private void refreshThumbs() {
        if (adapter == null) {
            adapter = new CommonAdapter<File>(this, LayoutRes.item_thumb, mImgFiles) {
                @Override
                protected void convert(ViewHolder holder, File s, final int position) {
                    ImageView img = holder.getView(ViewIds.iv_thumb);
                    ImageView delete = holder.getView(ViewIds.iv_delete);
                    img.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            // Marks the next onResume as first, so the camera restarts with the
                            // 100 ms delay after the viewer closes.
                            isFirst = true;
                            ZoomableImgShowActivity.gotoThisAction(CommonTakeImgActivity.this, mImgFiles, position, true);
                        }
                    });
                    delete.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onNoDoubleClick(View view) {
                            removeImage(position);
                        }
                    });
                    // Decodes the full saved file each time a row is bound, with no downscaling.
                    String img1 = mImgFiles.get(position).getPath();
                    img.setImageBitmap(BitmapFactory.decodeFile(img1));
                }
            };
            rvThumbs.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        int count = mImgFiles.size();
        tvCount.setText("已拍" + count + "张");
        if (count > 0) {
            rvThumbs.scrollToPosition(count - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result for request code 8888 carries a path list under "RESULT_DATA"; the files with
        // those paths are dropped from the list.
        if (requestCode == 8888) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra("RESULT_DATA");
                removeImageByPath(result);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Matches files to paths by string. Each matched path is removed from the given list, so two
     * equal entries in mImgFiles are removed only if the path appears twice. The caller's list is
     * changed as a side effect.
     */
    private void removeImageByPath(ArrayList<String> imgPathList) {
        List<File> removeList = new ArrayList<>();
        for (File file : mImgFiles) {
            if (file != null) {
                if (imgPathList.contains(file.getPath())) {
                    removeList.add(file);
                    imgPathList.remove(file.getPath());
                }
            }
        }
        // Removal happens after the loop so mImgFiles is not changed while it is being iterated.
        mImgFiles.removeAll(removeList);
        refreshThumbs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_take_img);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        mImgArea = sp.getInt("imgarea_2", 480000);
        Intent intent = getIntent();
        // Defaults: type 1 (single shot), back camera first, and maxCount 0 (no limit).
        cameraType = intent.getIntExtra("EXTRA_CAMERATYPE", 1);
        openFFaceFirst = intent.getBooleanExtra("EXTRA_ISOPENFRONT", false);
        maxCount = intent.getIntExtra("EXTRA_MAXCOUNT", 0);
        // The order matters: camera info and the output folder must be ready, and the listener
        // must exist before initUI, which the callbacks rely on.
        detectCameras();
        prepareOutputDir();
        deviceOrientationListener = new DeviceOrientationListener(this);
        initUI();
    }

    @Override
    protected void onPause() {
        // The camera is stopped on every pause and restarted in onResume.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first start is posted to run 100 ms later on the camera view; later resumes
        // start it right away.
        if (isFirst) {
            isFirst = false;
            mCameraView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mCameraView.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonTools.alertError(CommonTakeImgActivity.this, "相机开启失败，请重新拍照！");
                        DebugLog.logWhenException(TAG, "mCameraView start error:" + e.toString(), e);
                        // If the camera cannot start, the user is alerted and the screen is closed
                        // instead of staying on a dead preview.
                        back();
                        return;
                    }
                }
            }, 100);
        } else {
            try {
                mCameraView.start();
            } catch (Exception e) {
                e.printStackTrace();
                CommonTools.alertError(CommonTakeImgActivity.this, "相机开启失败，请重新拍照！");
                DebugLog.logWhenException(TAG, "mCameraView start error:" + e.toString(), e);
                back();
                return;
            }
        }
    }
}
