package image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list adapter whose rows show images from URLs: loadBitmaps shows a cached image at once, or
 * downloads it through the disk cache in the background and then shows it in the row's image view,
 * found again in the list by its tag (the URL), so a recycled row does not get another row's image.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	protected final List dataList;

	private final View listView;

	private final MemoryCache memoryCache = MemoryCache.getInstance();

	private final DiskLruCache diskCache;

	private final Set<AsyncTask<Void, Void, Bitmap>> tasks = new HashSet<>();

	public BaseListAdapter(Context context, List dataList, View listView) {
		this.dataList = dataList;
		this.listView = listView;
		this.diskCache = DiskCacheUtil.getDiskLruCache(context, "BaseListAdapter", 10 * 1024 * 1024);
	}

	/**
	 * Shows the image of url in imageView, whose tag must be url.
	 */
	public void loadBitmaps(ImageView imageView, final String url) {
		Bitmap bitmap = memoryCache.getBitmapFromMemoryCache(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				return DiskCacheUtil.getBitmapWithCache(url, diskCache, memoryCache);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				tasks.remove(this);
				View view = listView == null ? null : listView.findViewWithTag(url);
				if (result != null && view instanceof ImageView) {
					((ImageView) view).setImageBitmap(result);
				}
			}
		};
		tasks.add(task);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Stops the downloads still running, as the screen goes away.
	 */
	public void cancelAllTasks() {
		for (AsyncTask<Void, Void, Bitmap> task : tasks) {
			task.cancel(false);
		}
		tasks.clear();
	}

	/**
	 * Writes the disk cache's journal, so what was cached is found again next time.
	 */
	public void fluchCache() {
		if (diskCache == null) return;
		try {
			diskCache.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
