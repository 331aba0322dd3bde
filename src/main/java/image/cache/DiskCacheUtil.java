/*
 * Moves bitmaps between a DiskLruCache on disk and the shared MemoryCache, and fetches images over
 * the network when neither holds them. getDiskLruCache opens one cache in a subdirectory of the
 * external cache directory, or the internal one when storage is not mounted, and keeps it in
 * static fields, so callers obtain it there before passing it to the other methods. Readers look
 * up a disk entry, decode it through its file descriptor and copy the result into memory. Writers
 * compress or download into an editor and commit only on success.
 */
package image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.jakewharton.disklrucache.DiskLruCache;

import app.info.CommonTools;
import app.util.StringUtils;

import app.util2.FileDownloader;
import app.util2.ImageHelper;

/**
 * 磁盘缓存工具类
 */
public class DiskCacheUtil {

	/**
	 * 图片缓存目录名
	 */
	private static String cacheDirName;

	/**
	 * Paired with cacheDirName: getDiskLruCache reuses this instance until a different
	 * subdirectory is requested.
	 */
	private static DiskLruCache diskCache;

	/**
	 * 获取磁盘中缓存文件
	 */
	private static File getDiskCacheDir(Context context, String uniqueName) {
		String cachePath;
		// External cache is used only when storage is mounted, so with uniqueName "thumb" the
		// result is the external cache path followed by "/thumb".
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		return new File(cachePath + File.separator + uniqueName);
	}

	/**
	 * 把bitmap缓存到磁盘和内存中
	 */
	public static void cacheBitmap(String key, Bitmap bitmap, DiskLruCache diskLruCache, MemoryCache memoryCache) {
		if (bitmap == null || key == null) {
			return;
		}
		DiskLruCache.Editor editor = null;
		try {
			if (diskLruCache != null) {
				try {
					editor = diskLruCache.edit(key);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// editor stays null when no cache was given, edit threw, or another edit of the same
			// key is open; then only the memory cache is filled.
			if (editor != null) {
				OutputStream ops = editor.newOutputStream(0);

				// JPEG at quality 100; commit publishes the entry only when compression succeeded,
				// otherwise abort discards the partly written file.
				boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ops);
				ops.close();
				if (compressed) {
					editor.commit();
				} else {
					editor.abort();
				}
			}
			if (memoryCache != null) {
				memoryCache.addBitmapToMemoryCache(key, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新磁盘缓存
	 */
	public static void fluchCache(DiskLruCache diskCache) {
		try {
			if (diskCache != null) {
				// flush writes pending journal records to disk; IO errors are logged and
				// swallowed.
				diskCache.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取图片缓存，磁盘中没有则下载后写入缓存
	 */
	public static Bitmap getBitmapWithCache(String url, DiskLruCache diskCache, MemoryCache memoryCache) {
		Bitmap bitmap = null;
		FileInputStream ips = null;
		FileDescriptor fd = null;

		if (url == null || diskCache == null || memoryCache == null) {
			return null;
		}
		try {
			// The disk key is the MD5 of the URL, while the memory entry further down is stored
			// under the URL itself.
			String key = StringUtils.getMD5Str(url);
			DiskLruCache.Snapshot snapshot = diskCache.get(key);
			if (snapshot == null) {
				// 文件不存在，下载写入缓存
				DiskLruCache.Editor editor = diskCache.edit(key);
				if (editor != null) {
					OutputStream out = editor.newOutputStream(0);
					if (FileDownloader.downloadUrlToStream(url, out)) {
						editor.commit();
					} else {
						editor.abort();
					}
				}
				// Reread after writing so the committed entry is decoded from disk; an aborted
				// download leaves snapshot null and the method returns null.
				snapshot = diskCache.get(key);
			}
			if (snapshot != null) {
				// The cast relies on the snapshot stream being a file stream so that its
				// descriptor can be handed to the decoder.
				ips = (FileInputStream) snapshot.getInputStream(0);
				fd = ips.getFD();
			}
			if (fd != null) {
				bitmap = ImageHelper.getBitmapFromFileDescriptor(fd, 0, 480000);
			}
			if (bitmap != null) {
				memoryCache.addBitmapToMemoryCache(url, bitmap);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (ips != null) {
				try {
					ips.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	public static synchronized DiskLruCache getDiskLruCache(Context context, String subDirName, long maxSize) {
		File cacheDir;
		int appVersion;
		try {
			cacheDir = getDiskCacheDir(context, subDirName);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			appVersion = CommonTools.getAppVersionCode(context);
			// 目录变化或尚未打开时重新打开缓存
			if (!subDirName.equals(cacheDirName) || diskCache == null) {
				diskCache = DiskLruCache.open(cacheDir, appVersion, 1, maxSize);
				cacheDirName = subDirName;
			}

			return diskCache;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when creating the directory, reading the version or opening the cache throws
		// IOException.
		return null;
	}

	/**
	 * 获取本地图片缓存
	 */
	public static Bitmap getLocalBitmapWithCache(String key, DiskLruCache diskCache, MemoryCache memoryCache) {
		FileInputStream ips = null;
		Bitmap bitmap = null;
		// Memory is checked first; a hit returns at once without touching disk.
		if (memoryCache != null) {
			bitmap = memoryCache.getBitmapFromMemoryCache(key);
		}
		if (bitmap != null) {
			return bitmap;
		}
		try {
			DiskLruCache.Snapshot snapshot = null;
			if (diskCache != null) {
				try {
					snapshot = diskCache.get(key);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// A missing entry or failed lookup yields null; unlike getBitmapWithCache, nothing is
			// downloaded here.
			if (snapshot == null) {
				return null;
			} else {
				ips = (FileInputStream) snapshot.getInputStream(0);
			}

			FileDescriptor fd = ips.getFD();
			if (fd != null) {
				bitmap = ImageHelper.getBitmapFromFileDescriptor(fd, 0, 720);
			}
			if (bitmap != null && memoryCache != null) {
				memoryCache.addBitmapToMemoryCache(key, bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (ips != null) {
				try {
					ips.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 获得一张图片的缓存，如果没有缓存则下载然后缓存后再返回，不进行网络状态检查
	 * 
	 * @param url
	 *            图片的下载地址
	 * @param cacheFilePath
	 *            图片的缓存路径
	 */
	public static Bitmap getBitmapWithCache(String url, String cacheFilePath, MemoryCache memoryCache) {
		if (url == null || cacheFilePath == null || memoryCache == null) {
			return null;
		}

		Bitmap bitmap = null;
		String ext = StringUtils.getMD5Str(url);
		// Downloads into cacheFilePath, naming the file after the URL's MD5; no network state
		// check is made.
		String file = FileDownloader.download(Uri.parse(url), cacheFilePath, ext);
		bitmap = ImageHelper.getBitmapFromFile(file, -1, 480000);
		if (bitmap != null) {
			memoryCache.addBitmapToMemoryCache(url, bitmap);
		}
		return bitmap;
	}
}
