/*
 * Shows a grid of photos that the user can add by camera or album and remove in a delete mode,
 * stamping each new camera photo with time, address and text watermarks before it is stored. Three
 * parallel lists hold the state: fileList (files), refList (paths shown by the grid, plus two
 * trailing nulls for the add and delete buttons when editable) and takeTimeList (capture times).
 * setData must run first to set requestCode and the per-view image directory. The host Activity
 * then forwards onActivityResult to afterCamera and calls destory when it is destroyed. Decoding
 * and downloading run on worker threads, and the grid is refreshed through posts to the UI thread.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.CommonTakeImgActivity;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.domain.CommonSavedState;
import com.lorsavio.lib.pickimg.PhotoWallActivity;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.camera.CameraIntents;
import app.info.CommonTools;
import app.res2.DrawableRes;
import app.res2.IdRes;
import app.res2.LayoutRes;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util2.FileDownloader;
import app.util2.ImageHelper;
import app.util2.NetTimeUtil;
import image.cache.MemoryCache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * For every index below the two trailing nulls, refList, fileList and takeTimeList describe the
 * same image, so a grid position can index any of them directly.
 */
public class ImageOperateView extends LinearLayout
{
	public static final String PHOTOS_ROOT_DIR=MyApplication.instance.rootPath+"photos/";
	/**
	 * Default folder for downloaded images; setDownloadParam falls back to it when given an empty
	 * path.
	 */
	public static final String TEMP_IMAGE_DIR = MyApplication.instance.rootPath+"ImageOperateView/tempimg";
	public static final String DOWNLOAD_DIR = PHOTOS_ROOT_DIR+"download";
	private final String logTag="ImageOperateView";
	private Context context;
	private MemoryCache cache;
	private SharedPreferences prefs;
	
	private TextView titleView;
	private TextView describeView;
	private ExpandGridView gridView;
	private ImageAdapter adapter;
	/**
	 * While true, every image cell shows a delete badge and a tap removes the image, and the add
	 * and delete-mode buttons are hidden; it is cleared by a touch-down on the grid or when the
	 * last image is removed.
	 */
	private boolean deleteMode;
	/**
	 * Directory named after requestCode under the app's external files dir; it stays null when
	 * external storage is unavailable, and the camera and startCamera both depend on it.
	 */
	private File imageDir;
	/**
	 * True after the album choice, which makes afterCamera re-encode the picked images into
	 * imageDir instead of watermarking them in place.
	 */
	private boolean awaitingResult;
	
	private Dialog chooseDialog;
	private Handler handler=new Handler();
	/**
	 * Boxed so that null means setData has not run yet; onLayout checks it, and getViewId and
	 * afterCamera unbox it.
	 */
	private Integer requestCode;
	private int imageQuality;
	/**
	 * Read from preferences and passed to ImageHelper.getBitmapFromFile as the size bound for
	 * every decoded photo.
	 */
	private int imageArea;
	private boolean needWatermarkImage;
	private boolean needTimeText;
	private String timePattern;
	private String waterPattern;
	/**
	 * The time text is drawn only when both needTime (set by code) and needTimeText (from
	 * preferences) are true.
	 */
	private boolean needTime=true;
	private boolean needLocateInfo = true;
	private boolean useLocateText;
	private String customSign;
	private String watermarkColor;
	private boolean autoTakeImg;
	/**
	 * Makes autoTakeImg launch the camera only once, on the first layout after setData.
	 */
	private boolean pendingAutoTake=true;
	private boolean saveLocal=false;
	private String localSavePath=MyApplication.instance.rootPath+"photos/localSave/";
	/**
	 * Editable mode: controls the two trailing nulls in refList, the delete button and long-press
	 * deletion.
	 */
	private boolean canUpdate=true;
	private boolean useFrontCamera;
	private boolean canSelectImg=false;
	/**
	 * When set, the camera intent comes from CameraIntents and its returned files are kept as they
	 * are, without processAndSave.
	 */
	private boolean useNewCamera;
	private String downloadPath;
	private String downloadUrl;
	private List<File> fileList=new ArrayList<File>();//图片文件的列表
	private List refList=new ArrayList();//图片路径的列表；可更新时末尾有两个占位符
	private List takeTimeList=new ArrayList();//图片拍摄时间的列表
	/**
	 * Zero or less means no limit; each check is guarded by maxCount>0.
	 */
	private int maxCount=0;
	private int currentCount=0;
	/**
	 * Supplied by showImgs; entries are removed by file name without extension when an image is
	 * deleted.
	 */
	private Map imgMap=new HashMap();
	private boolean drawOtherText=false;
	private String otherText;
	private String noDeleteSavePath="";
	/**
	 * When set, local copies go to noDeleteSavePath and take precedence over saveLocal in
	 * saveLocalImage and copyToLocal.
	 */
	private boolean noDeleteLocal=false;
	private String noDeleteDirName;
	private boolean saveToDcim=false;
	
	public ImageOperateView(Context context)
	{
		this(context, null);
	}


	public ImageOperateView(Context context,AttributeSet attrs)
	{
		super(context, attrs);

		this.context=context;
		this.cache = MemoryCache.getInstance();
		initView();
	}
	
	/**
	 * Only refList and the cache are updated here; callers add the file to fileList and a time to
	 * takeTimeList themselves.
	 */
	private void addToList(File imgFile){
		String path=imgFile.getAbsolutePath();
		
		Bitmap bitmap=BitmapFactory.decodeFile(path);
		// Inserts before the two trailing nulls, e.g. [a, null, null] has size 3, so b goes to
		// index 1, giving [a, b, null, null].
		if(canUpdate) refList.add(refList.size()-2,path);
		else refList.add(path);
		cache.addBitmapToMemoryCache(path, bitmap);
	}
	
	/**
	 * num is a grid position, which equals the fileList index because the button cells sit after
	 * all the images.
	 */
	private void removeImage(int num){
		File file=fileList.get(num);
		deleteImageFile(file, true);
		fileList.remove(num);
		refList.remove(num);
		takeTimeList.remove(num);
		currentCount--;
		// Delete mode is left once no image remains, so the grid does not stay in a mode with
		// nothing to delete.
		if(fileList.size()==0 ) deleteMode=false;
		setImageAdapter();
	}
	
	/**
	 * Removes the imgMap entry, deletes the file and evicts its cached bitmap keyed by absolute
	 * path; with deleteLocal it also deletes the copy named <name>.jpg in localSavePath, but
	 * copies in noDeleteSavePath are left alone.
	 */
	private void deleteImageFile(File file ,boolean deleteLocal){
		String simpleFileName=FileUtils.getSimpleName(file.getName());
		if(imgMap!=null) imgMap.remove(simpleFileName);
		FileUtils.deleteFile(file);
		cache.removeBitmapFromMemoryCache(file.getAbsolutePath());
		
		if(deleteLocal){//删除本地目录下的照片
			String loaclImgPath=localSavePath+File.separator+simpleFileName+".jpg";
			FileUtils.deleteFile(new File(loaclImgPath));
		}
	}
	
	/**
	 * Must run before any call that refreshes the grid, because setImageAdapter uses gridView; it
	 * also loads the compression and watermark settings from the default shared preferences.
	 */
	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(LayoutRes.image_operate_view, this);
		titleView=(TextView)findViewById(IdRes.title_text);
		describeView=(TextView)findViewById(IdRes.describe_text);
		gridView=(ExpandGridView)findViewById(IdRes.image_grid);

		prefs=PreferenceManager.getDefaultSharedPreferences(context);
		imageQuality= prefs.getInt("imgquality", 90);
		imageArea = prefs.getInt("imgarea_2",480000);
		needWatermarkImage = prefs.getBoolean("watermarker_isneedimage",false);
		needTimeText = prefs.getBoolean("sp_isneedtime",true);
		timePattern = prefs.getString("img_watermark_pattern","yyyy-MM-dd HH:mm:ss");
		useLocateText = prefs.getBoolean("isneedlocate",true);
		customSign = prefs.getString("isneedcustomsign", "");
		watermarkColor = prefs.getString("img_watermark_color", "FF0000");
		
		// Sets downloadPath to TEMP_IMAGE_DIR and creates it, so the download methods have a
		// folder even if setDownloadParam is never called.
		setDownloadParam(null, null);
		// Touch-downs that reach the grid itself end delete mode; returning true consumes the
		// touch.
		gridView.setOnTouchListener(new OnTouchListener(){//仅仅为了数据点击的时候，退出删除状态。

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN) {
					if(deleteMode==true) {
						deleteMode=false;
						adapter.notifyDataSetChanged();//重绘，少掉一个图标。
					}
				}
				return true;
			}
			
		});
	}

	/**
	 * Deletes the files in imageDir and the folder itself; the lists and the grid are not touched.
	 */
	public static void destory(ImageOperateView iov){//在Activity中的destroy函数中调用清空方法。
		if(iov!=null) iov.deleteAllImage();
	}

	/**
	 * 拍照或从相册选择图片返回后的处理工作。
	 * 在Activity的onActivityResult函数中去调用。
	 */
	public void afterCamera(final int viewId, final int resultCode,final Intent data) {
		// Ignores results with no Intent or with a request code that is not this view's. On
		// RESULT_OK it decodes each returned path on a new thread. Album picks are saved as new
		// UUID JPEGs in imageDir, plus a local copy. Camera shots are either kept as they are (new
		// camera) or watermarked and overwritten in place.
		DebugLog.log(logTag,"afterCamera start");
		if(data==null) return;
		// Unboxes requestCode, so setData must have run before this is called.
		if(viewId==requestCode){
			if(resultCode == Activity.RESULT_OK) {//返回结果为RESULT_OK
				new Thread(new Runnable() {
					@Override
					public void run() {
						try{
							// Both camera activities and the album picker are expected to return
							// their paths under this key.
							final ArrayList<String> result = data.getStringArrayListExtra("RESULT_DATA");
							
							// A missing or empty result list ends the work before any refresh is
							// posted.
							if(result==null||result.isEmpty()) return;
							for(String path:result)
							{
								DebugLog.log(logTag,"图片解析路径:"+path);
								File imgFile=null;
								if(awaitingResult){//从相册选择的图片，压缩后保存
									// The album image is decoded with the same imageArea bound as
									// camera shots, so a picked photo is downscaled before it is
									// re-encoded.
									Bitmap bitmap=ImageHelper.getBitmapFromFile(path,-1,imageArea);
									if (bitmap==null)	{
										CommonTools.alertError(context, "解析图片异常！");
										continue;
									}
									//保存图片
									imgFile=saveCameraBitmap(bitmap);
									//保存到本地
									saveLocalImage(bitmap,imgFile.getName());
								}else{
									Bitmap bitmap=ImageHelper.getBitmapFromFile(path,-1,imageArea);//读出来的图片只可能为修改大小以后的
									if (bitmap==null)	{
										CommonTools.alertError(context, "解析图片异常！");
										continue;
									}
									if(useNewCamera){
										// The bitmap above was decoded only to check that the file
										// is readable; the new camera's file is used as it is.
										imgFile = new File(path);
									}else{
										imgFile=processAndSave(path,bitmap);
									}
									// A failed processAndSave returns null, which lands here and
									// skips the image without touching the lists.
									if(imgFile==null||!imgFile.exists()){//创建图片失败
										DebugLog.log(logTag,"图片丢失");
										CommonTools.alertError(context, "图片丢失:"+path);
										continue;
									}
								}
								
								// Final copies are needed because the posted Runnable captures
								// these values.
								final File addedFile=imgFile;
								// elapsedRealtime counts from boot and ignores wall-clock changes;
								// checkImageTime compares against it.
								final long takeTime=SystemClock.elapsedRealtime();
								// The lists are changed on the UI thread, where the adapter reads
								// them.
								post(new Runnable() {
									@Override
									public void run() {
										fileList.add(addedFile);
										//可更新时插入到两个占位符之前
										if(canUpdate) refList.add(refList.size()-2,addedFile.getPath());
										else refList.add(addedFile.getPath());
										takeTimeList.add(takeTime);
										currentCount++;
									}
								});
							}
							
							// Posted after every per-image post, so it runs after them and the
							// refresh sees all additions.
							post(new Runnable() {
								
								@Override
								public void run() {
									setImageAdapter();
								}
							});
						}catch(Exception e){
							// An exception stops the remaining paths, but additions that were
							// already posted are still applied.
							DebugLog.log(logTag, "Exception:"+e.toString());
							e.printStackTrace();
						}
						
					}
				}).start();
			}
		}	
	}
	
	public boolean checkImageTime(){//检查图片合法性：所有图片都是在5分钟之内拍的。
		// Assumes takeTimeList is oldest first; lineTime is now minus 300000 ms.
		boolean rtn=true;
		long currentTime=SystemClock.elapsedRealtime();
		long lineTime=currentTime - 1000*60*5;
		
		// Passes when nothing was taken or the oldest shot is newer than the line.
		if(takeTimeList.isEmpty()||(long)takeTimeList.get(0)>lineTime) return rtn;
		//第一个拍摄时间不对：判断所有超时的图片
		List<Integer> deleteIndex=new ArrayList<Integer>();
		// Collects the leading expired indexes and stops at the first fresh one, e.g. ages of 400
		// s, 350 s and 10 s give indexes [0, 1].
		for(int i=0;i<takeTimeList.size();i++){
			long timeTake=(long)takeTimeList.get(i);
			if(timeTake<lineTime) deleteIndex.add(i);
			else break;
		}
		// Reached when the oldest time equals lineTime exactly: it is neither newer nor older, so
		// nothing is collected and the check passes.
		if(deleteIndex.isEmpty()) return rtn;
		
		rtn=false;//有超时照片，返回false,并且删除这些照片。
		// Returns false at once; the images are deleted only later, from the dialog's Runnable.
		confirmExpiredImages(deleteIndex);
		return rtn;
	}
	
	public void clear(boolean deleteLocal){
		// imageDir itself is deleted, so the old-camera path reports an init failure in
		// startCamera until setData recreates it.
		deleteAllImage(deleteLocal);
		this.refList.clear();
		this.takeTimeList.clear();
		this.fileList.clear();
		this.currentCount=0;
		// The trailing nulls are restored so the add and delete buttons reappear.
		if(canUpdate){//添加两个占位符。
			this.refList.add(null);
			this.refList.add(null);
		}
		setImageAdapter();
	}
	
	/**
	 * Deletes the files and imageDir only; cached bitmaps, imgMap and the lists are not updated.
	 */
	public void deleteAllImage()
	{
		DebugLog.log(logTag,"deleteAllImage");
		if(imageDir==null) return;
		File[] files = imageDir.listFiles();
		if (files != null&&files.length>0) {
			for(int i=0;i<files.length;i++){
				FileUtils.deleteFile(files[i]);
			}
		}
		FileUtils.deleteFile(imageDir);
	}

	public void deleteAllImage(boolean deleteLocal)
	{
		DebugLog.log(logTag, "deleteAllImage");
		if (imageDir == null)
			return;
		File[] files = imageDir.listFiles();
		if (files != null && files.length > 0)
		{
			for (int i = 0; i < files.length; i++)
			{
				// Unlike the no-argument version, this goes through deleteImageFile, so the cache
				// and imgMap entries go too, and local copies when deleteLocal is set.
				deleteImageFile(files[i], deleteLocal);
			}
		}
		FileUtils.deleteFile(imageDir);
	}

	
	/**
	 * Empties and removes downloadPath, which holds downloaded images and defaults to
	 * TEMP_IMAGE_DIR.
	 */
	public void deleteTempShowImage()
	{
		DebugLog.log(logTag,"deleteTempShowImage");
		if(downloadPath!=null){
			File dir=new File(downloadPath);
			FileUtils.emptyDirFiles(dir);
			FileUtils.deleteFile(dir);
		}
	}
	
	public File[] getAllFileList(){
		// Returns a new array, so changes to it do not reach the view.
		return fileList.toArray(new File[fileList.size()]);
	}

	public List<File> getAllFileList1(){
		// Returns the live list; changes made through it change what the view reports and deletes.
		return fileList;
	}

	/**
	 * Joins the names without extension using commas, e.g. a.jpg and b.jpg give "a,b"; the final
	 * comma is removed, and no files give "".
	 */
	public String getAllFileNameList(){
		File[] files=getAllFileList();
		if(files==null||files.length==0) return "";
		StringBuilder builder=new StringBuilder();
		for(File imgFile:files){
			builder.append(FileUtils.getSimpleName(imgFile.getName()));
			builder.append(",");
		}
		builder.deleteCharAt(builder.length()-1);
		return builder.toString();
	}
	
	public String getDownloadSavePath()
	{
		return downloadPath;
	}
	
	
	/**
	 * Lists what is actually on disk in imageDir, independent of fileList; null when imageDir is
	 * null or cannot be listed.
	 */
	public File[] getNewFileList()
	{
		if (imageDir == null)
			return null;

		return imageDir.listFiles();
	}

	public String getNewFileNameList()
	{
		File[] files = getNewFileList();
		if (files == null || files.length == 0)
			return "";
		StringBuilder builder = new StringBuilder();
		for (File imgFile : files)
		{
			builder.append(FileUtils.getSimpleName(imgFile.getName()));
			builder.append(",");
		}
		builder.deleteCharAt(builder.length() - 1);
		return builder.toString();
	}
	
	public int getViewId()
	{
		// Unboxes requestCode, so this fails if setData has not run.
		return requestCode;
	}

	public String getWaterPattern()
	{
		return waterPattern;
	}
	
	public boolean isEmpty(){
		List<File> list=getAllFileList1();
		return list==null || list.isEmpty();
	}

	public boolean isNeedLocateInfo()
	{
		return needLocateInfo;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);
		// The camera is started only after setData has set requestCode; pendingAutoTake is cleared
		// first so later layout passes do not start it again.
		if(autoTakeImg&&pendingAutoTake)
		{
			if(requestCode!=null){
				pendingAutoTake=false;
				awaitingResult=false;
				startCamera();//点击摄像
			}
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		DebugLog.log(logTag, "onRestoreInstanceState");
		// The cast assumes the state came from this class's onSaveInstanceState.
		CommonSavedState mystate = (CommonSavedState) state;
		super.onRestoreInstanceState(mystate.getSuperState());
		restoreInstanceState(mystate);
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		DebugLog.log(logTag, "onSaveInstanceState");
		Parcelable superState = super.onSaveInstanceState();
		CommonSavedState state = new CommonSavedState(superState);
		saveInstanceState(state);
		return state;
	}

	public void restoreInstanceState(CommonSavedState state){
		this.refList.clear();
		this.takeTimeList.clear();
		this.fileList.clear();
		
		// takeTimeList keeps the saved elapsedRealtime values, so checkImageTime still measures
		// from the original capture times.
		refList=(List)state.getValue("imgReferenceList");
		takeTimeList=(List)state.getValue("imgTakeTimeList");
		// Placeholder nulls are skipped. Every path gets a fileList entry, even when its file is
		// gone, so the lists stay parallel.
		for(int i=0;i<this.refList.size();i++){
			String path=(String)this.refList.get(i);
			if(path==null) continue;
			
			File file=new File(path);
			fileList.add(file);
		}
		// Counts only real paths, since the trailing nulls were skipped above.
		this.currentCount=fileList.size();
		setImageAdapter();
	}
	
	/**
	 * Only paths and times are saved; fileList is rebuilt from the paths, while requestCode and
	 * imageDir must come from setData again.
	 */
	public void saveInstanceState(CommonSavedState state){
		state.putValue("imgReferenceList", refList);
		state.putValue("imgTakeTimeList", takeTimeList);
	}

	/**
	 * Writes the bitmap as a new random-UUID JPEG in imageDir and caches it under that path, so
	 * the grid does not decode it again; returns null without a usable imageDir.
	 */
	private File saveCameraBitmap(Bitmap bitmap) throws IOException{
		String imageFileName="";
		File imgFile = null;
		if(imageDir == null) {
			CommonTools.alertError(context, "SD卡不可用，请检查SD卡！");
			return null;
		}
		imageFileName=StringUtils.getRandomUUID();
		if(!imageDir.exists()) imageDir.mkdirs();
		String uuidFilePath=imageDir.getAbsolutePath()+"/"+imageFileName+".jpg";
		
		imgFile=new File(uuidFilePath);//图片拍出的存储路径
		OutputStream fos = new BufferedOutputStream(new FileOutputStream(imgFile));
		boolean compressSuccess=bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, fos);
		DebugLog.log(logTag, "afterCamera compress succ "+compressSuccess+",quality "+imageQuality+",dest size "+imgFile.length());
		cache.addBitmapToMemoryCache(uuidFilePath, bitmap);
		
		fos.close();
		return imgFile;
	}
	
	private File processAndSave(String localPath,Bitmap bitmap){
		// Builds the watermark text as comma-joined parts: time, then address, then otherText.
		// Time T, address A and text O give "T,A,O". With the time turned off the result starts
		// with a comma, e.g. ",A".
		String textMark="";
		String curTimeStr="";
		if(needTime&&needTimeText)
		{
			if (TextUtils.isEmpty(waterPattern))
			{
				// Normalizes the preference pattern: "nn" becomes month and "hh" becomes 24-hour
				// "HH"; the change is kept in the field.
				if (timePattern.contains("nn"))
				{
					timePattern = timePattern.replace("nn", "MM");
				}
				if (timePattern.contains("hh"))
				{
					timePattern = timePattern.replace("hh", "HH");
				}
			} else
			{
				// A set waterPattern overwrites the timePattern field, so it stays in effect for
				// later photos even if waterPattern is cleared later.
				timePattern = waterPattern;
			}
			// The time comes from NetTimeUtil rather than the device clock.
			curTimeStr=DateUtils.getDateStrWithPattern(NetTimeUtil.getNetTimeWithLogin(), timePattern);
			textMark=curTimeStr;
		}
		String locateStr="";
		if(needLocateInfo&&useLocateText)//需要图片上加地址信息的
		{
			LocationInfo locationInfo = LocateManager.INSTANCE.getLastLocation();
			if(locationInfo!=null)
			{
				locateStr=locationInfo.getAddress();
				if(locateStr!=null)
				{
					textMark += "," + locateStr;
				}
			}
		}
		if(drawOtherText&&!TextUtils.isEmpty(otherText)){
			textMark+=","+otherText;
		}
		int textHeight=0;
		// Text is drawn if either the composed mark or the custom sign is non-empty; the returned
		// text height is then passed on to the picture watermark.
		if(!TextUtils.isEmpty(textMark)||!TextUtils.isEmpty(customSign)){
			// The preference stores the colour as hex without '#', e.g. the default FF0000 becomes
			// "#FF0000".
			ImageHelper.WatermarkResult result=ImageHelper.markImageWithText(bitmap,textMark,customSign,Color.parseColor("#"+watermarkColor));
			bitmap = result.getImage();
			textHeight  = result.getTextHeight();
		}
		
		if(needWatermarkImage){//如果有图片水印
			bitmap=ImageHelper.markImageByPic(bitmap, DrawableRes.watermark, textHeight);
		}
		DebugLog.log(logTag,"afterCamera decode success");
		File imgFile =null;
				
		try
		{
			// Overwrites the camera's original file with the watermarked version.
			imgFile = new File(localPath);
			OutputStream fos = new BufferedOutputStream(new FileOutputStream(imgFile));
			boolean compressSuccess=bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, fos);
			DebugLog.log(logTag,"afterCamera compress succ "+compressSuccess+",quality "+imageQuality+",dest size "+imgFile.length());
			cache.addBitmapToMemoryCache(localPath, bitmap);
			fos.close();
			// Either the DCIM copy or the local-folder copy is made, never both.
			if(saveToDcim){
				saveToDcimFolder(context,bitmap);
			}else{
				copyToLocal(imgFile);
			}
			return imgFile;
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
		return null;
	}
	
	/**
	 * noDeleteLocal takes precedence over saveLocal; with neither set nothing is written. The
	 * bitmap is re-encoded at imageQuality under the given name.
	 */
	private void saveLocalImage(Bitmap bitmap,String fileName)throws IOException
	{
		String localPath="";
		if(noDeleteLocal){
			localPath=noDeleteSavePath+File.separator+fileName;
			File imgFile=new File(localPath);
			OutputStream fos = new BufferedOutputStream(new FileOutputStream(imgFile));
			boolean saveSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, fos);
			if (saveSuccess)
			{
				DebugLog.log(logTag, "本地存储图片(不删除)成功：" + localPath);
			} else
			{
				DebugLog.log(logTag, "本地存储图片(不删除)失败：" + localPath);
			}
			fos.close();
		}else if(saveLocal){
			localPath=localSavePath+File.separator+fileName;
			File imgFile=new File(localPath);
			OutputStream fos = new BufferedOutputStream(new FileOutputStream(imgFile));
			boolean saveSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, fos);
			if(saveSuccess){
				DebugLog.log(logTag, "本地存储图片成功：" + localPath);
			}else{
				DebugLog.log(logTag, "本地存储图片失败：" + localPath);
			}
			fos.close();
		}
	}
	
	/**
	 * Same precedence as saveLocalImage, but the already written file is copied as it is instead
	 * of being re-encoded.
	 */
	private void copyToLocal(File src){
		String fileName=src.getName();
		if(noDeleteLocal){
			String localPath=noDeleteSavePath+File.separator+fileName;
			FileUtils.copyFile(src, new File(localPath));
		}else if(saveLocal){
			String localPath=localSavePath+File.separator+fileName;
			FileUtils.copyFile(src, new File(localPath));
		}
	}
	
	/**
     * 保存到相册
     */
    private void saveToDcimFolder(Context context, Bitmap bm) {
        // A null return leaves the photo only in imageDir.
        File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM); // 直接存到公共目录
        
        if(fileDir==null){
        	return;
        }
        // The sub-folder is the no-delete directory name, or a fixed default when none is set.
        String dir=TextUtils.isEmpty(noDeleteDirName)?"Wqgj":noDeleteDirName;
        fileDir = new File(fileDir,dir);
        if (!fileDir.exists()) {
        	fileDir.mkdirs();
        }

        String fileName = "IMG_"+CommonTools.createFileName()+".jpg";
        File file = new File(fileDir, fileName);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // The bitmap is encoded at quality 100 here, not at imageQuality.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The media-scan broadcast lets gallery apps index the new file; it is sent even when
        // writing failed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }


	private void confirmExpiredImages(final List indexes){
		// Shows the timeout message and deletes the expired images in its Runnable.
		BaseActivity.showAlertDialog(context, null, "签到超时，请重拍部分照片", false, new Runnable(){

			@Override
            public void run(){
				// Ascending indexes from checkImageTime are removed from the highest down, so
				// earlier removals do not shift the ones still to come.
				for(int i=indexes.size()-1;i>=0;i--){//从后往前删除，避免下标错位
					int index=(int)indexes.get(i);
					File imgFile=fileList.get(index);
					deleteImageFile(imgFile,true);
					
					fileList.remove(index);
					refList.remove(index);
					takeTimeList.remove(index);
					currentCount--;
				}
				if(fileList.size()==0 ) deleteMode=false;
				setImageAdapter();
            }
		});
	}

	public void setAutoTakeimg(boolean autoTakeImg){
		this.autoTakeImg=autoTakeImg;
	}

	public void setCanSelectImg(boolean canSelectImg){
		this.canSelectImg=canSelectImg;
	}

	/**
	 * Adds the two trailing nulls only if the last entry is not already null, so repeated calls do
	 * not stack them; disabling removes up to two trailing nulls.
	 */
	public void setCanUpdate(boolean canUpdate){
		this.canUpdate=canUpdate;
		if(canUpdate){//末尾没有占位符时添加两个占位符。
			if(!refList.isEmpty()){
				if(refList.get(refList.size()-1)!=null){
					refList.add(null);
					refList.add(null);
				}
			}else{
				refList.add(null);
				refList.add(null);
			}
		}else{//移除末尾的占位符。
			for(int i=0;i<2;i++){
				if(!refList.isEmpty()&&refList.get(refList.size()-1)==null){
					refList.remove(refList.size()-1);
				}
			}
		}
		if(adapter!=null) adapter.notifyDataSetChanged();
	}

	/**
	 * 设置图片所属表格id，并初始化图片目录
	 * @param viewId
	 */
	public void setData(int viewId){
		// Resets the lists but leaves files already in the directory on disk; ids that differ get
		// separate folders under the external files dir's ImageOperateView folder.
		DebugLog.log(logTag,"setData");
		requestCode=viewId;
		fileList.clear();
		refList.clear();
		takeTimeList.clear();
		if(canUpdate) {
			refList.add(null);
			refList.add(null);
		}
		File extFile=context.getExternalFilesDir("ImageOperateView");
		if (extFile==null){
			CommonTools.alertError(context, "SD卡不可用，请检查SD卡！");
		}else{
			String imageDirPath=extFile.getPath()+File.separator+requestCode;
			imageDir=new File(imageDirPath);//每张保存的图片放在自己单独的目录中
			if(!imageDir.exists()) imageDir.mkdirs();
		}
		setImageAdapter();
	}
	public void setDescribeInfo(String info){
		if(StringUtils.isEmpty(info)) return;
		describeView.setVisibility(View.VISIBLE);
		describeView.setText(info);
	}

	/**
	 * url is a prefix; showImgs appends each missing file's name to it.
	 */
	public void setDownloadParam(String url,String path){
		this.downloadUrl=url;
		if(TextUtils.isEmpty(path)) this.downloadPath = TEMP_IMAGE_DIR;
		else this.downloadPath=path;
		
		File saveDir=new File(downloadPath);
		if(!saveDir.exists()) saveDir.mkdirs();
	}
	
	public void setDrawOtherText(boolean drawOtherText,String otherText){
		this.drawOtherText=drawOtherText;
		this.otherText=otherText;
	}
	
	/**
	 * The first call creates the adapter and binds it to the grid; later calls only ask it to
	 * redraw.
	 */
	public void setImageAdapter(){
		if(adapter==null){
			adapter=new ImageAdapter(context);
			gridView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}

	public void setLocalSaveParam(boolean localSave,String saveDirName){
		this.saveLocal=localSave;
		if(!StringUtils.isEmpty(saveDirName)){
			// "(root)" selects a showImages folder at the storage root, other names a folder under
			// PHOTOS_ROOT_DIR, and an empty name keeps the current path; the folder is created
			// even if localSave is false.
			if(saveDirName.equals("(root)")){
				this.localSavePath=CommonTools.getSDPath()+"/showImages/";
			}else this.localSavePath=PHOTOS_ROOT_DIR+saveDirName;
		}
		File saveDir=new File(this.localSavePath);
		if(!saveDir.exists()) saveDir.mkdirs();
	}

	/**
	 * Zero or less disables the limit; otherwise the add button blocks once currentCount reaches
	 * it.
	 */
	public void setMaxImgCount(int maxCount){
		this.maxCount=maxCount;
	}
	
	public void setNeedLocateInfo(boolean needLocateInfo)
	{
		this.needLocateInfo = needLocateInfo;
	}
	
	public void setNeedTimeInfo(boolean needTime){
		this.needTime=needTime;
	}
	public void setNoDeleteLocalSaveParam(String noDelLocalSaveDir){
		// A non-empty name turns the mode on and is also used as the DCIM sub-folder; an empty one
		// turns it off.
		if(!StringUtils.isEmpty(noDelLocalSaveDir)){
			this.noDeleteLocal=true;
			this.noDeleteDirName=noDelLocalSaveDir;
			this.noDeleteSavePath=CommonTools.getSDPath()+"/wqgj/"+noDelLocalSaveDir;
			File localDir=new File(this.noDeleteSavePath);
			if(!localDir.exists()) localDir.mkdirs();
		}else noDeleteLocal=false;
	}
	
	public void setSaveToDCIM(boolean saveToDcim){
		this.saveToDcim = saveToDcim;
	}
	
	public void setUseFrontCamera(boolean useFrontCamera){
		this.useFrontCamera=useFrontCamera;
	}
	
	public void setUseNewCamera(boolean useNewCamera)
	{
		this.useNewCamera = useNewCamera;
	}

	/**
	 * Takes effect in the next processAndSave, where it replaces timePattern.
	 */
	public void setWaterPattern(String timePattern){
		this.waterPattern=timePattern;
	}
	
	
	/**
	 * Replaces imgMap with the argument. Each file that is not on disk is downloaded from
	 * downloadUrl plus its name into downloadPath, and files still missing are skipped. Any
	 * exception empties the lists again.
	 */
	public void showImgs(final Map<String,File> files){
		if(files==null) return;
		this.imgMap=files;
		fileList.clear();
		refList.clear();
		takeTimeList.clear();
		if(canUpdate){
			refList.add(null);
			refList.add(null);
		}
		new Thread(new Runnable(){

			@Override
            public void run() {
				try{
					// Images appear in the map's value iteration order.
					for(File imgFile:files.values()){
						if(!imgFile.exists()){
							String fileName=imgFile.getName();
							String tempPath=FileDownloader.download(Uri.parse(downloadUrl+fileName), downloadPath, fileName);
							if(tempPath!=null) {imgFile=new File(tempPath);
							
							}
						}
						if(imgFile.exists()) {
							fileList.add(imgFile);
							addToList(imgFile);
							takeTimeList.add(SystemClock.elapsedRealtime());
						}
					}
				}catch(Exception e){
					
					fileList.clear();
					refList.clear();
					takeTimeList.clear();
					if(canUpdate){
						refList.add(null);
						refList.add(null);
					}
					e.printStackTrace();
				}
				// handler was created with the view, so the refresh and the count update run on
				// that thread.
				handler.post(new Runnable(){

					@Override
                    public void run() {
						setImageAdapter();
						currentCount=fileList.size();
                    }
					
				});
            }
			
		}).start();
	}
	
	/**
	 * 显示指定目录下的文件
	 * 图形文件名字中不含扩展名.jpg
	 * @param temp	文件目录
	 * @param filesStr	文件名字符串。以逗号分隔。例如：a,b
	 */
	public void showLocalImages(File temp,final String filesStr){
		// Names come without the .jpg extension and are looked up in the given directory; missing
		// files are skipped.
		if(StringUtils.isEmpty(filesStr)) return;
		final File baseDir=temp;
		refList.clear();
		fileList.clear();
		takeTimeList.clear();
		if(canUpdate){
			refList.add(null);
			refList.add(null);
		}
		new Thread(new Runnable(){

			@Override
            public void run() {
				try{
					
					String[] names=filesStr.split(",");
					for(String fileName:names){
						File imgFile=new File(baseDir,fileName+".jpg");
						if(imgFile.exists()) {
							fileList.add(imgFile);
							addToList(imgFile);
							takeTimeList.add(SystemClock.elapsedRealtime());
						}
					}
				}catch(Exception e){
					fileList.clear();
					refList.clear();
					takeTimeList.clear();
					if(canUpdate){
						refList.add(null);
						refList.add(null);
					}
					e.printStackTrace();
				}
				handler.post(new Runnable(){

					@Override
                    public void run() {
						setImageAdapter();
						currentCount=fileList.size();
                    }
					
				});
            }
			
		}).start();
	}
	
	
	/**
	 * Same comma-joined, extension-less format as the instance version, for any array.
	 */
	public static  String getAllFileNameList(File[] files){
		if(files==null||files.length==0) return "";
		StringBuilder builder=new StringBuilder();
		for(File imgFile:files){
			builder.append(FileUtils.getSimpleName(imgFile.getName()));
			builder.append(",");
		}
		builder.deleteCharAt(builder.length()-1);
		return builder.toString();
	}

	public static String getAllFileNameList(List<File> list){
		if(list==null||list.isEmpty()) return "";
		StringBuilder builder=new StringBuilder();
		for(File imgFile:list){
			builder.append(FileUtils.getSimpleName(imgFile.getName()));
			builder.append(",");
		}
		builder.deleteCharAt(builder.length()-1);
		return builder.toString();
	}
	
	/**
	 * Downloads <base>/<id>.jpg for each comma-separated id into downloadPath; the base URL comes
	 * from the sp_base_image_url preference, and a download that returns null skips its id.
	 */
	public void showNormalNetImgs(final String filesStr){
		if(StringUtils.isEmpty(filesStr)) return;
		refList.clear();
		fileList.clear();
		takeTimeList.clear();
		if(canUpdate){
			refList.add(null);
			refList.add(null);
		}
		new Thread(new Runnable(){

			@Override
            public void run() {
				String[] picIds=filesStr.split(",");
				String prefixPicPath=prefs.getString("sp_base_image_url", "");
				
				for(String picId:picIds){
					String temppath=FileDownloader.download(prefixPicPath+"/"+picId+".jpg", downloadPath, picId+".jpg");
					if(temppath!=null) {
						File imgFile=new File(temppath);
						if(imgFile.exists()){
							fileList.add(imgFile);
							addToList(imgFile);
							takeTimeList.add(SystemClock.elapsedRealtime());
						}
					}
				}
				handler.post(new Runnable(){

					@Override
                    public void run() {
						setImageAdapter();
						currentCount=fileList.size();
                    }
					
				});
            }
			
		}).start();
	}
	/**
	 * One cell per refList entry; when editable, the last cell is the delete-mode button and the
	 * one before it is the add button.
	 */
	private class ImageAdapter extends BaseAdapter
	{
		private LayoutInflater inflater=null;
		
		public ImageAdapter(Context context){
			inflater=LayoutInflater.from(context);
		}
		
		@Override
		public int getCount()
		{
			return refList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return refList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent)
		{
			ViewHolder holder=null;
			if(view==null){
				view=inflater.inflate(LayoutRes.image_operate_item, null);
				holder=new ViewHolder();
				holder.imageView=(ImageView)view.findViewById(IdRes.item_image);
				holder.badgeView=(ImageView)view.findViewById(IdRes.item_delete);
				
				view.setTag(holder);
			}else{
				holder=(ViewHolder)view.getTag();
			}
			
			// refList.size()>2 means at least one image besides the two nulls; otherwise the
			// delete button stays hidden.
			if(position==this.getCount()-1&&canUpdate){//进入删除模式按钮
				holder.imageView.setImageResource(DrawableRes.delete_images);
				if(refList.size()>2){//有了一张以上的图片。
					if(deleteMode) view.setVisibility(View.INVISIBLE);
					else {
						view.setVisibility(View.VISIBLE);
						holder.badgeView.setVisibility(View.INVISIBLE);
					}
					
					holder.imageView.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v)
						{
							deleteMode=true;
							ImageAdapter.this.notifyDataSetChanged();
						}
					});
				}else{//一个照片也没有的。
					view.setVisibility(View.INVISIBLE);
				}
				// Recycled views may carry an image cell's long-press listener, so it is cleared
				// on button cells.
				holder.imageView.setOnLongClickListener(null);
			}else if(position==this.getCount()-2&&canUpdate){//添加图片按钮
				holder.imageView.setImageResource(DrawableRes.add_image);
				if(deleteMode) view.setVisibility(View.INVISIBLE);
				else {
					view.setVisibility(View.VISIBLE);
					holder.badgeView.setVisibility(View.INVISIBLE);
				}
				
				holder.imageView.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View arg0)
					{
						//是否超过最大张数要求。
						if(maxCount>0){
							// With maxCount 3 and 3 images, 3+1>3 blocks the add.
							if(currentCount+1>maxCount){
								CommonTools.alert(context, "图片数量不能超过"+maxCount+"张", 2);
								return;
							}
						}
						if(canSelectImg){
							showSourceChoice();
						}else{
							awaitingResult=false;
							startCamera();//点击摄像
						}
					}
				});
				holder.imageView.setOnLongClickListener(null);
			}else{
				// Visibility is reset because a recycled view may have been hidden as a button
				// cell.
				view.setVisibility(View.VISIBLE);
				if(deleteMode){
					holder.badgeView.setVisibility(View.VISIBLE);
				}else{
					holder.badgeView.setVisibility(View.INVISIBLE);
				}
				holder.imageView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if(deleteMode){//删除模式
							// position is fixed when the cell is bound; removeImage rebinds all
							// cells, so positions stay current.
							removeImage(position);
						}else{//显示图片的大图
							Intent intent = new Intent(context,
									ZoomableImgShowActivity.class);
							List imgList=new ArrayList();
							// The trailing nulls are dropped; since they come after the images,
							// position still points to the same image in imgList.
							for(Object item:refList){
								if(item==null) continue;
								imgList.add(item);
							}
							
							DataInfo di=new DataInfo();
							di.setList(imgList);
							intent.putExtra("imgpaths", di);
							intent.putExtra("defaultShowNum", position);
							context.startActivity(intent);
						}
					}
					
				});
				if(canUpdate){
					holder.imageView.setOnLongClickListener(new OnLongClickListener(){

						@Override
						public boolean onLongClick(View arg0)
						{
							if(!deleteMode){
								deleteMode=true;//进入删除模式；
								ImageAdapter.this.notifyDataSetChanged();
							}
							return true;
						}
						
					});
				}
				String imgPath=(String)refList.get(position);
				// Looks up the cache by the refList path; on a miss it decodes the fileList file
				// and caches it under the absolute path.
				Bitmap bitmap=cache.getBitmapFromMemoryCache(imgPath);
				if(bitmap==null){
					String realPath=fileList.get(position).getAbsolutePath();
					bitmap=BitmapFactory.decodeFile(realPath);
					cache.addBitmapToMemoryCache(realPath, bitmap);
				}
				holder.imageView.setImageBitmap(bitmap);
			}
			
			return view;
		}
		
		private class ViewHolder{
			public ImageView imageView;
			public ImageView badgeView;
		}
	}
	
	private void showSourceChoice()
	{
		// The dialog is built once and reused on later taps.
		if(chooseDialog==null)
		{
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle("添加图片");
			//设置选择选项及其对应的事件。
			String[] choice=new String[]{"从相册选择","拍照"};
			builder.setItems(choice, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface arg0, int arg1)
				{
					
					switch (arg1)
					{
						case 0:
							awaitingResult=true;
							Intent intent = new Intent(context, PhotoWallActivity.class);
							// The picker receives the remaining allowance, e.g. max 5 with 2 taken
							// gives 3, or 0 when there is no limit.
							int count=0;
							if (maxCount > 0)
							{
								count = maxCount - currentCount;
							}
							intent.putExtra(PhotoWallActivity.EXTRA_MAX_COUNT, count);
							((Activity) context).startActivityForResult(intent, requestCode);
							break;
						case 1:
							awaitingResult=false;
							startCamera();//点击摄像
							break;
					}

				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface arg0, int arg1)
				{
					arg0.dismiss();
				}
			});
			chooseDialog=builder.show();
		}
		chooseDialog.show();
	}

	/**
	 * The context must be an Activity. The old camera writes into imageDir and gets the remaining
	 * count, with 0 meaning no limit.
	 */
	private void startCamera(){
		if(useNewCamera){
			startNewCamera();
			return;
		}
		
		if(imageDir==null) {
			CommonTools.alertError(context, "SD卡不可用，请检查SD卡！");
			return;
		}
		
		// clear and deleteAllImage remove imageDir, which leads here until setData runs again.
		if(!imageDir.exists()){
			CommonTools.alertError(context, "图片输出目录初始化失败！");
			return;
		}
		
		String output=imageDir.getPath();
		DebugLog.log(logTag, "图片输出目录:"+output); 

		//覆盖默认的摄像头界面，使用自己界面
		Intent intent = new Intent(context,
				CommonTakeImgActivity.class);
		intent.putExtra("output", output);
		intent.putExtra("EXTRA_ISOPENFRONT", useFrontCamera);
		
		int count=0;
		if(maxCount>0){
			count=maxCount-currentCount;
		}
		intent.putExtra("EXTRA_MAXCOUNT", count);
		try
		{
			((Activity) context).startActivityForResult(intent, requestCode);
		} catch (Exception e)
		{
			e.printStackTrace();
			DebugLog.logWhenException(logTag, "takeImage startActivityForResult error:" + requestCode, e);
		}
	}
	
	/**
	 * Does nothing when the view is read-only. The watermark flag is true only if time and address
	 * are both enabled in code and in preferences.
	 */
	private void startNewCamera(){
		if(!canUpdate) return;
		
		if(imageDir==null) {
			CommonTools.alertError(context, "SD卡不可用，请检查SD卡！");
			return;
		}

		awaitingResult=false;
		String output=imageDir.getPath();
		DebugLog.log(logTag, "图片输出路径:"+output);
		
		boolean isNeedWater = needTime&&needTimeText&&needLocateInfo&&useLocateText;

		Intent intent=CameraIntents.getCameraIntent((Activity)context,output);
		intent.putExtra("EXTRA_ISOPENFRONT", useFrontCamera);
		intent.putExtra("EXTRA_CAMERATYPE", 1);
		intent.putExtra("IS_NEED_WATER", isNeedWater);
		intent.putExtra("EXTRA_OTHER_TEXT", otherText);
		
		int count=0;
		if(maxCount>0){
			count=maxCount-currentCount;
		}
		intent.putExtra("EXTRA_MAXCOUNT", count);
		try{
			((Activity) context).startActivityForResult(intent, requestCode);
		}catch (Exception e){
			e.printStackTrace();
			DebugLog.logWhenException(logTag, "takeImage startActivityForResult error:" + requestCode);
		}
		
	}


	
}
