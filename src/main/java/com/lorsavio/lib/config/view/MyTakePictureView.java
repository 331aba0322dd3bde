/*
 * Lets the user take photos for one form cell, then stores, shows and encodes them. setData binds
 * the view to a cell and sets up its photo folder. The camera button then has the camera app write
 * to a shared temp file. afterCamera downsamples that file, can stamp the time on it, and writes
 * JPEGs into the cell's folder, plus a UUID-named copy when local saving is on. Thumbnails come
 * from ImageAdapter over a listing of that folder: tap opens ZoomImageActivity, long press offers
 * deletion. getImgJsonArray turns every stored file into an encoded string.
 */
package com.lorsavio.lib.config.view;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorsavio.legwork.config.domain.tableviewmodel.TakeImgsViewCell;
import com.lorsavio.lib.activity.ZoomImageActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.view.MyHorizontalScrollChildView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;

import app.info.CommonTools;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.StringUtils;

import app.util2.EncodingUtils;
import app.util2.FileUriHelper;
import app.util2.ImageHelper;

public class MyTakePictureView extends LinearLayout {
	private final String TAG = "MyTakePictureView";
	
	/**
	 * Folder under MyApplication.instance.rootPath for local-save copies; each copy is named by a
	 * random UUID so repeated captures do not collide.
	 */
	public static final String SAVEPATH = "photos/localsave/";
	private Context mContext;
	private MyHorizontalScrollChildView mImgsShowView;
	private Button mCameraBtn;
	/**
	 * Per-cell photo folder, set only in setData; capture, listing, encoding and deletion all use
	 * it, so setData has to run first.
	 */
	private File mImgsFileDec;
	/**
	 * Shared by every instance: each capture overwrites rootPath + "temp.jpg", so afterCamera has
	 * to process one shot before the next capture starts.
	 */
	private String PICTURE_OUTPUTSPATH;
	/**
	 * Default shared preferences, read for the pixel budget "imgarea_2" and the JPEG quality
	 * "imgquality".
	 */
	private SharedPreferences mImageSp;
	
	private String mId;
	private boolean isNeedTimeInfo;
	private boolean isNeedLocalSave;
	
	private TakeImgsViewCell mImageViewCell;
	
	public MyTakePictureView(Context context) {
		super(context);
		mContext=context;
		PICTURE_OUTPUTSPATH=MyApplication.instance.rootPath+"temp.jpg";
		init();
	}
	
	
	public MyTakePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		PICTURE_OUTPUTSPATH=MyApplication.instance.rootPath+"temp.jpg";
		init();
	}
	
	
	
	
	
	/**
	 * Adapter over one listing of the photo folder; after a capture or deletion a new adapter is
	 * built from a fresh listing instead of editing this one.
	 */
	private static class ImageAdapter extends BaseAdapter {
		private File[] mps;
		private LayoutInflater inflater = null;
		private Context context;
		private MyTakePictureView mView;

		public ImageAdapter(Context context,MyTakePictureView view,File[] files) {
			mps = files;
			mView=view;
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mps.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row keeps its ViewHolder in the tag, so findViewById runs once per
			// inflated row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(LayoutIds.take_picture_item,
						null);
				holder.img = (ImageView) convertView.findViewById(ViewIds.item_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Uri pathUri = Uri.fromFile(mps[position]);

			holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.img.setImageURI(pathUri);
			// Listeners are set again on every bind so a recycled row always points at the file
			// for its current position.
			holder.img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,ZoomImageActivity.class);
					intent.putExtra("imgpath", mps[position].getAbsolutePath());
					context.startActivity(intent);
				}
				
			});
			
			// Hands this adapter's array and position to the owning view, whose dialog deletes
			// that file and relists the folder; returning true consumes the long press.
			holder.img.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View arg0) {
					mView.showDelImageDialog(mps, position);
					return true;
				}
			});

			
			return convertView;
		}

		private class ViewHolder {
			public ImageView img;
		}
	}
	
	
	
	
	/**
	 * Rounds the raw ratio into the inSampleSize value: up to 8 it goes up to the next power of
	 * two, above 8 up to the next multiple of 8. Example: 5 becomes 8 (1, 2, 4, 8); 10 becomes
	 * (10+7)/8*8 = 16.
	 */
	private int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        if(DebugLog.debugEnabled){
        	DebugLog.log(TAG, "initialSize="+initialSize+",roundSize="+roundedSize);
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest ratio keeping width*height/ratio² within maxNumOfPixels, and
     * upperBound the largest keeping both sides at least minSideLength; -1 turns either limit off.
     * Example: 3000x4000 with a 480000 budget gives ceil(sqrt(12000000/480000)) = 5, and with
     * minSideLength -1 the result is 5.
     */
    private int computeInitialSampleSize(BitmapFactory.Options options,
            int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
                .floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }
	
	
	/**
	 * Inflates the layout into this view and caches the thumbnail strip, camera button and
	 * preferences; both constructors set mContext and the temp path before calling it.
	 */
	private void init() {
		LayoutInflater.from(mContext).inflate(LayoutIds.take_picture_view,this);
		mImgsShowView=(MyHorizontalScrollChildView)findViewById(ViewIds.imgs_show_view);
		mCameraBtn=(Button)findViewById(ViewIds.camera_btn);
		mImageSp=PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	
	/**
	 * 拍照后逻辑处理
	 */
	public void afterCamera() {
		// The UUID is made up front so the same value names the local copy and is recorded on the
		// cell.
		String uuid_str=StringUtils.getRandomUUID();
		try {
			if (!mImgsFileDec.exists()) {
				mImgsFileDec.mkdirs();
			}
			File f=new File(MyApplication.instance.rootPath+SAVEPATH);
			if(!f.exists()){
				f.mkdirs();
			}
			String file_name = mImgsFileDec.getAbsolutePath() + "/"+ CommonTools.createFileName() + ".jpg";
			//防止重复，用uuid
			String saveFile_name=MyApplication.instance.rootPath+SAVEPATH+uuid_str+".jpg";
			
			
			
			BitmapFactory.Options option = new BitmapFactory.Options();
			// This first decode only fills option.outWidth/outHeight; its returned bitmap is null
			// and is replaced by the second decode.
			option.inJustDecodeBounds=true;
			Bitmap bitmap = BitmapFactory.decodeFile(PICTURE_OUTPUTSPATH,option);
			// Default budget 640*750 = 480000 pixels; it goes in as maxNumOfPixels with no side
			// limit, so only the pixel count sets the sample size.
			int imgarea=mImageSp.getInt("imgarea_2", 640*750);
			
			option.inSampleSize=computeSampleSize(option, -1, imgarea);
			if(DebugLog.debugEnabled){
				DebugLog.log(TAG, "imgarea="+imgarea+",inSampleSize="+option.inSampleSize);
			}
			// Turned back off so the second decode returns pixels at the reduced size.
			option.inJustDecodeBounds=false;
			try{
				bitmap = BitmapFactory.decodeFile(PICTURE_OUTPUTSPATH,option);
				// The current system time is drawn in red before any file is written, so both
				// copies carry it.
				if (isNeedTimeInfo) {
					bitmap = ImageHelper.markImageByText(bitmap,
							DateUtils.getSysTime(), Color.RED);
				}
				if(DebugLog.debugEnabled){
					DebugLog.log(TAG, "afterCamera decode success");
				}
				
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file_name));
				int quality=mImageSp.getInt("imgquality", 90);
				Boolean result=bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
				bos.close();
				
				// The same bitmap is written a second time at the same quality; the UUID is added
				// to the cell only when this compress reports success.
				if(isNeedLocalSave){
					BufferedOutputStream localbos= new BufferedOutputStream(new FileOutputStream(saveFile_name));
					boolean isSuccess=bitmap.compress(Bitmap.CompressFormat.JPEG, quality, localbos);
					localbos.close();
					
					if(isSuccess){
						mImageViewCell.addSavedId(uuid_str);
					}
				}
				if(DebugLog.debugEnabled){
					DebugLog.log(TAG, "afterCamera compress succ "+result+",dest size "+new File(file_name).length());
				}
			}catch (OutOfMemoryError e) {
				CommonTools.alert(mContext, "内存溢出，请您重启手机后再拍照！", 2);
				if(DebugLog.debugEnabled){
					DebugLog.log(TAG, "拍照时内存溢出");
				}
			}

			
			if(mImgsShowView!=null){
				setImageAdapter();
			}

		} catch (Exception ex) {
			if(DebugLog.debugEnabled){
				Log.d("exception", ex.toString());
			}
			ex.printStackTrace();
		}
	}
	
	/**
	 * 为图片浏览控件设置适配器，并更新
	 */
	private void setImageAdapter(){
		// listFiles returns null when the folder does not exist, for example after deleteAllImage;
		// the strip is then left as it was.
		File[] files = mImgsFileDec.listFiles();
		if(files!=null){
			mImgsShowView.setAdapter(new ImageAdapter(mContext,this,files),
					MyHorizontalScrollChildView.MODE_DEFAULT_SIZE);			
		}
	}
	
	
	/**
	 * 删除该控件所有图片
	 */
	public void deleteAllImage(){
		if(DebugLog.debugEnabled){
			DebugLog.log(TAG, "deleteAllImage");
		}
		// Files go first because File.delete removes a directory only when it is empty.
		File[] files = mImgsFileDec.listFiles();
		if(files!=null){
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
		mImgsFileDec.delete();
	}
	
	/**
	 * 如果图片存在，获取当前控件的图片并以编码后的字符串组成JSONArray，否则返回null
	 */
	public JSONArray getImgJsonArray(){
		// Each file, in listFiles order, is read to bytes by encodeImg and passed through
		// EncodingUtils.encode; a missing or empty folder gives null instead of an empty array.
		JSONArray array=new JSONArray();
		File[] files = mImgsFileDec.listFiles();
		if(files!=null && files.length!=0){
			for (int i = 0; i < files.length; i++) {
				array.put(EncodingUtils.encode(encodeImg(files[i])));
				if(DebugLog.debugEnabled){
					DebugLog.log(TAG, "img"+i+",file="+files[i].getAbsolutePath());
				}
			}
			return array;
		}else {
			return null;
		}
		
	}
	
	
	
	/**
	 * OK deletes list[position] and rebuilds the adapter from a fresh listing; Cancel only closes
	 * the dialog.
	 */
	private void showDelImageDialog(final File[] list,final int position){
		AlertDialog.Builder b = new AlertDialog.Builder(mContext);
		b.setTitle("提示");
		b.setMessage("你确实要删除这个图片吗");
		b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				list[position].delete();
				setImageAdapter();
			}
		});
		b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		b.create().show();
		
	}
	
	
	/**
	 * 获取图片文件的byte数组
	 */
	private byte[] encodeImg(File file) {
		// Reads the whole file into memory in 4096-byte chunks until read returns -1; on a missing
		// or unreadable file it alerts the user and returns null.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
		FileInputStream fis=null;
		try {
			fis = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			
			int len = 0;
			while(true) {
				len = fis.read(buffer);
				if(len == -1) {
					break;
				}
				baos.write(buffer, 0, len);
			}
			baos.flush();
		} catch (FileNotFoundException e) {
			CommonTools.alert(mContext,"上传图片文件未找到 ",  2);
			return null;
		} catch (IOException e) {
			CommonTools.alert(mContext,"上传图片文件未找到 ",  2);
			return null;
		}finally{
			if(fis!=null){
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
			try {
				baos.close();
			} catch (IOException e) {
			}
		}

		return baos.toByteArray();
	}
	
	/**
	 * Copies the cell's flags, derives the folder filesDir/MyTakePictureViewPhotos/<id>/ and wires
	 * the camera button.
	 */
	public void setData(TakeImgsViewCell imgViewCell){
		mId=imgViewCell.getId();
		isNeedTimeInfo=imgViewCell.isNeedTimeInfo();
		isNeedLocalSave=imgViewCell.isNeedLocalSave();
		mImageViewCell=imgViewCell;
		
		String imgsFileDescendPathString=mContext.getFilesDir().getAbsolutePath()+"/MyTakePictureViewPhotos/"+mId+"/";
		mImgsFileDec=new File(imgsFileDescendPathString);
		
		mCameraBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				try{
					Intent intent= new Intent("android.media.action.IMAGE_CAPTURE");
					File outputImg=new File(PICTURE_OUTPUTSPATH);
					// The cell id parsed as an integer is the request code; a non-numeric id makes
					// parseInt throw, which lands in the catch and shows the alert.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(mContext, outputImg));
					((Activity) mContext).startActivityForResult(intent, Integer.parseInt(mId));
				}catch(Exception e){
					e.printStackTrace();
					CommonTools.alert(mContext, "无法启动相机", 2);
				}
            
			}
		});
	}

}
