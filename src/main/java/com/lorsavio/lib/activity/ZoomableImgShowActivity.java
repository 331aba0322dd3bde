/*
 * Full-screen pager of zoomable images whose paths arrive in a DataInfo extra, with optional
 * deletion reported back to the caller. The static launchers pack paths, start page, delete flag
 * and optional path type into the intent. onCreate reads them, reserves one view slot per path and
 * builds the pager. Each page's PhotoView is stored in pageViews by position so page changes can
 * make only the current page zoomable. Local files decode synchronously through a memory cache;
 * other paths load in AsyncTasks through disk and memory caches. back() returns the deleted paths.
 */
package com.lorsavio.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.FileInfo;
import com.lorsavio.lib.view.zoomimage.HackyViewPager;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import app.util.FileUtils;
import image.cache.DiskCacheUtil;
import com.jakewharton.disklrucache.DiskLruCache;
import image.cache.MemoryCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ZoomableImgShowActivity extends BaseStatusActivity implements ViewPager.OnPageChangeListener
{
	/**
	 * One slot per entry of imagePaths, null until that page is instantiated; indexes must stay
	 * aligned with imagePaths.
	 */
	private ArrayList pageViews=new ArrayList();
	private HackyViewPager viewPager;
	private TextView indicatorText;
	/**
	 * Stands for the outer instance inside the anonymous and inner classes.
	 */
	private ZoomableImgShowActivity hostActivity=this;
	private List imagePaths=new ArrayList();
	private int currentPosition=0;
	/**
	 * Loads still running, so onDestroy can cancel them; each task removes itself once delivered.
	 */
	private Set loadTasks=new HashSet();
	private MemoryCache bitmapCache;
	private DiskLruCache diskCache;
	private boolean canDelete;
	/**
	 * Paths deleted in this session, returned as RESULT_DATA when leaving.
	 */
	private ArrayList deletedPaths=new ArrayList();
	/**
	 * 2 means local file paths (also the default when the extra is absent); 1 disables deletion;
	 * other values use the async cached load.
	 */
	private int pathType;

	public static void gotoThisAction2(Activity activity,List<String> filePaths,int defaultShowNum,boolean canDelete,Integer requestCode,int pathType)
	{
		if(filePaths!=null&&!filePaths.isEmpty())
		{
			Intent intent=new Intent(activity,ZoomableImgShowActivity.class);
			DataInfo dataInfo=new DataInfo(); 
			dataInfo.setList(filePaths);
			intent.putExtra("imgpaths", dataInfo);
			intent.putExtra("defaultShowNum", defaultShowNum);
			intent.putExtra("EXTRAKEY_CANDELETE", canDelete);
			intent.putExtra("pathType", pathType);
			try
			{
				if(canDelete)
				{
					// A null request code falls back to 8888, the code the other launchers use.
					if(requestCode==null)requestCode=8888;
					activity.startActivityForResult(intent, requestCode);
				}
				else
				{
					activity.startActivity(intent);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			} 
		}
	}
	
	public static void gotoThisAction(Activity activity,List<File> files,int defaultShowNum,boolean canDelete)
	{
		if(files!=null&&!files.isEmpty())
		{
			Intent intent=new Intent(activity,ZoomableImgShowActivity.class);
			List filePaths=new ArrayList();
			for(File f:files)
			{
				filePaths.add(f.getPath());
			}
			DataInfo dataInfo=new DataInfo(); 
			dataInfo.setList(filePaths);
			intent.putExtra("imgpaths", dataInfo);
			intent.putExtra("defaultShowNum", defaultShowNum);
			intent.putExtra("EXTRAKEY_CANDELETE", canDelete);
			if(canDelete)
			{
				// Deletable viewing needs a result, since back() reports the deleted paths through
				// setResult.
				activity.startActivityForResult(intent, 8888);
			}
			else
			{
				activity.startActivity(intent);
			}
		}
	} 
	public static void gotoThisAction2(Activity activity,List<FileInfo> files,int defaultShowNum,boolean canDelete)
	{
		if(files!=null&&!files.isEmpty())
		{
			Intent intent=new Intent(activity,ZoomableImgShowActivity.class);
			List filePaths=new ArrayList();
			for(FileInfo f:files)
			{
				filePaths.add(f.getFile().getPath());
			}
			DataInfo dataInfo=new DataInfo(); 
			dataInfo.setList(filePaths);
			intent.putExtra("imgpaths", dataInfo);
			intent.putExtra("defaultShowNum", defaultShowNum);
			intent.putExtra("EXTRAKEY_CANDELETE", canDelete);
			try
			{
				if(canDelete)
				{ 
					activity.startActivityForResult(intent, 8888);
				}
				else
				{
					activity.startActivity(intent);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}
	}
	public static void gotoThisAction(Context context,File file)
	{
		if(file==null)return;
		Intent intent=new Intent(context,ZoomableImgShowActivity.class);
		List filePaths=new ArrayList();
		filePaths.add(file.getPath());
		DataInfo dataInfo=new DataInfo(); 
		dataInfo.setList(filePaths);
		intent.putExtra("imgpaths", dataInfo); 
		// Passes no start page, delete flag or path type, so page 0, no deletion and type 2 apply.
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_zoomable_img_show);

		bitmapCache = MemoryCache.getInstance();
		// Disk cache named "zoomableImg" limited to 10 MiB, flushed in onPause.
		diskCache=DiskCacheUtil.getDiskLruCache(this, "zoomableImg", 10*1024*1024L);
		pathType=getIntent().getIntExtra("pathType", 2);
		canDelete=getIntent().getBooleanExtra("EXTRAKEY_CANDELETE", false);
		if(pathType==1)canDelete=false;
		DataInfo data=getIntent().getParcelableExtra("imgpaths");
		if (data != null)
			imagePaths = data.getList();
		
		// Nothing to show: the activity alerts an error and closes before any view setup.
		if(imagePaths==null||imagePaths.isEmpty())
		{
			CommonTools.alertError(this, "无展示图片！");
			back();
			return;
		}

		// Fills the slots with null so instantiateItem can replace by index.
		for (Object path : imagePaths)
			pageViews.add(null);

		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTasks != null) {
			for (Iterator it = loadTasks.iterator(); it.hasNext();) {
				BitmapLoadTask t = (BitmapLoadTask) it.next();
				// cancel(false) does not interrupt a running load; AsyncTask then calls
				// onCancelled instead of onPostExecute, so no image is set afterwards.
				t.cancel(false);
			}
		}
	}

	private void init() {
		viewPager = (HackyViewPager)findViewById(DrawableRes2.view_pager);
		indicatorText = (TextView)findViewById(DrawableRes2.page_indicator);
		ImageView deleteImageView=(ImageView)findViewById(DrawableRes2.delete_image);
		if(canDelete)deleteImageView.setVisibility(View.VISIBLE);
		viewPager.addOnPageChangeListener(hostActivity);
		// Runs before the delete listener is attached; the start page defaults to 0.
		showPage(getIntent().getIntExtra("defaultShowNum", 0)); 
		deleteImageView.setOnClickListener(new DebouncedClickListener()
		{ 
			@Override
			public void onNoDoubleClick(View v)
			{ 
				String item=(String) imagePaths.get(currentPosition);
				deletedPaths.add(item);
				FileUtils.deleteFile(new File(item));
				
				// Both lists drop the same index to stay aligned. Example: three images, deleting
				// index 2 leaves size 2, so currentPosition clamps to 1.
				imagePaths.remove(currentPosition);
				pageViews.remove(currentPosition);
				if(currentPosition>imagePaths.size()-1)currentPosition=imagePaths.size()-1;
				if(currentPosition<0)currentPosition=0;
				if(imagePaths.isEmpty())
				{
					// Deleting the last image closes the viewer, and back() reports all deleted
					// paths.
					back();
					return;
				}
				// Rebuilding the adapter makes the pager recreate its pages from the shortened
				// list.
				showPage(currentPosition);
			}
		});
	}

	private void loadImageInto(PhotoView imageView, String path) {
		Bitmap cache = bitmapCache.getBitmapFromMemoryCache(path);
		if(pathType==2)//file
		{
			if (cache == null) {
				// Local files decode on the calling thread at full size and are cached by path for
				// later pages.
				cache = BitmapFactory.decodeFile(path);
				bitmapCache.addBitmapToMemoryCache(path, cache);
			}
			imageView.setImageBitmap(cache); 
		}
		else
		{
			if (cache == null) {
				// The tag lets the finished task find this view by path inside the pager.
				imageView.setTag(path);
				imageView.setImageResource(DimenRes.loading_image);
				BitmapLoadTask task = new BitmapLoadTask();
				loadTasks.add(task);
				task.execute(new String[]{path});
			} else {
				imageView.setImageBitmap(cache);
			}
		}

		// Click to exit
		imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
			@Override
			public void onPhotoTap(ImageView view, float x, float y) {
				back();
			}
		});
	}

	/**
	 * A new adapter is set each time so the pager reloads its pages from the current lists.
	 * Example: position 0 with three images shows "1/3".
	 */
	private void showPage(int position) {
		int size = imagePaths.size();
		ImagePagerAdapter adapter = new ImagePagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position, false);
		indicatorText.setText((position + 1) + "/" + size);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	@Override
	public void onPageSelected(int position) {
		DebugLog.log("ZoomableImgShowActivity", "onPageSelected:"+position);
		// Turns off zoom on the page being left so only the selected page can zoom.
		if(currentPosition>=0&&pageViews.size()>currentPosition)
		{
			PhotoView zoomablePhotoView=(PhotoView)pageViews.get(currentPosition);
			if(zoomablePhotoView!=null)zoomablePhotoView.setZoomable(false);
		}
		currentPosition = position;
		updateIndicator();
		// The new page may not be instantiated yet; then its slot is null and nothing is enabled.
		if(pageViews.size()>position)
		{
			PhotoView zoomablePhotoView=(PhotoView)pageViews.get(position);
			if(zoomablePhotoView!=null)zoomablePhotoView.setZoomable(true);
		}
	}

	private void updateIndicator() {
		int size = imagePaths.size();
		indicatorText.setText((currentPosition + 1) + "/" + size);
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		DiskCacheUtil.fluchCache(diskCache);
	}
	
	@Override
	public void back() 
	{
		// The result is set only when something was deleted, so callers otherwise get the default
		// result.
		if(!deletedPaths.isEmpty())
		{
			Intent intent=new Intent();
			intent.putStringArrayListExtra("RESULT_DATA", deletedPaths);
			setResult(RESULT_OK, intent);
		}
		super.back();
	}

	private class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Removes the view from the container but leaves its slot in pageViews.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (position >= 0 && position < pageViews.size()) {
				View deprecatedView = (View) pageViews.get(position);
				container.removeView(deprecatedView);
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView imageView = new PhotoView(hostActivity);
			try {
				loadImageInto(imageView,(String) imagePaths.get(position));
				// Remove then add replaces the slot in place, keeping pageViews the same size.
				pageViews.remove(position);
				pageViews.add(position, imageView);
				container.addView(imageView);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return imageView;
		}
	}

	/**
	 * Raw AsyncTask whose parameter must be a String[] holding one path, as loadImageInto passes
	 * it, so the cast in doInBackground holds.
	 */
	private class BitmapLoadTask extends AsyncTask {
		private String path;

		protected Bitmap loadBitmap(String... params) {
			path = params[0];
			// Looks in the memory cache, then the disk cache, before fetching the path.
			Bitmap cache = DiskCacheUtil.getBitmapWithCache(path,diskCache, bitmapCache);
			return cache;
		}

		protected void deliverBitmap(Bitmap result) {
			super.onPostExecute(result);
			// Runs on the main thread; the view may have been destroyed meanwhile, in which case
			// nothing is set.
			PhotoView imageView = (PhotoView) viewPager.findViewWithTag(path);
			if (imageView != null && result != null) {
				imageView.setImageBitmap(result);
			}
			loadTasks.remove(this);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return loadBitmap((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverBitmap((Bitmap) result);
		}

	}
}
