/*
 * Process-wide singleton holding an LruCache of bitmaps keyed by string, with capacity measured in
 * bytes. The limit is one eighth of the heap maximum, and each entry is weighed by its pixel data
 * size.
 */
package image.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 内存缓存类
 */
public class MemoryCache {

	private static MemoryCache sInstance = new MemoryCache();
	private LruCache cache;

	private MemoryCache() {
		int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
		// For a 256 MB heap limit this gives 33554432 bytes, so about four 1080 by 1920 ARGB_8888
		// bitmaps of 8294400 bytes each fit.
		int maxSize = maxMemory / 8;
		cache = new LruCache(maxSize) {
			@Override
			protected int sizeOf(Object key, Object value) {
				return sizeOfBitmap((String) key, (Bitmap) value);
			}

			protected int sizeOfBitmap(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static MemoryCache getInstance() {
		return sInstance;
	}

	/**
	 * 添加bitmap到内存缓存
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return;
		}
		// An existing entry is kept: a put under an occupied key is skipped, so the first bitmap
		// stored under it stays.
		if (getBitmapFromMemoryCache(key) == null) {
			cache.put(key, bitmap);
		}
	}

	/**
	 * 从内存缓存中获取bitmap对象
	 */
	public Bitmap getBitmapFromMemoryCache(String key) {
		if (key != null) {
			return (Bitmap) cache.get(key);
		}
		return null;
	}

	/**
	 * 从内存缓存中移除bitmap对象
	 */
	public void removeBitmapFromMemoryCache(String key) {
		if (key != null) {
			cache.remove(key);
		}
	}
}
