/*
 * Base activity for screens that collect camera photos into a private CameraActivityPhotos
 * directory, show them in a Gallery and hand them on as encoded strings. onCreate creates the
 * directory first, since the other methods list or write into mPathImgs. A camera result with
 * request code 1 and RESULT_OK runs afterCamera, which downsamples the shared temp.jpg, re-encodes
 * it into that directory and rebuilds the gallery when a subclass has set pic. Long-pressing a
 * thumbnail deletes it after confirmation, getImgMap encodes every stored file, and finish wipes
 * the directory.
 */
package com.lorsavio.lib.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import app.info.CommonTools;
import app.util.DebugLog;
import app.util2.EncodingUtils;

import res.ResDrawables;

import com.lorsavio.lib.base.MyApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class PhotoGalleryActivity extends BaseStatusActivity{

	protected File mPathImgs;
	protected boolean hasPic = false;
	protected Gallery pic = null;
	private SharedPreferences mImageSp;
	
	protected void afterCamera(){

		try {
			// Each photo gets a freshly generated name, so repeated shots accumulate instead of
			// overwriting each other.
			String dest = mPathImgs.getAbsolutePath() + "/" + CommonTools.createFileName() + ".jpg";

			final BitmapFactory.Options option = new BitmapFactory.Options();
			// 数字越大读出的图片占用的heap越小 不然总是溢出
			option.inJustDecodeBounds = true;
			// This pass only fills outWidth and outHeight without allocating pixels, giving
			// computeSampleSize the dimensions it needs.
			BitmapFactory.decodeFile(MyApplication.instance.rootPath + "temp.jpg", option);
			
			// The pixel budget defaults to 800*600 = 480,000; passing -1 leaves the minimum side
			// unconstrained.
			int imgarea = mImageSp.getInt("imgarea_2", 800 * 600);
			option.inSampleSize = computeSampleSize(option, -1,imgarea);
			if (DebugLog.debugEnabled) {
				log("imgarea=" + imgarea + ",inSampleSize="
						+ option.inSampleSize);
			}
			option.inJustDecodeBounds = false;
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(
						MyApplication.instance.rootPath + "temp.jpg",
						option);
				if (bitmap == null) {
					throw new IOException("temp.jpg could not be decoded");
				}
				if (DebugLog.debugEnabled) {
					log("afterCamera decode success");
				}

				BufferedOutputStream fos = new BufferedOutputStream(
						new FileOutputStream(dest));
				int quality = mImageSp.getInt("imgquality", 90);
				Boolean flag = bitmap.compress(Bitmap.CompressFormat.JPEG,
						quality, fos);
				fos.close();
				bitmap.recycle();
				if (DebugLog.debugEnabled) {
					File destFile = new File(dest);
					log("afterCamera compress succ " + flag + ",dest size "
							+ destFile.length());
				}
			} catch (OutOfMemoryError e) {
				// OutOfMemoryError is an Error, not an Exception, so it needs its own catch; the
				// gallery is still refreshed afterwards.
				e.printStackTrace();
				CommonTools.alert(this, "内存溢出，请您重启手机后再拍照！",
						2);
				if (DebugLog.debugEnabled) {
					log("拍照时内存溢出");
				}
			}

			if (pic != null) {
				setupGallery();
			}

		} catch (Exception e) {
			if (DebugLog.debugEnabled) {
				Log.d("exception", e.toString());
			}
			e.printStackTrace();
		}
	}

	
	/**
	 * 获取sample size
	 * 
	 * @param options
	 * @param minSideLength
	 *            最小边长
	 * @param maxNumOfPixels
	 *            最大像素数,-1 不做限制
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		// With a pixel budget the raw divisor is ceil(sqrt(w*h/max)), e.g. 3264x2448 against
		// 480,000 gives ceil(sqrt(16.65)) = 5. A minSideLength of -1 fixes the lower bound at 128,
		// so the budget result wins unless both limits are -1, which yields 1. A real
		// minSideLength returns the smaller of w/min and h/min whenever it is at least the budget
		// size.
		int initialSize;
		double w = options.outWidth;
		double h = options.outHeight;
		if (maxNumOfPixels == -1) {
			initialSize = 1;
		} else {
			initialSize = (int) Math.ceil(Math.sqrt((w * h) / maxNumOfPixels));
		}
		int lowerBound;
		if (minSideLength == -1) {
			lowerBound = 128;
		} else {
			lowerBound = (int) Math
					.min(Math.floor(w / minSideLength), Math.floor(h
							/ minSideLength));
		}

		if (lowerBound >= initialSize) {
			if (maxNumOfPixels == -1 && minSideLength == -1) {
				return 1;
			} else if (minSideLength != -1) {
				return lowerBound;
			}
		}
		return initialSize;
	}

	private void setupGallery() {
		// The directory is relisted on each call so the adapter matches the current files; an
		// empty listing gets the placeholder background.
		File[] files = mPathImgs.listFiles();
		if (files != null && files.length > 0) {
			pic.setAdapter(new ImageAdapter(this, files));
			pic.setBackgroundDrawable(null);
		} else {
			pic.setAdapter(new ImageAdapter(this, files));
			pic.setBackgroundResource(ResDrawables.gallery_placeholder);
		}

		pic.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				if (DebugLog.debugEnabled) {
					log("on gallery long Click");
				}
				// Deletion works on the array captured here, so positions match what this adapter
				// shows.
				showDelImageDialog(files, position);
				return false;
			}
		});
	}


	
	public int computeSampleSize(BitmapFactory.Options options, int minSideLength,
								 int maxNumOfPixels) {
		// Divisors up to 8 round up to the next power of two, larger ones up to a multiple of 8.
		// Example: 5 steps 1, 2, 4, 8 and returns 8; 11 gives (11+7)/8*8 = 16.
		int initialSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		if (DebugLog.debugEnabled)
			log("initialSize=" + initialSize + ",roundSize=" + roundedSize);
		return roundedSize;
	}

	

	protected void deleteAllImage() {
		if (DebugLog.debugEnabled) {
			log("deleteAllImage");
		}
		// Only direct children are removed, and each delete result is ignored.
		File[] files = mPathImgs.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
	}

	/**
	 * 将文件编码成二进制数组
	 */
	public byte[] encodeImg(File file) {

		// Copies the file into memory in 4096-byte chunks; on a read failure it alerts the user
		// and returns null, with both streams closed in finally.
		ByteArrayOutputStream os = new ByteArrayOutputStream(2048);
		FileInputStream is = null;
		try {
			is = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int length;
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
			os.flush();
		} catch (FileNotFoundException e) {
			CommonTools.alert(this, "上传图片文件未找到 ", 2);
			return null;
		} catch (IOException e) {
			CommonTools.alert(this, "上传图片文件未找到 ", 2);
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		byte[] streamBuff = os.toByteArray();
		return streamBuff;
	}

	@Override
	public void finish() {
		super.finish();
		// Deletion follows super.finish, so photos are discarded whenever the screen finishes;
		// collect them with getImgMap beforehand.
		deleteAllImage();
	}

	public File[] getImgFileArray() {
		if (mPathImgs == null)
			return null;
		return mPathImgs.listFiles();
	}

	public Map<String, String> getImgMap() {
		
		File[] files = mPathImgs.listFiles();
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < files.length; i++) {
			// Keys run img0, img1 and so on in listFiles order, each holding the EncodingUtils
			// form of the file's bytes.
			map.put("img" + i, EncodingUtils.encode(encodeImg(files[i])));
			if(DebugLog.debugEnabled)
				log("img"+i+",file="+files[i].getAbsolutePath());
		}
		return map;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 拍照
		case 1:
			if (Activity.RESULT_OK == resultCode) {
				afterCamera();
			}
			break;
		default:
			break;
		}
	}
	
	
	static class ImageAdapter extends BaseAdapter {
		private Context mContext;

		File[] files;

		public ImageAdapter(Context c, File[] files) {
			mContext = c;
			this.files = files;
		}

		public int getCount() {
			return files.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = new ImageView(mContext);

			i.setImageURI(Uri.fromFile(files[position]));
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			i.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return i;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImageSp = PreferenceManager.getDefaultSharedPreferences(this);
		mPathImgs = new File(getFilesDir().getAbsolutePath()
				+ "/CameraActivityPhotos/");
		if (!mPathImgs.exists())
			mPathImgs.mkdirs();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {

			// Returning to the screen rebuilds the gallery only when photos exist and pic has been
			// assigned.
			if (mPathImgs.listFiles().length > 0 && pic != null) {
				setupGallery();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	void showDelImageDialog(final File[] files, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("你确定要删除这个图片吗");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int which) {
						if (DebugLog.debugEnabled) {
							log("del dialog onClick");
						}
						// After deleting, setupGallery relists the directory, rebuilding both the
						// adapter and the long-click array.
						files[position].delete();
						setupGallery();
					}
				});
		builder.create().show();
	}
	

}
