/*
 * Runs a camera screen that captures photos, rotates each one to match how the device was held,
 * optionally stamps a text watermark, saves it as a JPEG and hands the saved paths and capture
 * times back to the calling activity. onCreate reads intent extras and compression settings, finds
 * the cameras, prepares the output directory and wires the UI; onResume then asks for camera and
 * storage permissions before starting the camera. A shutter click calls takePicture, CameraView
 * delivers the bytes to cameraCallback.onPictureTaken, and saveCapturedBitmap processes, saves and
 * optionally compresses the image before adding it to imageList. The readyToCapture flag allows
 * one capture at a time, and the orientation listener is turned off during a capture so the
 * rotation angle stays fixed. With cameraType 1 each shot is shown full screen with a retake
 * option; otherwise shots build up in a horizontal thumbnail list.
 */
package com.lorsavio.lib.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.cameraview.CameraView;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.FileInfo;
import com.lorsavio.locate.support.LocateManager;
import com.zhy.adapter.recyclerview.CommonAdapter;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util2.ImageHelper;
import app.util2.NetTimeUtil;
import app.util2.PermissionHelper;
import image.cache.MemoryCache;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 公共照相Activity
 */
public class CommonTakeImgActivity2 extends BaseStatusActivity {

	/**
	 * Parallel to flashLabels and indexed by flashIndex; cycleFlashMode wraps on
	 * flashModes.length, so both arrays must keep the same length and order.
	 */
	private static final int[] flashModes = {
			CameraView.FLASH_OFF,
			CameraView.FLASH_ON,
			CameraView.FLASH_AUTO };
	private static final String[] flashLabels = {
			"关闭",
			"开启",
			"自动" };
	private LinearLayout controlLayout;
	private TextView flashButton;
	private ImageView switchCameraButton;
	private ImageView takePhotoButton;
	private TextView retakeButton;
	private TextView countText;
	private ImageView previewImage;
	private CameraView cameraView;

	private RecyclerView imageRecycler;
	private CommonAdapter imageAdapter;
	private final List<FileInfo> imageList = new ArrayList<>();
	private MemoryCache bitmapCache;

	private boolean firstStart = true;
	/**
	 * Set false when the shutter is clicked and back to true on every success or failure path of
	 * the capture, so a missed reset leaves the shutter locked.
	 */
	private boolean readyToCapture = true;// 准备拍摄
	/**
	 * Set only by cameraCallback; the shutter refuses to capture until the camera reports it is
	 * open.
	 */
	private boolean cameraOpened = false;

	/**
	 * Starts at 0, which selects FLASH_OFF and the first label.
	 */
	private int flashIndex;
	private boolean isFront;
	/**
	 * Lets showPreviewImage skip calls that would not change the state and decides whether the
	 * left button retakes or cancels.
	 */
	private boolean previewShown;
	private boolean frontRequested;
	private boolean hasFrontCamera;
	private String outputDir;
	private int maxCount;
	/**
	 * 1 means a single shot with a full-screen preview; any other value collects thumbnails, and
	 * the count text is shown only for 2.
	 */
	private int cameraType = 1;
	/**
	 * Cleared while a permission request is running so that onResume, which fires again when the
	 * permission dialog closes, does not start a second request; the callback sets it back.
	 */
	private boolean needPermissionCheck = true;
	private OrientationListener orientationListener;

	private boolean needWatermark = true;//是否打水印

	private String watermarkLocate;//水印中的位置文字

	// 图片最大边长
	private int imageSide;

	// 图片质量
	private int imageQuality;

	// 原图压缩质量
	private int imageQualitySrc;

	//是否检测黑色图片
	private boolean checkBlack = false;

	//是否高质量图片
	private boolean highQuality = true;

	//是否同时保存原图
	private boolean submitSrcImage;
	// 拍照所需权限
	private final String[] permissions = {
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	private boolean appendOtherStart = true;
	private String otherText;
	private int backOrientation;//后摄像头拍照角度
	private int frontOrientation;//前摄像头拍照角度
	/**
	 * Holds the device orientation snapped to 0, 90, 180 or 270; saveCapturedBitmap adds it to or
	 * subtracts it from the sensor angle.
	 */
	private int lastOrientation = 0;//获取的屏幕方向

	/**
	 * Ties the CameraView lifecycle to the orientation listener: it runs only while the camera is
	 * open.
	 */
	private final CameraView.Callback cameraCallback = new CameraView.Callback() {
		@Override
		public void onCameraOpened(CameraView cameraView) {
			cameraOpened = true;
			cameraView.setVisibility(View.VISIBLE);
			enableOrientationListener();
		}

		@Override
		public void onCameraClosed(CameraView cameraView) {
			cameraOpened = false;
			disableOrientationListener();
		}

		@Override
		public void onPictureTaken(CameraView cameraView, byte[] imageData) {
			try {
				Bitmap bitmap = null;
				// High quality decodes with a 4000 by 4000 bound; otherwise the bound is the
				// configured imageSide, so a zero setting would pass zero bounds to the decoder.
				if (highQuality) {
					bitmap = ImageHelper.getBitmapFromByteArray2(imageData, 4000, 4000);
				} else {
					bitmap = ImageHelper.getBitmapFromByteArray2(imageData, imageSide, imageSide);
				}

				// The same four steps appear on every capture failure: re-enable orientation
				// tracking, show the error, allow the next shot and close the wait dialog.
				if (bitmap == null) {
					enableOrientationListener();
					CommonTools.alertErrorWithLog(CommonTakeImgActivity2.this, "图片保存失败:1", CommonTakeImgActivity2.class.getSimpleName());
					readyToCapture = true;
					closeWaitDialog();
				} else {
					saveCapturedBitmap(bitmap);
				}
			} catch (Exception e_exception) {
				e_exception.printStackTrace();
				enableOrientationListener();
				CommonTools.alertErrorWithLog(CommonTakeImgActivity2.this, "图片保存失败", CommonTakeImgActivity2.class.getSimpleName());
				readyToCapture = true;
				closeWaitDialog();
			}
		}
	};

	/**
	 * Deletes the files of every captured image before leaving, so a cancelled session leaves no
	 * photos in the output directory.
	 */
	private void cancelAndClose() {
		deleteAllImage();
		back();
	}

	// 记录前后摄像头的拍照角度，并判断是否有前置摄像头
	private void detectCameras() {
		try {
			// Used only as a found flag. If there are several cameras facing the same way, the one
			// with the highest index sets the stored orientation.
			int cameraId = -1;
			Camera.CameraInfo info = new Camera.CameraInfo();
			int numCameras = Camera.getNumberOfCameras();
			for (int i = 0; i < numCameras; i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					frontOrientation = info.orientation;
					log("cameraInfo.facing:CAMERA_FACING_FRONT");
					log("cameraInfo.orientation:" + frontOrientation);
					cameraId = i;
				} else {
					backOrientation = info.orientation;
					log("cameraInfo.facing:CAMERA_FACING_BACK");
					log("cameraInfo.orientation:" + backOrientation);
				}
			}
			if (cameraId >= 0) {
				hasFrontCamera = true;
			} else {
				hasFrontCamera = false;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// A failure here, such as a denied camera permission, closes the activity right away.
			DebugLog.logWhenException(SIMPLENAME, "请求拍照时异常:" + e.toString(), e);
			CommonTools.alertError(this, "请求拍照时异常，请检查是否允许相机权限！");
			back();
		}
	}

	private class OrientationListener extends OrientationEventListener {
		private OrientationListener(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			if (ORIENTATION_UNKNOWN != orientation) {
				// Rounds to the nearest multiple of 90, with values exactly halfway rounding up:
				// 130 becomes 175/90 = 1, giving 90; 320 becomes 365/90 = 4, giving 360, which
				// %360 turns into 0.
				int newOrientation = ((orientation + 45) / 90 * 90) % 360;
				if (CommonTakeImgActivity2.this.lastOrientation != newOrientation) {
					CommonTakeImgActivity2.this.lastOrientation = newOrientation;
				}
			}
		}
	}

	private void removeImageAt(int index) {
		try {
			// An out-of-range index leaves the list unchanged, but the thumbnails are still
			// refreshed.
			if (index >= 0 && index < imageList.size()) {
				imageList.remove(index);
			}
			refreshList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects matches first and then uses removeAll, so imageList is not changed while it is
	 * being iterated. Each matched path is also removed from the caller's pathList, so a second
	 * entry with the same path would be kept.
	 */
	private void removeImagesByPath(ArrayList pathList) {
		FileInfo tmpInfo;
		File tmpFile;
		String path;
		List removeList = new ArrayList();
		for (Iterator iter = imageList.iterator(); iter.hasNext(); ) {
			tmpInfo = (FileInfo) iter.next();
			tmpFile = tmpInfo.getFile();
			if (tmpFile != null) {
				path = tmpFile.getPath();
				if (pathList.contains(path)) {
					removeList.add(tmpInfo);
					pathList.remove(path);
				}
			}
		}
		imageList.removeAll(removeList);
		refreshList();
	}

	@Override
	public void back() {
		// Stops orientation events before the activity finishes, whichever path leads here.
		disableOrientationListener();
		super.back();
	}

	private void disableOrientationListener() {
		if (null != orientationListener) {
			orientationListener.disable();
		}
	}

	private void enableOrientationListener() {
		if (null != orientationListener) {
			orientationListener.enable();
		}
	}

	// 根据屏幕方向对照片进行旋转，加水印后保存
	private void saveCapturedBitmap(Bitmap oldBitmap) {
		// Back camera example: sensor 90 with the device at 90 gives 180. Front camera example:
		// sensor 270 with the device at 90 gives 180. The front formula can go negative, such as
		// 90 - 270 = -180, and is passed to rotateBitmap unchanged.
		int rotateAngle = 0;
		if (isFront) {
			rotateAngle = frontOrientation - lastOrientation;
		} else {
			rotateAngle = backOrientation + lastOrientation;
		}
		log("onPictureTaken isFront:" + isFront);
		log("onPictureTaken frontOrientation:" + frontOrientation);
		log("onPictureTaken backOrientation:" + backOrientation);
		log("onPictureTaken lastOrientation:" + lastOrientation);
		log("onPictureTaken rotate:" + rotateAngle);
		Bitmap fixedMatrixBitmap = ImageHelper.rotateBitmap(oldBitmap, rotateAngle);
		// Only front-camera captures go through ImageHelper.convertBmp after rotation; the null
		// check below covers the result of either step.
		if (isFront) {//前置摄像头拍照
			fixedMatrixBitmap = ImageHelper.convertBmp(fixedMatrixBitmap);
		}
		if (fixedMatrixBitmap == null) {
			enableOrientationListener();
			CommonTools.alertErrorWithLog(CommonTakeImgActivity2.this, "图片保存失败:2", CommonTakeImgActivity2.class.getSimpleName());
			readyToCapture = true;
			closeWaitDialog();
			return;
		}
		//拍照时间
		final String time = NetTimeUtil.getNetTimeStrWithLogin();
		final Bitmap finalBitmap;

		if (needWatermark) {//需要水印时
			String markText;
			// A location text supplied in the intent takes priority over the last location from
			// LocateManager.
			if (TextUtils.isEmpty(watermarkLocate)) {
				markText = ImageHelper.initWatermarkText(time, LocateManager.INSTANCE.getLastLocation(), appendOtherStart, otherText);
			} else {
				markText = ImageHelper.initWatermarkText(time, watermarkLocate, appendOtherStart, otherText);
			}

			// If the built text is empty, the image is saved without a mark.
			if (!TextUtils.isEmpty(markText)) {
				finalBitmap = ImageHelper.markImageByText2(fixedMatrixBitmap, markText, Color.RED);
			} else {
				finalBitmap = fixedMatrixBitmap;
			}
		} else {
			finalBitmap = fixedMatrixBitmap;
		}

		//保存为文件
		String fileName = StringUtils.getRandomUUID();
		final String imageName = fileName + ".jpg";
		final String filePath = outputDir + File.separator + imageName;
		final File imgFile = new File(filePath);

		if (submitSrcImage) {
			String fileNameTemp = fileName + "_src.jpg";
			String filePathTemp = outputDir + File.separator + fileNameTemp;
			final File imgFileTemp = new File(filePathTemp);
			// The source copy is written from the same processed bitmap, with imageQualitySrc, and
			// its save result is not checked.
			ImageHelper.saveBitmap2File(finalBitmap, imgFileTemp, imageQualitySrc);
		}
		boolean saveOk = ImageHelper.saveBitmap2File(finalBitmap, imgFile, imageQuality);
		if (!saveOk) {
			enableOrientationListener();
			CommonTools.alertErrorWithLog(CommonTakeImgActivity2.this, "图片保存失败:3", CommonTakeImgActivity2.class.getSimpleName());
			readyToCapture = true;
			closeWaitDialog();
			return;
		}

		// Compresses when high quality is on or the saved file is larger than 512000 bytes (500 ×
		// 1024).
		if (highQuality || imgFile.length() > 500 * 1024) {//高质量开启或者大于500K时压缩图片返回

			ImageHelper.compressByLuban(CommonTakeImgActivity2.this, imgFile, new app.compress.CompressListener() {
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(File file) {
					// The bitmap is cached under the uncompressed filePath, while the list entry
					// holds the file returned by compression; refreshList looks up the cache by
					// the entry's own path.
					final Bitmap compressBitmap = BitmapFactory.decodeFile(file.getPath());
					//保存进集合,刷新界面
					FileInfo info = new FileInfo(imageName, file);
					info.setTime(time);
					imageList.add(info);
					bitmapCache.addBitmapToMemoryCache(filePath, compressBitmap);
					// In single-shot mode the orientation listener stays off while the preview is
					// shown; the retake button turns it back on.
					if (cameraType == 1) {
						showPreviewImage(compressBitmap);
					} else {
						enableOrientationListener();
						refreshList();
					}
					readyToCapture = true;
					closeWaitDialog();
				}

				@Override
				public void onError(Throwable e) {
					enableOrientationListener();
					readyToCapture = true;
					closeWaitDialog();
					CommonTools.alertErrorWithLog(CommonTakeImgActivity2.this, "图片保存失败:4", CommonTakeImgActivity2.class.getSimpleName());
				}
			});
		} else {
			//没有进行图片压缩，也要存入memoryCache
			FileInfo info = new FileInfo(imageName, imgFile);
			info.setTime(time);
			imageList.add(info);

			bitmapCache.addBitmapToMemoryCache(filePath, finalBitmap);

			if (cameraType == 1) {
				showPreviewImage(finalBitmap);
			} else {
				enableOrientationListener();
				refreshList();
			}
			//准备下一次拍摄
			readyToCapture = true;
			closeWaitDialog();
		}
	}

	private void initStorageDir() {
		bitmapCache = MemoryCache.getInstance();
		// getExternalFilesDir returns null when external storage is unavailable, and the activity
		// then closes.
		File outputDirFile = getExternalFilesDir("image_common_tempdir");
		if (outputDirFile == null) {
			CommonTools.alertError(this, "SD卡不可用，请检查SD卡！");
			cancelAndClose();
			return;
		}
		// The caller may choose the directory through the "output" extra; otherwise an "output"
		// folder under the app's external files directory is used.
		outputDir = getIntent().getStringExtra("output");
		if (TextUtils.isEmpty(outputDir)) {
			outputDir = outputDirFile.getPath() + File.separator + "output";
		}
		File dir = new File(outputDir);
		if (!dir.exists())
			dir.mkdirs();
	}

	/**
	 * The first start is posted with a 100 ms delay on the view; later starts run right away. A
	 * start failure shows an error and closes the activity.
	 */
	private void startCamera() {
		// 第一次启动时延迟打开相机
		if (firstStart) {
			firstStart = false;
			cameraView.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						cameraView.start();
					} catch (Exception e) {
						e.printStackTrace();
						CommonTools.alertError(CommonTakeImgActivity2.this, "相机开启失败，请重新拍照！");
						DebugLog.logWhenException("CommonTakeImgActivity2", "mCameraView start error:" + e.toString());
						back();
					}
				}
			}, 100);
		} else {
			try {
				cameraView.start();
			} catch (Exception e) {
				e.printStackTrace();
				CommonTools.alertError(CommonTakeImgActivity2.this, "相机开启失败，请重新拍照！");
				DebugLog.logWhenException("CommonTakeImgActivity2", "mCameraView start error:" + e.toString());
				back();
			}
		}
	}

	/**
	 * The adapter is created once and wraps imageList itself, so later changes appear after
	 * notifyDataSetChanged.
	 */
	private void refreshList() {
		if (imageAdapter == null) {//第一次初始化
			imageAdapter = new CommonAdapter<FileInfo>(this, LayoutRes.item_take_image, imageList) {
				@Override
				protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, FileInfo obj, final int position) {
					ImageView imageView = (ImageView) holder.getView(DrawableRes2.item_image);
					ImageView overlay = (ImageView) holder.getView(DrawableRes2.item_delete);

					imageView.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onNoDoubleClick(View v) {
							// Re-arms the delayed start so the camera opens with the delay when
							// this screen resumes after the viewer closes.
							CommonTakeImgActivity2.this.firstStart = true;
							ZoomableImgShowActivity.gotoThisAction2(CommonTakeImgActivity2.this, imageList, position, true);
						}
					});
					overlay.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onNoDoubleClick(View v) {
							removeImageAt(position);
						}
					});

					String path = imageList.get(position).getFile().getPath();
					// Thumbnails come from the shared memory cache, decoding from disk and caching
					// on a miss.
					Bitmap bitmap = bitmapCache.getBitmapFromMemoryCache(path);
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeFile(path);
						bitmapCache.addBitmapToMemoryCache(path, bitmap);
					}
					imageView.setImageBitmap(bitmap);
				}
			};
			imageRecycler.setAdapter(imageAdapter);
		} else {
			imageAdapter.notifyDataSetChanged();
		}
		int size = imageList.size();
		countText.setText("已拍" + size + "张");
		// Scrolls to the newest capture, which is always added at the end of the list.
		if (size > 0) {
			imageRecycler.scrollToPosition(size - 1);
		}
	}

	private void switchCamera() {
		// Switching to a missing front camera falls back to the back camera. The front camera
		// hides the flash control and resets the flash to off; the back camera reapplies the
		// current flash mode.
		isFront = !isFront;
		if (isFront && !hasFrontCamera) {// 没有前摄像头，恢复原状态
			isFront = false;
		}
		// 重新赋值 isFront，看前摄像头是否切换打开
		if (isFront) {
			flashIndex = 0;
			controlLayout.setVisibility(View.GONE);
			flashButton.setText(flashLabels[flashIndex]);
			cameraView.setFacing(CameraView.FACING_FRONT);
		} else {
			controlLayout.setVisibility(View.VISIBLE);
			cameraView.setFacing(CameraView.FACING_BACK);
			try {
				cameraView.setFlash(flashModes[flashIndex]);
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}
	}

	private void cycleFlashMode() {
		// Cycles through off, on and auto, so index 2 wraps to 0.
		flashIndex = (flashIndex + 1) % flashModes.length;
		flashButton.setText(flashLabels[flashIndex]);
		try {
			cameraView.setFlash(flashModes[flashIndex]);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	private void showPreviewImage(Bitmap bitmap) {
		// A non-null bitmap shows it in place of the live camera view; null returns to the camera
		// and deletes every captured image, which is how a single-shot retake drops the previous
		// photo.
		boolean show = (bitmap != null);
		if (previewShown == show) {
			return;
		}
		previewShown = show;
		if (previewShown) {
			retakeButton.setText("重拍");
			controlLayout.setVisibility(View.GONE);
			switchCameraButton.setVisibility(View.GONE);
			takePhotoButton.setVisibility(View.GONE);
			previewImage.setImageBitmap(bitmap);
			previewImage.setVisibility(View.VISIBLE);
			cameraView.setVisibility(View.GONE);
		} else {
			deleteAllImage();
			retakeButton.setText("取消");
			controlLayout.setVisibility(View.VISIBLE);
			if (hasFrontCamera) {
				switchCameraButton.setVisibility(View.VISIBLE);
			}
			takePhotoButton.setVisibility(View.VISIBLE);
			previewImage.setImageBitmap(null);
			previewImage.setVisibility(View.GONE);
			cameraView.setVisibility(View.VISIBLE);
		}
	}

	private void deleteAllImage() {
		FileInfo tmpInfo;
		File tmpFile;
		for (Iterator iter = imageList.iterator(); iter.hasNext(); ) {
			tmpInfo = (FileInfo) iter.next();
			tmpFile = tmpInfo.getFile();
			FileUtils.deleteFile(tmpFile);
		}
		imageList.clear();
	}

	private void initUI() {
		// Must run after detectCameras, because the facing choice and the visibility of the switch
		// button depend on hasFrontCamera.
		controlLayout = (LinearLayout) findViewById(DrawableRes2.flash_layout);
		flashButton = (TextView) findViewById(DrawableRes2.flash_text);
		switchCameraButton = (ImageView) findViewById(DrawableRes2.switch_camera);
		takePhotoButton = (ImageView) findViewById(DrawableRes2.take_photo);
		retakeButton = (TextView) findViewById(DrawableRes2.cancel_text);
		TextView confirmButton = (TextView) findViewById(DrawableRes2.confirm_text);
		countText = (TextView) findViewById(DrawableRes2.count_text);
		previewImage = (ImageView) findViewById(DrawableRes2.preview_image);
		cameraView = (CameraView) findViewById(DrawableRes2.camera_view);
		imageRecycler = (RecyclerView) findViewById(DrawableRes2.image_list);

		cameraView.setZoomByDistance(false);//关闭双指缩放
		if (frontRequested && hasFrontCamera) {
			cameraView.setFacing(CameraView.FACING_FRONT);
			isFront = true;
		} else {
			isFront = false;
		}
		if (!hasFrontCamera) {
			switchCameraButton.setVisibility(View.GONE);
			if (frontRequested) {
				CommonTools.alertError(this, "未找到前置摄像头，请尝试翻转手机摄像头为前置");
			}
		}
		try {
			cameraView.setFlash(flashModes[flashIndex]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		cameraView.addCallback(cameraCallback);

		// The counter is shown only for cameraType 2.
		if (cameraType == 2) {
			countText.setVisibility(View.VISIBLE);
		}

		imageRecycler.setHasFixedSize(true);
		// use a linear layout manager
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
		imageRecycler.setLayoutManager(layoutManager);
		controlLayout.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				cycleFlashMode();
			}
		});
		switchCameraButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				switchCamera();
			}
		});
		takePhotoButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (!readyToCapture) {
					CommonTakeImgActivity2.this.alertError("拍照中...");
					return;
				}
				if (cameraOpened) {
					// A maxCount of 0 or less means there is no limit.
					if (maxCount > 0 && imageList.size() >= maxCount) {
						CommonTools.alertError(CommonTakeImgActivity2.this, "图片数量不能超过" + maxCount + "张");
						return;
					}
					readyToCapture = false;
					// Freezes lastOrientation at click time so that turning the device while the
					// picture is processed cannot change the rotation.
					disableOrientationListener();
					//准备抓拍
					try {
						CommonTakeImgActivity2.this.showWaitDialog("拍照中...");
						cameraView.takePicture();
					} catch (Exception e) {
						e.printStackTrace();
						DebugLog.logWhenException("CommonTakeImgActivity2", "takePicture error:" + e.toString(), e);
						CommonTools.alertError(CommonTakeImgActivity2.this, "拍照异常:" + e.toString());
						readyToCapture = true;
						closeWaitDialog();
					}
				} else {
					CommonTakeImgActivity2.this.alertError("相机未准备完毕，请稍后点击！");
				}
			}
		});
		retakeButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Left button: while a preview is shown it discards the photo and resumes the
				// camera; otherwise it deletes all shots and closes.
				if (previewShown) {
					enableOrientationListener();
					showPreviewImage(null);
				} else {
					cancelAndClose();
				}
			}
		});
		confirmButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Returns two parallel lists in imageList order, with paths under RESULT_DATA and
				// capture times under RESULT_TIMELIST.
				if (imageList.isEmpty()) {
					CommonTools.alertError(CommonTakeImgActivity2.this, "请拍照！");
					return;
				}
				Intent data = new Intent();

				ArrayList<String> resultList = new ArrayList<>();
				ArrayList<String> timeList = new ArrayList<>();
				for (FileInfo fileInfo : imageList) {
					resultList.add(fileInfo.getFile().getPath());
					timeList.add(fileInfo.getTime());
				}

				data.putStringArrayListExtra("RESULT_DATA", resultList);
				data.putStringArrayListExtra("RESULT_TIMELIST", timeList);
				CommonTakeImgActivity2.this.setResult(Activity.RESULT_OK, data);
				CommonTakeImgActivity2.this.back();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for request code 8888 carries a RESULT_DATA path list, and the matching entries
		// are removed from imageList.
		if (requestCode == 8888) {
			if (data != null) {
				ArrayList<String> pathList = data.getStringArrayListExtra("RESULT_DATA");
				removeImagesByPath(pathList);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the extras and compression settings are read first, then camera
		// detection fills hasFrontCamera, the directory is prepared, and the orientation listener
		// is created before initUI so the camera callbacks can enable it.
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_common_take_img2);
		cameraType = getIntent().getIntExtra("EXTRA_CAMERATYPE", 1);
		frontRequested = getIntent().getBooleanExtra("EXTRA_ISOPENFRONT", false);
		maxCount = getIntent().getIntExtra("EXTRA_MAXCOUNT", 0);
		needWatermark = getIntent().getBooleanExtra("IS_NEED_WATER", true);
		watermarkLocate = getIntent().getStringExtra("EXTRA_WATERMARK_TEXT_LOCATE");
		JSONObject imageCompressParam = ImageHelper.getImageCompressParam();
		imageSide = imageCompressParam.getIntValue("image_side");
		imageQuality = imageCompressParam.getIntValue("image_quality");
		imageQualitySrc = imageCompressParam.getIntValue("image_quality_src");
		checkBlack = imageCompressParam.getBooleanValue("image_checkblack");
		highQuality = imageCompressParam.getBooleanValue("image_high_quality");
		submitSrcImage = imageCompressParam.getBooleanValue("image_src_submit");
		appendOtherStart = getIntent().getBooleanExtra("EXTRA_APPEND_OTHER_START", true);
		otherText = getIntent().getStringExtra("EXTRA_OTHER_TEXT");
		detectCameras();
		initStorageDir();
		orientationListener = new OrientationListener(this);
		initUI();
	}

	@Override
	protected void onPause() {
		// Stopping the camera triggers onCameraClosed, which turns the orientation listener off
		// while the activity is in the background.
		cameraView.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needPermissionCheck) {
			needPermissionCheck = false;
			PermissionHelper.init(this, permissions, "拍照、存储权限被禁止后无法正常使用拍照功能,是否继续申请权限", new Runnable() {
				@Override
				public void run() {
					// The camera starts only if every requested permission is held; otherwise the
					// activity closes.
					if (EasyPermissions.hasPermissions(CommonTakeImgActivity2.this, permissions)) {
						startCamera();
					} else {
						CommonTools.alertError(CommonTakeImgActivity2.this, "缺少拍照、存储权限");
						CommonTakeImgActivity2.this.back();
					}
					needPermissionCheck = true;
				}
			});
		}
	}
}
