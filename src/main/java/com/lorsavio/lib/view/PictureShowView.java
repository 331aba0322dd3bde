/*
 * Shows a cell's value text and a horizontal strip of its images, which load off the UI thread.
 * refreshImgUI shows the placeholder container and starts an ImageLoadThread. That thread uses
 * each name's locally saved file or downloads it into imgDir, then posts the result through
 * uiHandler. On success, setImageAdapter fills the scroll child and swaps the placeholder for the
 * scroll view. setData must run before refreshImgUI, because downloads need imgDir and only
 * setData sets it. loadGeneration lets only the latest load touch the views.
 */
package com.lorsavio.lib.view;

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

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ImgsShowViewCell;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.base.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.FileDownloader;
import app.util2.ImageHelper;

public class PictureShowView extends LinearLayout
{
	private TextView valueView;

	private HorizontalScrollView scrollView;

	private File imgDir;

	private Context context;

	private LinearLayout imgContainer;

	private String[] imgNames;

	private String value;

	private MyHorizontalScrollChildView scrollChild;

	private boolean modified;

	private int loadGeneration;

	private final String tag = "MyPictureShowView";

	private Handler uiHandler = new Handler();

	public PictureShowView(Context context)
	{
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews()
	{
		LayoutInflater.from(context).inflate(LayoutRes.picture_show_view, this);
		scrollChild = (MyHorizontalScrollChildView) findViewById(DrawableRes2.scroll_child);
		scrollView = (HorizontalScrollView) findViewById(DrawableRes2.scroll_view);
		imgContainer = (LinearLayout) findViewById(DrawableRes2.img_container);
		valueView = (TextView) findViewById(DrawableRes2.value_text);
	}

	private class ImageLoadThread extends Thread
	{
		/**
		 * Captures imgNames when the thread object is built on the caller's thread, so a later
		 * refreshImgUI that replaces the field doesn't change this load's list.
		 */
		private final String[] names = imgNames;

		/**
		 * Each new load bumps the shared counter when it is built. For example, two quick
		 * refreshImgUI calls get generations 1 and 2, so when load 1 finishes, its posted
		 * runnables see 1 != 2 and return without touching the views.
		 */
		private final int generation = ++loadGeneration;

		@Override
		public void run()
		{
			final List<File> images = new ArrayList<File>();
			boolean result = collectImages(names, images);
			if (result)
			{
				// Views are touched only on the thread whose looper uiHandler was bound to, the
				// thread that constructed this view.
				uiHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (generation != loadGeneration) return;
						setImageAdapter(images);
					}
				});
			}
			else
			{
				uiHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (generation != loadGeneration) return;
						CommonTools.alert(context, "程序异常，请联系管理员！", 2);
					}
				});
			}
		}
	}

	// Uses the locally saved copy of each image, otherwise downloads it into imgDir
	private boolean collectImages(String[] imgNames, List<File> images)
	{
		try
		{
			// Stops at the first name that can't be resolved, so a partial list is never reported
			// as success. The files gathered before the failure stay in images, but the caller
			// ignores them on false.
			for (String name : imgNames)
			{
				File file = new File(MyApplication.instance.rootPath + "photos/localsave/" + name + ".jpg");
				if (file.exists())
				{
					images.add(file);
					if (DebugLog.debugEnabled) DebugLog.log(tag, "imgPath:" + file.getAbsolutePath());
				}
				else
				{
					String url = name + ".jpg";
					String downloadPath = ImageHelper.getBizPicDownloadPath(context, name);
					if (StringUtils.isEmpty(downloadPath))
					{
						if (DebugLog.debugEnabled) DebugLog.log(tag, "请求图片下载地址出错：" + name);
						return false;
					}
					// If setData hasn't run, imgDir is null and this throws; the catch below turns
					// that into false.
					String outputPath = imgDir.getAbsolutePath();
					DebugLog.log(tag, "downloadPath:" + downloadPath);
					DebugLog.log(tag, "outputPath:" + outputPath);
					String path = FileDownloader.download(Uri.parse(downloadPath), outputPath, url);
					// A null path from the downloader fails the whole batch.
					if (path == null) return false;
					images.add(new File(path));
					if (DebugLog.debugEnabled) DebugLog.log(tag, "imgPath:" + path);
				}
			}
			return true;
		}
		catch (Exception e)
		{
			// Any exception thrown in the loop becomes false, so the thread posts the error alert
			// instead of crashing.
			e.printStackTrace();
			return false;
		}
	}

	private void setImageAdapter(List<File> images)
	{
		// An empty name array passes collectImages with no files, so it ends up here and shows the
		// no-images alert instead of an empty strip.
		if (images == null || images.isEmpty())
		{
			CommonTools.alert(context, "无图片信息", 2);
			return;
		}
		File[] imagefiles = images.toArray(new File[0]);
		PictureGridAdapter adapter = new PictureGridAdapter(context, this, imagefiles);
		scrollChild.setAdapter(adapter, MyHorizontalScrollChildView.MODE_DEFAULT_SIZE);
		imgContainer.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
	}

	public JSONArray getImgJsonArray()
	{
		return new JSONArray();
	}

	public void refreshImgUI(String[] imgNames)
	{
		imgContainer.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
		this.imgNames = imgNames;
		new ImageLoadThread().start();
	}

	public void setData(ImgsShowViewCell cell)
	{
		value = cell.getValue();
		modified = cell.isModified();
		imgDir = new File(MyApplication.instance.rootPath + "photos/localsave/");
		valueView.setText(value);
	}

	public void turnGone()
	{
		setVisibility(View.GONE);
	}

	public PictureShowView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private static class PictureGridAdapter extends BaseAdapter
	{

		private LayoutInflater inflater = null;

		private File[] files;

		private Context context;

		/**
		 * Read at bind time for the owner's modified flag; the adapter class is static, so the
		 * view has to be passed in.
		 */
		private PictureShowView owner;

		public PictureGridAdapter(Context ctx, PictureShowView owner, File[] files)
		{
			this.files = files;
			this.owner = owner;
			context = ctx;
			inflater = LayoutInflater.from(ctx);
		}

		@Override
		public int getCount()
		{
			return files.length;
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		private class ImageHolder
		{
			public ImageView imageView;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View view;
			final ImageHolder holder;

			// Inflates and caches the ImageView in a holder the first time, then reuses it from
			// the tag when a row is recycled.
			if (convertView == null)
			{
				holder = new ImageHolder();
				convertView = inflater.inflate(LayoutRes.picture_item, null);
				holder.imageView = (ImageView) convertView.findViewById(DrawableRes2.item_image);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ImageHolder) convertView.getTag();
			}
			view = convertView;
			Uri uri = Uri.fromFile(files[position]);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 按控件大小缩放
			holder.imageView.setImageURI(uri);
			if (owner.modified)
			{
				holder.imageView.setOnLongClickListener(new OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View v)
					{
						return false;
					}
				});
			}
			holder.imageView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Sends every file path plus the tapped position, so the zoom screen opens on
					// the tapped image and can still page through all of them. For example,
					// tapping the third image sends defaultShowNum 2.
					Intent intent = new Intent(context, ZoomableImgShowActivity.class);
					List<String> allfile = new ArrayList<String>();
					for (File file : files)
					{
						allfile.add(file.getAbsolutePath());
					}
					DataInfo datainfo = new DataInfo();
					datainfo.setList(allfile);
					intent.putExtra("imgpaths", datainfo);
					intent.putExtra("defaultShowNum", position);
					context.startActivity(intent);
				}
			});
			return view;
		}
	}
}
