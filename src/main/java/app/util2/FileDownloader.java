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
		return writeUrlToFile(urlpath, file, 20, 40);
	}

	/**
	 * The URL is encoded before the request. Returns false when no stream is obtained. Returns
	 * true only if at least one byte was written.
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
				while ((read = inream.read(buf)) > 0) {
					size += read;
					fos.write(buf, 0, read);
				}
				fos.flush();
			} finally {
				try {
					inream.close();
				} finally {
					if (fos != null)
						fos.close();
				}
			}
			result = size > 0;
		} else {
			DebugLog.log("Download", "getDataSource openConnection error-->url:"
					+ urlpath);
		}
		return result;

	}

	private static void logDownload(String paramString) {
		DebugLog.print("Download", paramString);
	}

	public static String download(Context paramContext, String paramString) {
		DebugLog.log("Download", "downloading from:" + paramString);
		// Saves under rootPath + "photos/", named by the URL's last path segment.
		return download(Uri.parse(paramString), MyApplication.instance.rootPath + "photos/",
				null);
	}

	/**
	 * Uses a 5 s connect timeout and a 10 s read timeout. Returns null on any exception and also
	 * when the stream cannot be decoded.
	 */
	public static Bitmap downloadBitmap(String paramString) {
		HttpURLConnection connection = null;
		Bitmap localBitmap;
		try {
			URL url = new URL(paramString);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			InputStream stream = connection.getInputStream();
			localBitmap = BitmapFactory.decodeStream(stream);
			return localBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}

	/**
	 * Copies byte by byte through 8 KB buffers. The finally block closes the buffered wrapper,
	 * which flushes and also closes the caller's stream.
	 */
	public static boolean downloadUrlToStream(String paramString,
			OutputStream paramOutputStream) {
		HttpURLConnection connection = null;
		BufferedOutputStream bos = null;
		BufferedInputStream bis = null;
		try {
			URL url = new URL(paramString);
			connection = (HttpURLConnection) url.openConnection();
			bis = new BufferedInputStream(connection.getInputStream(), 8192);
			bos = new BufferedOutputStream(paramOutputStream, 8192);
			do {
				int i = bis.read();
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

	public static String download(String paramString1, String paramString2,
			String paramString3) {
		DebugLog.log("Download", "downloading from:" + paramString1);
		return download(Uri.parse(paramString1), paramString2, paramString3);
	}

	/**
	 * When no file name is given, the URL's last path segment is used. An existing file is reused
	 * without downloading. On exception the partial file is deleted and null is returned.
	 */
	public static String download(Uri paramUri, String paramString1,
			String paramString2) {

		File localFile = null;

		if (paramString2 != null)
			localFile = new File(paramString1 + File.separator + paramString2);
		else
			localFile = new File(paramString1 + File.separator
					+ paramUri.getLastPathSegment());
		if (!localFile.getParentFile().exists()) {
			logDownload("mkdir:" + localFile.getParentFile().getAbsolutePath());
			if (!localFile.getParentFile().mkdirs())
				logDownload("download mkdirs fail");
		}
		try {
			if (localFile.exists()) {
				if (DebugLog.debugEnabled)
					logDownload("file is already exist and need not update:"
							+ localFile.getAbsolutePath());
			} else {
				if (!saveUrlToFile(paramUri.toString(), localFile))
					throw new IOException("no data downloaded");
				if (DebugLog.debugEnabled)
					logDownload("download succ file:"
							+ localFile.getAbsolutePath());
			}
			return localFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			if (DebugLog.debugEnabled)
				logDownload("download failed \n" + e.toString());
			try {
				if (localFile.exists())
					localFile.delete();
			} catch (Exception localException2) {
				localException2.printStackTrace();
				// If deletion throws, the file is removed at JVM exit instead.
				localFile.deleteOnExit();
			}
		}
		return null;
	}

	public static boolean download(String paramString, File paramFile) {
		return download(paramString, paramFile, false);
	}

	public static boolean download(String paramString, File paramFile,
			boolean paramBoolean) {
		return download(paramString, paramFile, paramBoolean, 20, 40);
	}

	/**
	 * paramBoolean forces re-download over an existing file. Otherwise an existing file counts as
	 * success.
	 */
	public static boolean download(String paramString, File paramFile,
			boolean paramBoolean, int connect_timeout, int read_timeout) {
		DebugLog.log("Download", "downloading from:" + paramString);
		Uri localUri = Uri.parse(paramString);
		if (!paramFile.getParentFile().exists()) {
			logDownload("mkdir:" + paramFile.getParentFile().getPath());
			if (!paramFile.getParentFile().mkdirs())
				logDownload("download mkdirs fail");
		}
		boolean success = false;
		try {
			if ((!paramBoolean) && (paramFile.exists())) {
				if (DebugLog.debugEnabled)
					logDownload("file is already exist and need not update:"
							+ paramFile.getPath());
				success = true;
			} else {
				if (paramFile.exists())
					FileUtils.deleteFile(paramFile);
				success = writeUrlToFile(localUri.toString(), paramFile,
						connect_timeout, read_timeout);
				if (DebugLog.debugEnabled)
					logDownload("download file " + success + ":"
							+ paramFile.getPath());
			}
			return success;
		} catch (Exception localException) {
			localException.printStackTrace();
			if (DebugLog.debugEnabled)
				logDownload("download failed \n" + localException.toString());
		} finally {
			try {
				// Removes the file whenever the result is not success, including a zero-byte
				// download or an exception. A reused file is kept because success is already true.
				if (!success && paramFile.exists())
					paramFile.delete();
			} catch (Exception localException2) {
				localException2.printStackTrace();
				paramFile.deleteOnExit();
			}
		}
		return false;

	}
}
