/*
 * Full-size carousel that shows a ViewPager of images with a title and a row of position dots laid
 * over its bottom edge. It starts with one bundled image linked to an asset page. A background
 * thread then updates t_get_important_news, reads its three newest rows, downloads their pictures
 * and posts a pager rebuild back through handler. Tapping an image opens ImageNewsActivity with
 * that image's content description as the url. The owner must call onStart and onStop, which start
 * and stop a five-second auto-advance loop driven by autoSlideHandler.
 */
package com.lorsavio.lib.core.menu.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.core.activity.ImageNewsActivity;
import com.lorsavio.lib.view.CommonImageView;

import app.business.DataMgr;
import app.resid.ColorResourceIds;
import app.resid.DimenIds;
import app.util.DebugLog;
import app.util.DensityUtil;
import app.util2.FileDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 起始页图片自动轮播控件
 * 
 * 
 */
public class SlideSwitcherView extends FrameLayout implements ViewPager.OnPageChangeListener {
	/**
	 * buildPager rebuilds images and dots with one entry per page, and onPageSelected and the
	 * auto-slide loop index both by the same page number.
	 */
	private ImageView[] images;
	private ImageView[] dots;
	private int [] localImageIds;
	private String [] localPaths;
	/**
	 * titles starts with a single null slot, so the title for the bundled image is empty; urls
	 * holds the asset page for that image.
	 */
	private String [] titles=new String[1];
	private String [] urls=new String[]{"file:///android_asset/www/html/imguses_1.html"};
	private ViewPager viewPager;
	private RelativeLayout dotContainer;
	private TextView titleView;
	private final String logTag="SlideSwitcherView";
	
	/**
	 * Counts auto-slide ticks; only its remainder modulo the page count is used, and a pager
	 * rebuild does not reset it.
	 */
	private int currentPage = 0;
	
	private Context context;
	
	/**
	 * Bound to the looper of the thread that constructs the view, and used to post the rebuilt
	 * pager back from the news thread.
	 */
	private Handler handler=new Handler();
	
	/**
	 * False only for the "minbing" client code, and even then only the bundled image loses its
	 * click handler; downloaded news images stay clickable.
	 */
	private boolean showLinks=true;

	/**
	 * Serves a fixed list of prebuilt views: each page's key object is the view itself, added to
	 * the container on instantiate and removed on destroy.
	 */
	private static class ImagePagerAdapter extends PagerAdapter {
		private List<View> views;

		public ImagePagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));			
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	public SlideSwitcherView(Context pContext) {
		super(pContext);
		this.init(pContext);
	}

	public SlideSwitcherView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
		this.init(pContext);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * If the update fails, the error is printed and the table is still read, so rows already
	 * stored can still be shown.
	 */
	private void getNews(){
		new Thread(new Runnable() {	
			@Override
			public void run() {
				try {
					DataMgr.updateAction(context, "t_get_important_news");
				} catch (Exception e) {
					e.printStackTrace();
				}
				loadImportantNews();
			}
		}).start();	
	}
	
	private void init(Context pContext) {
		context=pContext;
		// Falls back to "undefined" when the resource is missing, which keeps links shown.
		String ccId="undefined";
		try {
			ccId=getResources().getString(ColorResourceIds.clientCode);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		if ("minbing".equals(ccId)) {//隐藏链接
			showLinks=false;
		} else {
			showLinks=true;
		}
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));//完满大小
		
		viewPager = new ViewPager(pContext);
		viewPager.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.addView(viewPager);
		
		RelativeLayout imageInfo = new RelativeLayout(pContext);
		imageInfo.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.addView(imageInfo);
		
		RelativeLayout.LayoutParams dotParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Right and bottom margins of 8dp keep the dots off the edges; the title shares this
		// container.
		dotParams.setMargins(0,0,DensityUtil.dip2px(this.context, 8),DensityUtil.dip2px(this.context, 8));
		dotParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dotContainer=new RelativeLayout(pContext);
		dotContainer.setLayoutParams(dotParams);
		imageInfo.addView(dotContainer);
		
		RelativeLayout.LayoutParams textParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL);
		textParams.leftMargin=DensityUtil.dip2px(this.context, 6);
		titleView=new TextView(this.context);
		titleView.setTextSize(15);
		titleView.setTextColor(Color.WHITE);
		titleView.setLayoutParams(textParams);
		// The title is the first child of dotContainer; buildPager relies on this when it swaps
		// the dot row, which is always the last child.
		dotContainer.addView(titleView);
		localImageIds=new int[]{DimenIds.defaultSlideImage};
		// Shows the bundled image at once so the carousel is not empty while news loads.
		buildPager(true);
		viewPager.setOnPageChangeListener(this);
		getNews();
	}

	/**
	 * Fills titles, urls and localPaths in parallel by row index, downloading each picture on this
	 * thread. Rows are ordered by age in seconds (now minus datatime), smallest first. With no
	 * rows the arrays become empty and no rebuild is posted, so the bundled image stays.
	 */
	private void loadImportantNews() {
		try {
			String sql = "select *,(julianday('now')*86400 -julianday(datatime)*86400) as timeorder from "
					+ "t_get_important_news order by timeorder limit # offset 0;";
			// The # placeholder becomes the row limit, 3.
			sql = sql.replace("#", "3");
			List<Map<String, String>> newsList = Database.execQuery(context,sql, null);
			titles=new String[newsList.size()];
			urls=new String[newsList.size()];
			localPaths=new String[newsList.size()];
			for (int loop=0;loop< newsList.size();loop++) {
				Map<String, String> news = newsList.get(loop);
				String title = news.get("title");
				String picurl = news.get("picurl");
				String contenturl = news.get("contenturl");
				titles[loop]=title;
				urls[loop]=contenturl;
				localPaths[loop]=FileDownloader.download(context, picurl);
			}
			if(newsList.size()>0){
				// Views are rebuilt on the handler's thread instead of this background thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						buildPager(false);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
	}
	
	/**
	 * Rebuilds dots and pages either from the bundled image ids (local) or from the downloaded
	 * paths. Each page takes urls at its index as its content description, so urls must be at
	 * least as long as the page list. Exceptions are printed, and the view keeps whatever had been
	 * built.
	 */
	private void buildPager(boolean local) {
		try {
			RelativeLayout.LayoutParams dotViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dotViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			dotViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
			
			if(local){
				dots = new ImageView[localImageIds.length];
			}else{
				dots = new ImageView[localPaths.length];
			}
			LinearLayout dotView = new LinearLayout(context);
			dotView.setOrientation(LinearLayout.HORIZONTAL);
			dotView.setGravity(Gravity.RIGHT);
			dotView.setLayoutParams(dotViewParams);
			
			for (int loop = 0; loop < dots.length; loop++) {
				ImageView dot = new ImageView(getContext());
				// Sized in raw pixels, not dp.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
				dot.setLayoutParams(params);
				dots[loop] = dot;
				if(loop==0) {
					dot.setBackgroundResource(DimenIds.dotSelected);
				}else {
					dot.setBackgroundResource(DimenIds.dotNormal);
				}
				dotView.addView(dots[loop]);
			}
			// Index 0 is the title, and any later child is the previous dot row, which is removed
			// so that only one row shows.
			if(dotContainer.getChildCount()>1){
				dotContainer.removeViewAt(dotContainer.getChildCount()-1);
			}
			dotContainer.addView(dotView);
			
			List<View> viewList = new ArrayList<View>();
			if(local){
				images = new ImageView[localImageIds.length];
			}else{
				images = new ImageView[localPaths.length];
			}
			for (int loop = 0; loop < images.length; loop++) {
				CommonImageView image = new CommonImageView(getContext());
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				images[loop] = image;
				if(local){
					image.setBackgroundResource(localImageIds[loop]);
				}else{
					image.showLocalImage(localPaths[loop]);
				}
				image.setContentDescription(urls[loop]);
				if (local&&!showLinks) {//不显示链接
					
				} else {
					image.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(context, ImageNewsActivity.class);
							// The url is read from the tapped view when it is tapped, so it is
							// whatever content description that view holds.
							intent.putExtra("url", view.getContentDescription());
							context.startActivity(intent);		
						}
					});
				}
				viewList.add(image);
			}
			
			ImagePagerAdapter viewPagerAdapter = new ImagePagerAdapter(viewList);
			viewPager.setAdapter(viewPagerAdapter);
			// Shows the first title to match the first dot, which starts selected.
			this.titleView.setText(this.titles[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Marks only the dot at the given index as selected and resets every other dot.
	 */
	private void setImageBackground(int selectImageIndex) {
		for (int loop = 0; loop < dots.length; loop++) {
			if (loop == selectImageIndex) {
				dots[loop].setBackgroundResource(DimenIds.dotSelected);
			} else {
				dots[loop].setBackgroundResource(DimenIds.dotNormal);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		try {
			position = position % images.length;
			setImageBackground(position);
			// Leaves the title unchanged when titles has no entry for this page.
			if (titles.length>position) {
				titleView.setText(this.titles[position % images.length]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Each message selects one page and schedules the next one 5 s later, so the loop continues
	 * until onStop removes pending messages or fewer than two pages exist. With 3 pages,
	 * currentPage values 0, 1, 2, 3 select pages 0, 1, 2, 0, so the first tick stays on page 0.
	 */
	private Handler autoSlideHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (images == null)
				return;

			int pageCount = images.length;
			if (pageCount >= 2) {
				int currentPagesize = currentPage;
				currentPage++;
				currentPagesize = currentPagesize % pageCount;

				onPageSelected(currentPagesize);
				viewPager.setCurrentItem(currentPagesize);
				
				// With a single page no new message is queued, so the loop ends until onStart runs
				// again, even if more pages load later.
				autoSlideHandler.sendEmptyMessageDelayed(0, 5000);
			}

		}
	};
	public void onStart() {
		DebugLog.log(logTag, "onStart");
		// Calling onStart twice without onStop queues two messages, and since each tick re-queues
		// one, pages then advance twice per interval.
		autoSlideHandler.sendEmptyMessageDelayed(0, 5000);
	}

	public void onStop() {
		DebugLog.log(logTag, "onStop");
		// Dropping the pending tick ends the loop, because each tick is what schedules the next
		// one.
		autoSlideHandler.removeMessages(0);
	}

	
}
