/*
 * Fetches a URL into a file, an output stream or a decoded Bitmap. The file overloads end in
 * writeUrlToFile, which encodes the URL, opens a stream through NetHttpClient and copies it to
 * disk. The stream and Bitmap variants open an HttpURLConnection themselves. File downloads skip
 * existing files unless overwrite is set, create missing parent directories, and delete the target
 * when a download fails.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.net.util.NetHttpClient;

import app.util.DebugLog;
import app.util.FileUtils;
import app.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
	private static boolean saveUrlToFile(String urlpath, File file)
			throws IOException {
		// The fixed timeouts 20 and 40 are passed to NetHttpClient unchanged.
		return writeUrlToFile(urlpath, file, 20, 40);
	}

	/**
	 * Returns true only when at least one byte was written. A null stream is logged and yields
	 * false, and read or write errors propagate after both streams are closed.
	 */
	private static boolean writeUrlToFile(String urlpath, File file,
			int connect_timeout, int read_timeout) throws IOException {

		boolean result = false;
		if (DebugLog.debugEnabled)
			logDownload("getDataSource start");
		urlpath = StringUtils.encodeUrl(urlpath, "utf-8");
		InputStream inream = NetHttpClient.getNewInstance(connect_timeout,
				read_timeout).httpRequestGetSyncByInputStream(urlpath, null);
		if (inream != null) {
			FileOutputStream fos = null;
			int size = 0;
			try {
				fos = new FileOutputStream(file);
				byte[] buf = new byte[4096];
				int read = 0;
				// The loop ends on any read result of 0 or below, including the -1 end-of-stream
				// mark.
				while ((read = inream.read(buf)) > 0) {
					size += read;
					fos.write(buf, 0, read);
				}
				fos.flush();
			} finally {
				// The nested finally closes the file even when closing the network stream throws.
				try {
					inream.close();
				} finally {
					if (fos != null)
						fos.close();
				}
			}
			// An empty body still creates a zero-length file; callers delete it when this returns
			// false.
			result = size > 0;
		} else {
			DebugLog.log("Download", "getDataSource openConnection error-->url:"
					+ urlpath);
		}
		return result;

	}

	private static void logDownload(String message) {
		DebugLog.print("Download", message);
	}

	public static String download(Context context, String urlPath) {
		DebugLog.log("Download", "downloading from:" + urlPath);
		// Files land under the application rootPath in photos/, named after the URL's last path
		// segment. Returns the absolute path, or null on failure.
		return download(Uri.parse(urlPath), MyApplication.instance.rootPath + "photos/",
				null);
	}

	public static Bitmap downloadBitmap(String urlPath) {
		HttpURLConnection connection = null;
		Bitmap bitmap;
		try {
			URL url = new URL(urlPath);
			connection = (HttpURLConnection) url.openConnection();
			// Timeouts are in milliseconds: 5 s to connect, 10 s to read. Any exception yields
			// null, and the return value is computed before the finally disconnects.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			InputStream stream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(stream);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}

	public static boolean downloadUrlToStream(String urlPath,
			OutputStream out) {
		HttpURLConnection connection = null;
		BufferedOutputStream bos = null;
		BufferedInputStream bis = null;
		try {
			URL url = new URL(urlPath);
			connection = (HttpURLConnection) url.openConnection();
			// Bytes are copied one at a time, but the 8192-byte buffers on both sides batch the
			// actual I/O.
			bis = new BufferedInputStream(connection.getInputStream(), 8192);
			bos = new BufferedOutputStream(out, 8192);
			do {
				int i = bis.read();
				// End of stream returns true. The finally then closes bos, which flushes its
				// buffer into out and also closes out.
				if (i == -1)
					return true;
				bos.write(i);
			} while (true);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (connection != null)
				connection.disconnect();
			try {
				if (bos != null)
					bos.close();
				if (bis != null)
					bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static String download(String urlPath, String dir,
			String fileName) {
		DebugLog.log("Download", "downloading from:" + urlPath);
		return download(Uri.parse(urlPath), dir, fileName);
	}

	public static String download(Uri uri, String dir,
			String fileName) {

		File file = null;

		// An explicit fileName wins; otherwise the URI's last path segment names the file, e.g.
		// .../img/a.png becomes dir/a.png.
		if (fileName != null)
			file = new File(dir + File.separator + fileName);
		else
			file = new File(dir + File.separator
					+ uri.getLastPathSegment());
		if (!file.getParentFile().exists()) {
			logDownload("mkdir:" + file.getParentFile().getAbsolutePath());
			// A mkdirs failure is only logged; the write that follows then fails and lands in the
			// catch.
			if (!file.getParentFile().mkdirs())
				logDownload("download mkdirs fail");
		}
		try {
			// An existing file is returned as is, without downloading again.
			if (file.exists()) {
				if (DebugLog.debugEnabled)
					logDownload("file is already exist and need not update:"
							+ file.getAbsolutePath());
			} else {
				// false means nothing was written. Throwing routes it through the same
				// delete-and-return-null path as other errors.
				if (!saveUrlToFile(uri.toString(), file))
					throw new IOException("no data downloaded");
				if (DebugLog.debugEnabled)
					logDownload("download succ file:"
							+ file.getAbsolutePath());
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			if (DebugLog.debugEnabled)
				logDownload("download failed \n" + e.toString());
			try {
				if (file.exists())
					file.delete();
			} catch (Exception deleteError) {
				deleteError.printStackTrace();
				// If delete itself throws, the file is scheduled for removal when the JVM exits.
				file.deleteOnExit();
			}
		}
		return null;
	}

	public static boolean download(String urlPath, File file) {
		return download(urlPath, file, false);
	}

	public static boolean download(String urlPath, File file,
			boolean overwrite) {
		return download(urlPath, file, overwrite, 20, 40);
	}

	/**
	 * overwrite forces re-download over an existing file. Otherwise an existing file counts as
	 * success.
	 */
	public static boolean download(String urlPath, File file,
			boolean overwrite, int connect_timeout, int read_timeout) {
		DebugLog.log("Download", "downloading from:" + urlPath);
		Uri uri = Uri.parse(urlPath);
		if (!file.getParentFile().exists()) {
			logDownload("mkdir:" + file.getParentFile().getPath());
			if (!file.getParentFile().mkdirs())
				logDownload("download mkdirs fail");
		}
		boolean success = false;
		try {
			if ((!overwrite) && (file.exists())) {
				if (DebugLog.debugEnabled)
					logDownload("file is already exist and need not update:"
							+ file.getPath());
				success = true;
			} else {
				// With overwrite set, the old file is deleted before writing. If the download then
				// fails, the finally also removes the new partial file, so neither copy survives.
				if (file.exists())
					FileUtils.deleteFile(file);
				success = writeUrlToFile(uri.toString(), file,
						connect_timeout, read_timeout);
				if (DebugLog.debugEnabled)
					logDownload("download file " + success + ":"
							+ file.getPath());
			}
			return success;
		} catch (Exception e) {
			e.printStackTrace();
			if (DebugLog.debugEnabled)
				logDownload("download failed \n" + e.toString());
		} finally {
			try {
				// This finally also runs after the return in the try. success stays false only for
				// a failed write or an exception, so a kept existing file is never deleted here.
				if (!success && file.exists())
					file.delete();
			} catch (Exception deleteError) {
				deleteError.printStackTrace();
				file.deleteOnExit();
			}
		}
		return false;

	}
}
