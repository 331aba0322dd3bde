/*
 * Image view that shows images by URL or local path. It falls back to a default colour, a
 * resource, or a generated one-letter portrait. A URL is looked up in the shared memory cache
 * first. On a miss, a BitmapLoadTask on a shared thread pool loads it through the disk cache or a
 * local save directory, with one lock per URL. The view's tag records the URL last requested, and
 * a finished task applies its bitmap only if the tag still matches. Optional circular clipping
 * happens in onDraw, and chat mode resizes the layout to fit local images.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.lorsavio.lib.base.MyApplication;

import app.util.DebugLog;
import app.util.FileUtils;
import app.util.UriLockManager;
import app.util2.ImageHelper;
import image.cache.DiskCacheUtil;
import com.jakewharton.disklrucache.DiskLruCache;
import image.cache.MemoryCache;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class CommonImageView extends androidx.appcompat.widget.AppCompatImageView {
	// 头像颜色
	private final String[] portraitColors = new String[] { "#cbc1dc", "#f45d8b", "#5cc9f4", "#4cc0ab", "#fe6b4d",
			"#69c66d", "#ffee26", "#88aa04", "#fe943e" };

	/**
	 * Static, so every instance shares one cached pool, which adds threads as loads arrive.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * DST_IN keeps the already drawn pixels only where the mask is opaque, which cuts the image to
	 * the oval.
	 */
	private static final Xfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	private MemoryCache memoryCache;

	private DiskLruCache diskCache;

	private BitmapLoadTask loadTask;

	private UriLockManager uriLocks;

	private String cacheDir;

	private Paint textPaint = new Paint();

	/**
	 * Reused across frames and rebuilt in onDraw when recycled or when the view size changes.
	 */
	private Bitmap circleMask;

	private Paint maskPaint;

	private boolean localSave = false;

	// 存储目录名
	private String localSaveDir;

	private boolean chatMode = false;

	/**
	 * Chat-mode bound in pixels for the longer side; setImgMaxSideLength keeps the minimum at half
	 * of it.
	 */
	private int imgMaxSideLength = 150;

	private int imgMinSideLength = 75;

	// 头像文本
	private String portraitText;
	// 头像颜色对应key
	private String portraitKey;
	// 头像颜色序号
	private int portraitColorIndex;

	public CommonImageView(Context context) {
		this(context, null);
		init(context);
	}

	public CommonImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Only the mask's alpha matters for DST_IN, so the white colour is incidental. The view must
	 * already have a non-zero size.
	 */
	private Bitmap createCircleMask() {
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mask);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);

		float w = getWidth();
		float h = getHeight();

		RectF rectF = new RectF(0, 0, w, h);

		mCanvas.drawOval(rectF, paint);

		return mask;
	}

	/**
	 * Renders portraitText centred on a 120x120 square of one palette colour. The baseline offsets
	 * the vertical centre by half the font height. For example, ascent -56 and descent 14 give a
	 * total of 70 and a baseline of 60 - (14 - 35) = 81. With no key, the colour is
	 * portraitColorIndex % 9. A numeric key "23" picks 23 % 9 = 5. A key that does not parse
	 * leaves index 0.
	 */
	private Bitmap createPortraitBitmap() {
		int portraitSize = 120;
		Bitmap portraitBitmap = Bitmap.createBitmap(portraitSize, portraitSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(portraitBitmap);

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));

		float width = portraitSize / 2;
		float height = portraitSize / 2;

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;
		float baseline = height - (fontMetrics.descent - (fontTotalHeight / 2));

		int whichResource = 0;
		// 设置颜色
		if (TextUtils.isEmpty(portraitKey)) {
			whichResource = portraitColorIndex % portraitColors.length;
		} else {
			try {
				long key = Long.parseLong(portraitKey);
				whichResource = (int) (key % 9);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		canvas.drawColor(Color.parseColor(portraitColors[whichResource]));
		canvas.drawText(portraitText, width, baseline, textPaint);

		return portraitBitmap;
	}

	/**
	 * Caches and locks are process-wide singletons, while the disk cache is opened under the name
	 * "CommonImageView" with a 10 MB limit. The external files directory is preferred; when it is
	 * unavailable, a folder under the internal files directory is used.
	 */
	private void init(Context context) {
		this.memoryCache = MemoryCache.getInstance();
		this.uriLocks = UriLockManager.getInstance();
		this.diskCache = DiskCacheUtil.getDiskLruCache(context, "CommonImageView", 10 * 1024 * 1024);

		textPaint.setColor(Color.WHITE);
		// 防止锯齿
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(60);
		textPaint.setTextAlign(Paint.Align.CENTER);

		File external = MyApplication.instance.getExternalFilesDir("commom_img");
		if (external != null) {
			cacheDir = external.getPath();
		} else {
			cacheDir = MyApplication.instance.getFilesDir().getAbsolutePath() + "/commom_img";
		}

		FileUtils.buildFile(cacheDir, true);
	}

	private int defaultImageResId;

	private int backgroundResId;

	private Integer defaultBgColor;

	private boolean circularImage = false;

	private int circularBgColor;

	/**
	 * A default colour takes precedence and leaves the current image as it is. Otherwise the
	 * default image, then the background resource, then 0 (no drawable) is handed to
	 * showImageOrDefault, where portrait text overrides all three.
	 */
	private void showDefaultImage() {
		// 显示默认色块
		if (defaultBgColor != null) {
			setBackgroundColor(defaultBgColor);
			return;
		}

		if (defaultImageResId > 0) {
			showImageOrDefault(defaultImageResId);
		} else if (backgroundResId > 0) {
			showImageOrDefault(backgroundResId);
		} else {
			showImageOrDefault(0);
		}
	}

	private void showImageOrDefault(int resId) {
		if (TextUtils.isEmpty(portraitText)) {
			this.setImageResource(resId);
		} else {
			// The key joins the text with the user id, or with the colour index when there is no
			// id. For example, "e" and "23" give "e_23", so each text and colour pair is rendered
			// once and then reused from cache.
			String portraitCacheKey = portraitText + "_"
					+ (TextUtils.isEmpty(portraitKey) ? String.valueOf(portraitColorIndex) : portraitKey);
			Bitmap bitmap = DiskCacheUtil.getLocalBitmapWithCache(portraitCacheKey, diskCache, memoryCache);
			if (bitmap == null) {
				bitmap = createPortraitBitmap();
				DiskCacheUtil.cacheBitmap(portraitCacheKey, bitmap, diskCache, memoryCache);
			}
			this.setImageBitmap(bitmap);
		}
	}

	/**
	 * Static entry point so the static nested task can restore the default on a view it holds.
	 */
	static void restoreDefaultImage(CommonImageView imageView) {
		imageView.showDefaultImage();
	}

	/**
	 * 图片加载任务
	 * 
	 */
	private static class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> {

		private String url;

		private boolean localSave;

		private MemoryCache memoryCache;

		private UriLockManager uriLocks;

		private DiskLruCache diskCache;

		private String localSaveDir;

		@SuppressWarnings("rawtypes")
		private SoftReference viewRef;

		/**
		 * 构造函数
		 * 
		 * @param localSave
		 *            是否进行本地缓存
		 * @param localSaveDir
		 *            本地缓存文件夹
		 */
		private BitmapLoadTask(CommonImageView imageview, boolean localSave, String localSaveDir, UriLockManager uriLocks,
				MemoryCache memoryCache, DiskLruCache diskCache) {
			this.viewRef = new SoftReference<CommonImageView>(imageview);
			this.localSave = localSave;
			this.localSaveDir = localSaveDir;
			this.uriLocks = uriLocks;
			this.memoryCache = memoryCache;
			this.diskCache = diskCache;

		}

		/**
		 * 该方法需要异步执行
		 */
		protected Bitmap loadBitmap(String... url) {
			Bitmap bitmap = null;

			this.url = url[0];

			ReentrantLock lock = uriLocks.getLockForUri(this.url);
			// isLocked is only a hint for the log line; lock() below still blocks until the other
			// load finishes.
			if (lock.isLocked()) {
				DebugLog.log("CommonImageView", "image is loading:" + this.url);
			}
			lock.lock();
			DebugLog.log("CommonImageView", "image is going to load:" + this.url);
			try {
				// localSave picks a plain folder under localSaveDir instead of the LRU disk cache;
				// the memory cache is consulted in both cases.
				if (localSave) {
					// 如果只作本地缓存
					bitmap = DiskCacheUtil.getBitmapWithCache(url[0], localSaveDir, memoryCache);
				} else {
					// 否则(同时进行了本地文件缓存和内存)
					bitmap = DiskCacheUtil.getBitmapWithCache(url[0], diskCache, memoryCache);
				}
			} catch (Exception e) {
				DebugLog.log("CommonImageView", "Exception:" + e.toString());
				e.printStackTrace();
			} finally {
				lock.unlock();
				DebugLog.log("CommonImageView", "image is loaded:" + this.url);
			}

			return bitmap;
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		protected void applyBitmap(Bitmap bitmap) {
			if (viewRef != null) {
				CommonImageView imageView = (CommonImageView) viewRef.get();

				// The tag check drops results for a view that has since been given another URL or
				// cleared, such as a reused list row. A cleared view has a null tag.
				if (imageView != null && this.url != null && this.url.equals(imageView.getTag())) {
					if (bitmap == null) {
						CommonImageView.restoreDefaultImage(imageView);
					} else {
						imageView.setImageBitmap(bitmap);
					}
				}
			}
		}

		@Override
		protected Bitmap doInBackground(String... url) {
			return loadBitmap(url);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			applyBitmap(result);
		};
	};

	/**
	 * 指定头像文本
	 */
	public void setPortraitText(String displayName, String userId) {
		this.portraitKey = userId;
		if (TextUtils.isEmpty(displayName)) {
			portraitText = "#";
		} else {
			int len = displayName.length();
			if (len > 1) {
				portraitText = displayName.substring(len - 1, len);
			} else {
				portraitText = displayName;
			}
		}
	}

	/**
	 * Leaves portraitKey alone, so a non-empty user id set earlier still decides the colour and
	 * cache key over colorIndex.
	 */
	public void setPortraitText(String displayName, int colorIndex) {
		this.portraitColorIndex = colorIndex;
		if (TextUtils.isEmpty(displayName)) {
			portraitText = "#";
		} else {
			int len = displayName.length();
			if (len > 1) {
				portraitText = displayName.substring(len - 1, len);
			} else {
				portraitText = displayName;
			}
		}
	}

	/**
	 * 显示图片
	 * 
	 * @param url
	 */
	public void showImage(String url) {
		// Clearing the tag makes any task still pending for an earlier URL discard its result.
		if (TextUtils.isEmpty(url)) {
			setTag(null);
			showDefaultImage();
		} else {
			setTag(url);

			// A memory hit is shown at once and resets the background. On a miss, the current
			// image stays until the task finishes, and loadTask only tracks the newest task.
			Bitmap bitmap = memoryCache.getBitmapFromMemoryCache(url);
			if (bitmap == null) {
				loadTask = new BitmapLoadTask(this, localSave, localSaveDir, uriLocks, memoryCache, diskCache);
				loadTask.executeOnExecutor(executor, url);
			} else {
				if (backgroundResId > 0) {
					this.setBackgroundResource(backgroundResId);
				} else {
					this.setBackgroundResource(0);
				}
				this.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Loads synchronously on the calling thread and returns the chat-mode display width, or 0 when
	 * chat mode is off or the file is missing or undecodable. A null tag stops pending URL tasks
	 * from overwriting this image.
	 */
	public int showLocalImage(String filePath) {
		int dw = 0;
		int dh = 0;
		setTag(null);
		if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
			showDefaultImage();
		} else {
			Bitmap bitmap = memoryCache.getBitmapFromMemoryCache(filePath);
			if (bitmap == null) {
				DebugLog.log("CommonImageView", "bitmap == null:" + filePath);
				bitmap = ImageHelper.getBitmapFromFile(filePath, -1, 480 * 1000);
				if (bitmap == null) {
					showDefaultImage();
					return dw;
				}
				memoryCache.addBitmapToMemoryCache(filePath, bitmap);
			} else {
				DebugLog.log("CommonImageView", "bitmap != null:" + filePath);
			}
			if (backgroundResId > 0) {
				this.setBackgroundResource(backgroundResId);
			} else {
				this.setBackgroundResource(0);
			}
			this.setImageBitmap(bitmap);
			if (chatMode) {
				ViewGroup.LayoutParams p = this.getLayoutParams();
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();

				// Scales the longer side to imgMaxSideLength, then clamps both sides into [min,
				// max]. With max 150: 400x200 gives 150x75, and 100x1000 gives dh 150 and dw 15,
				// raised to 75.
				if (w > h) {
					// w > h图片长
					dw = imgMaxSideLength;
					dh = h * dw / w;
				} else {
					// w <= h图片高
					dh = imgMaxSideLength;
					dw = w * dh / h;
				}

				if (dw > imgMaxSideLength) {
					dw = imgMaxSideLength;
				}

				if (dh > imgMaxSideLength) {
					dh = imgMaxSideLength;
				}

				if (dw < imgMinSideLength) {
					dw = imgMinSideLength;
				}

				if (dh < imgMinSideLength) {
					dh = imgMinSideLength;
				}

				p.width = dw;
				p.height = dh;

				this.setLayoutParams(p);
			}
		}

		return dw;
	}

	/**
	 * 缓存刷新
	 */
	public void fluchCache() {
		DiskCacheUtil.fluchCache(diskCache);
	}

	/**
	 * cancel(false) lets a running load finish but stops its result from being applied; only the
	 * latest task is reachable.
	 */
	public void cancel() {
		if (loadTask != null) {
			loadTask.cancel(false);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws into an offscreen layer: optional background colour, then the image, then the mask
		// with DST_IN. restoreToCount composites the oval result back. Zero bg colour skips the
		// fill. Errors are printed and the frame is left as drawn.
		if (circularImage) {
			try {
				Bitmap mask = null;

				int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

				if (circularBgColor != 0x00000000) {
					canvas.drawColor(circularBgColor);
				}

				super.onDraw(canvas);

				if (circleMask == null || circleMask.isRecycled() || circleMask.getWidth() != getWidth()
						|| circleMask.getHeight() != getHeight()) {
					circleMask = createCircleMask();
				}

				mask = circleMask;

				if (maskPaint == null) {
					maskPaint = new Paint();
					maskPaint.setFilterBitmap(false);
					maskPaint.setXfermode(porterDuffXfermode);
				}

				canvas.drawBitmap(mask, 0, 0, maskPaint);

				canvas.restoreToCount(sc);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			super.onDraw(canvas);
		}
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public void setChatMode(boolean chatMode) {
		this.chatMode = chatMode;
	}

	public void setCircularBgColor(int circularBgColor) {
		this.circularBgColor = circularBgColor;
	}

	public void setCircularImage(boolean circularImage) {
		this.circularImage = circularImage;
	}

	public void setDefaultBgColor(Integer defaultBgColor) {
		this.defaultBgColor = defaultBgColor;
	}

	public void setDefaultImageResId(int defaultImageResId) {
		this.defaultImageResId = defaultImageResId;
	}

	public void setDiskLruCache(DiskLruCache diskLruCache) {
		// Ignored while localSave is on or when given null, so call it after setLocalSave(false)
		// to take effect.
		if (!localSave && diskLruCache != null) {
			this.diskCache = diskLruCache;
		}
	}

	public void setImgMaxSideLength(int imgMaxSideLength) {
		this.imgMaxSideLength = imgMaxSideLength;
		// The minimum always follows as half the maximum, for example 200 gives 100.
		this.imgMinSideLength = imgMaxSideLength / 2;
	}

	/**
	 * 是否进行本地缓存
	 */
	public void setLocalSave(boolean localSave, String localSaveDir) {
		// The directory is only replaced when enabling. Settings are read when showImage creates a
		// task, so set them before showing.
		this.localSave = localSave;

		if (localSave) {
			this.localSaveDir = localSaveDir;
		}
	}
}
