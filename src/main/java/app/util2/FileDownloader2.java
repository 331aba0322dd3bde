/*
 * Downloads a URL into a file on a background thread and reports progress. download starts a
 * thread that runs saveFile, which picks the target path and calls fetchToFile to stream the body.
 * Both report to handler through message codes 0 (started), 3 (done) and 4 (failed or cancelled),
 * and handler shows or closes a dialog and calls the listener. handler is created with the looper
 * of the thread that builds this object. The cancelled and lengthKnown fields are written on the
 * download thread or the dialog button and read on the other side.
 */
package app.util2;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.util.DebugLog;
import app.util.FileUtils;
import app.util.StringUtils;

public class FileDownloader2 {
	private BaseStatusActivity context;
	private String title; //对话框提示信息
	/**
	 * Set by the dialog's cancel button and reset at the start of each fetch. It is volatile so
	 * the download thread sees the change.
	 */
	private volatile boolean cancelled = false;
	/**
	 * False when the server sends no content length. The handler then uses the activity's wait
	 * dialog instead of a progress bar.
	 */
	private boolean lengthKnown = true;
	private ProgressDialog progressDialog;
	private DownloadListener listener;
	
	
	public FileDownloader2(BaseStatusActivity context, String title) {
		this.context = context;
		this.title = title;
	}

	public interface DownloadListener {
		public void onStart(String url);

		public void onComplete(String url);
		
		public void onProgress(String url, int progress);

		public void onFailed(String url, String msg);
	}

	/**
	 * Runs on the looper thread. Code 0 opens a dialog and calls onStart. Codes 3 and 4 close
	 * whichever dialog lengthKnown selects and call onComplete or onFailed. onFailed always gets a
	 * null url, with the message text in obj.
	 */
	private Handler handler =new Handler(
					new Handler.Callback() {
						public boolean handleMessage(Message msg) {
							switch (msg.what) {
							case 0:
								if (lengthKnown) {
									createDialog();
								} else {
									context.showWaitDialog("下载数据中...");
								}
								if(listener != null)
									listener.onStart((String) msg.obj);
								break;
							case 3:// 下载成功
								if (lengthKnown) {
									if(progressDialog != null){
										progressDialog.dismiss();
									}
								} else {
									context.closeWaitDialog();
								}
								if (listener != null) {
									listener.onComplete((String) msg.obj);
								}
								break;

							case 4:// 下载失败
								if(lengthKnown){
									if(progressDialog != null){
										progressDialog.dismiss();
									}
								}else{
									context.closeWaitDialog();
								}
								if (listener != null) {
									listener.onFailed(null, (String) msg.obj);
								}
								break;
							}
							return true;
						}
					});
	/**
	 * Without a fileName, the last path segment of the URL names the file inside folder. An
	 * existing file counts as already downloaded: code 3 is sent and nothing is fetched.
	 */
	private String saveFile(String url, String folder, String fileName){
		File file;
		if (TextUtils.isEmpty(fileName)) {
			Uri uri = Uri.parse(url);
			file =new File(folder+File.separator+uri.getLastPathSegment());
		}else{
			file =new File(folder+File.separator+fileName);
		}
		// A failure to create the folder is only logged. The failure then shows up later, when
		// createNewFile throws.
		if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
			logMessage("download mkdirs fail");
		}
		try {
			if (file.exists()) {
				if (DebugLog.debugEnabled) {
					logMessage("file is already exist and need not update:"
							+ file.getAbsolutePath());
				}
				handler.obtainMessage(3, 0, 0, url).sendToTarget();
			} else {
				file.createNewFile();
				boolean success = fetchToFile(url, file);
				if (success) {
					if (DebugLog.debugEnabled) {
						logMessage("download succ file:" + file.getAbsolutePath());
					}
				} else {
					if (DebugLog.debugEnabled) {
						logMessage("download is canceled:" + file.getAbsolutePath());
					}
				}
			}
			// The absolute path is returned after a fetch even when fetchToFile reports a cancel,
			// in which case that file has already been deleted.
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			if (DebugLog.debugEnabled) {
				logMessage("download failed \n" + e.toString());
			}
			// Any exception sends code 4 and removes the partial file. If deleting throws, the
			// file is marked for deletion on exit and null is returned.
			handler.obtainMessage(4, 0, 0, "下载失败").sendToTarget();
			try {
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				file.deleteOnExit();
			}
			return null;
		}
	}
	/**
	 * Streams the response in 4096-byte chunks. The cancel flag is checked after each chunk, and
	 * the loop stops on end of stream or cancel. Returns true only if not cancelled.
	 */
	private boolean fetchToFile(String url, File file) throws IOException
	{
		if( DebugLog.debugEnabled )
			logMessage("getDataSource start");
		cancelled = false;
		String nurl = StringUtils.encodeUrl(url, "utf-8");
		URL u = new URL(nurl);
		URLConnection conne =  (HttpURLConnection) u.openConnection();
		conne.connect();
		int totalLen = conne.getContentLength();
		// getContentLength gives -1 when the length is unknown. This must be set before code 0 is
		// sent, because the handler reads it to pick the dialog.
		if(totalLen < 0) lengthKnown = false;
		else lengthKnown = true;
		
		
		InputStream is = conne.getInputStream();
		FileOutputStream fos = null;
		try {
		fos = new FileOutputStream(file);
		byte[] buffer = new byte[4096];

		// Progress updates and listener.onProgress run on this download thread, not through the
		// handler.
		handler.obtainMessage(0, nurl).sendToTarget();
		int completed = 0;
		int readLen = 0;
		int progress;
		do
		{
			readLen = is.read(buffer);
			if( readLen <= 0 )
				break;
			fos.write(buffer, 0, readLen);
			completed += readLen;
			// Example: 2048 of 8192 bytes gives 25. With an unknown length (-1) the ratio is
			// negative, and the line below clamps it to 0.
			progress = (int)(((float) completed / totalLen) * 100);
			if (progress < 0)
			{
				progress = 0;
			}
			if (lengthKnown && progressDialog != null)
			{
				(progressDialog).setProgress(progress);
			}
			if (listener != null)
			{
				listener.onProgress(nurl, progress);
			}
		}while(cancelled == false );
		
		// On cancel the partial file is deleted and code 4 is sent. Otherwise code 3 is sent with
		// the encoded URL.
		if(cancelled == true){
			handler.obtainMessage(4, "下载取消").sendToTarget();
			FileUtils.deleteFile(file);
		} else {
			handler.obtainMessage(3, nurl).sendToTarget();
		}
		is.close();
		fos.flush();
		fos.close();
		} finally {
			try { is.close(); } finally { if (fos != null) fos.close(); }
		}

		return cancelled == false;
	}
	
	private static void logMessage(String s)
	{
		DebugLog.log("Download", s);
	}
	/**
	 * Builds the horizontal progress dialog from 0 to 100. It cannot be dismissed by back or an
	 * outside touch, so the cancel button is the only way to stop the download.
	 */
	private void createDialog(){
		progressDialog=new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消",
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Only sets the flag. The download thread stops after the read it is currently
					// doing.
					cancelled = true;
				}
			});
		progressDialog.show();
	}
	public void download(final String url,final String folder, final String fileName){
		Thread thread=new Thread(new Runnable() {
			public void run() {
				// A null url becomes an empty string, and spaces become %20 before saveFile parses
				// the URL.
				String nurl = url != null ? url.replaceAll(" ", "%20") : "";
				saveFile(nurl,folder,fileName);
			}
		});
		thread.start();
	}
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

}
