/*
 * Downloads one URL into a file under a save directory on a background thread, and reports
 * progress and the outcome as ResponseInfo messages through a Handler. The AsyncTask callbacks
 * only cast their arguments and delegate: doInBackground to downloadFile, onProgressUpdate to
 * sendProgress, and onPostExecute to sendResult. The volatile cancelled flag is shared by
 * cancelDownload on the caller's thread, the read loop and the result step. A cancel or any
 * failure therefore both stops the copy and deletes the partial file.
 */
package app.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import app.util.DebugLog;
import app.util.FileUtils;

import com.lorsavio.lib.base.domain.ResponseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class FileDownloadTask extends AsyncTask {

	private String logTag = "DownloadFileTask";
	private String id;
	private String url;
	private String fileName;
	private String saveDir;

	private Handler handler;

	/**
	 * Volatile so that a cancel set from another thread is seen by the read loop on the worker
	 * thread.
	 */
	private volatile boolean cancelled = false;
	
	public FileDownloadTask(String id, String url, String fileName, String saveDir, Handler handler) {
		this.id = id;
		this.url = url;
		this.fileName = fileName;
		this.saveDir = saveDir;
		this.handler = handler;
	}

	@Override
	protected Object doInBackground(Object[] objs) {

		return downloadFile((String[]) objs);
	}

	@Override
	protected void onPostExecute(Object obj) {

		sendResult((String) obj);
	}

	@Override
	protected void onProgressUpdate(Object[] objs) {

		sendProgress((Integer[]) objs);
	}


	protected String downloadFile(String... params) {
		DebugLog.log(this.logTag, "download url:" + url);
		OutputStream os = null;
		URLConnection conn = null;
		InputStream is = null;
		File file = null;
		int count;
		String result = null;
		String urlName = null;
		int index = this.url.lastIndexOf("/") + 1;
		urlName = this.url.substring(0, index);
		// This local shadows the field: the local only rebuilds the URL, while the field
		// this.fileName names the saved file.
		String fileName = this.url.substring(index);

		byte[] buf = new byte[1024 * 4];

		try {
				// encode only the last path segment, spaces as %20
				fileName = URLEncoder.encode(fileName, "UTF-8");
				// URLEncoder encodes a space as "+", and the replace turns it into "%20", so "b
				// c.pdf" becomes "b%20c.pdf" before it is joined back onto urlName.
				fileName = fileName.replace("+", "%20");
				file = new File(this.saveDir + File.separator + this.fileName);
				DebugLog.log(this.logTag, "filepath:" + file.getPath());
				// The file actually written is whichever File FileUtils.getNewFile returns, and
				// its parent directories are created before the file itself.
				file = FileUtils.getNewFile(file);
				DebugLog.log(this.logTag, "filepath new:" + file.getPath());
				FileUtils.createPathForFile(file);
				file.createNewFile();
				url = urlName + fileName;
				DebugLog.log(this.logTag, "download url:" + url);
				URL u = new URL(url);
				conn = u.openConnection();
				conn.connect();
				is = conn.getInputStream();
				// getContentLength returns -1 when the server gives no length, and in that case no
				// progress is published.
				int total = conn.getContentLength();
				os = new FileOutputStream(file);
				int totalRead = 0;
				do {
					count = is.read(buf);
					if (count <= 0)
						break;

					os.write(buf, 0, count);
					totalRead += count;
					// The percentage uses long arithmetic because totalRead * 100 overflows an int
					// past about 21 MB; for example, 5,000,000 of 20,000,000 bytes gives 25.
					if (total > 0)
						publishProgress(new Integer[]{(int) (totalRead * 100L / total)});
				} while (!cancelled);
				is.close();
				os.flush();
				os.close();
		} catch (Exception e) {
			// Any exception is folded into cancelled, so a failed download is deleted and reported
			// with the cancel state 1721, not as a separate error.
			cancelled = true;
			e.printStackTrace();
		} finally {
			// These closes also cover an early exit from the try; errors from closing twice or
			// from failed closes are ignored.
			try { if (is != null) is.close(); } catch (Exception ignored) {}
			try { if (os != null) os.close(); } catch (Exception ignored) {}
			// Only HTTP connections have a disconnect to release.
			if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
		}
		if(DebugLog.debugEnabled) 
		{
			DebugLog.print(logTag, "doInBackground done.");
			DebugLog.print(logTag, "downloadTask isCancel:"+cancelled);
		}
		// A cancelled or failed run returns null; otherwise the result is the absolute path of the
		// written file.
		if (cancelled) {
			FileUtils.deleteFile(file);
		} else if (file != null){
			result = file.getAbsolutePath();
		}
		return result;
	}

	/**
	 * Runs on the UI thread. A cancel sends state 1721 with only the id; otherwise it sends state
	 * 1 with the saved path in msg. Nothing is sent when handler is null.
	 */
	protected void sendResult(String result) {
		if(DebugLog.debugEnabled) DebugLog.print(this.logTag, "onPostExecute");
		if (cancelled) {
			if (handler != null) {
				ResponseInfo info = new ResponseInfo();
				info.setId(this.id);
				info.setState(1721);
				Message m = this.handler.obtainMessage();
				m.obj = info;
				m.sendToTarget();
			}
		} else {
			ResponseInfo info = new ResponseInfo();
			info.setId(this.id);
			info.setState(1);
			info.setMsg(result);
			if (handler != null) {
				Message m = this.handler.obtainMessage();

				m.obj = info;
				m.sendToTarget();
			}
		}
	}

	/**
	 * Sends state 1720 with the percentage as a decimal string, which ResultHandler parses back to
	 * an int.
	 */
	protected void sendProgress(Integer... progresses) {
		if (handler != null) {
			ResponseInfo info = new ResponseInfo();
			info.setId(this.id);
			info.setState(1720);
			info.setMsg(String.valueOf(progresses[0]));
			Message m = this.handler.obtainMessage();
			
			m.obj = info;
			m.sendToTarget();
		}
	}
	
	/**
	 * Only raises the flag, and the loop stops after its current read; the AsyncTask itself is not
	 * cancelled.
	 */
	public void cancelDownload() {
		this.cancelled = true;
	}
}
