/*
 * Uploads one file, with extra multipart fields, through NetHttpClient's large-file client on a
 * background thread, optionally showing a horizontal progress dialog. onPreExecute builds the
 * dialog unless silent is set. upload creates an OkHttp Call whose progress callback feeds
 * publishProgress, then runs the call synchronously. sendProgress updates the dialog and posts
 * state 1720, while handleResult posts either 1721 or the parsed response and then dismisses the
 * dialog. The call field is shared with cancelPost, which the dialog's cancel button invokes to
 * abort the request.
 */
package app.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.net.util.NetHttpClient;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.MultipartBody;

public class FileUploadTask extends AsyncTask {

	private NetHttpClient uploadHelper;

	private ProgressDialog progressDialog;

	private Call call;

	private MultipartBody.Builder uploadParams;
	private Handler handler;
	private String filePath;
	/**
	 * Held weakly so that the task does not keep the Context alive; get() can return null once the
	 * Context is collected.
	 */
	private WeakReference contextRef;
	private boolean silent;
	/**
	 * Stays null unless setId is called before the task runs, and is copied into every message
	 * sent.
	 */
	private String id;

	public FileUploadTask(Context context, String filePath, MultipartBody.Builder uploadParams, Handler handler) {
		this(context, filePath, uploadParams, handler, false);
	}
	
	public FileUploadTask(Context context, String filePath, MultipartBody.Builder uploadParams, Handler handler, boolean silent) {
		this.contextRef = new WeakReference(context);
		this.filePath = filePath;
		this.uploadParams = uploadParams;
		this.handler = handler;
		this.silent = silent;
		// One client instance is fetched per task, and it both builds and executes the call.
		uploadHelper = NetHttpClient.getLargeFileUploadInstance();
	}

	@Override
	protected Object doInBackground(Object[] objs) {

		// execute() is called without parameters, so objs is an empty Object[], not a String[].
		return upload();
	}

	@Override
	protected void onCancelled() {
	}

	@Override
	protected void onPostExecute(Object obj) {

		handleResult((String) obj);
	}

	@Override
	protected void onPreExecute() {
		if(!silent)
		{
			if (this.contextRef != null) {

				// A failure to build or show the dialog is only logged, so the upload still
				// proceeds.
				try {
					progressDialog = new ProgressDialog((Context) contextRef.get());
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressDialog.setMessage("上传中...");
					progressDialog.setCancelable(false);
					progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog, int which) {
	
							// Cancels the HTTP call, not the AsyncTask; if execCallSync then
							// throws, upload returns null and state 1721 is posted.
							cancelPost();
						}
					});
					progressDialog.show();
				} catch (Exception e) {
	
					e.printStackTrace();
				}
	
			}
		}
	}

	@Override
	protected void onProgressUpdate(Object[] objs) {

		sendProgress((Integer[]) objs);
	}

	protected String upload(String... params) {

		try {
			// call is stored before it runs so that cancelPost can reach it; a cancelPost issued
			// before this assignment does nothing.
			call = uploadHelper.getLargeFileUploadCall(filePath, uploadParams, new NetHttpClient.ProgressListener() {

				@Override
				public void onProgressChanged(int progress) {

					FileUploadTask.this.publishProgress(new Integer[]{progress});
				}
			});
			// The string returned by execCallSync becomes the task result, while any exception
			// above leads to a null result.
			return uploadHelper.execCallSync(call);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void handleResult(String result) {

		// A null result covers both a failure and a cancel, and both are posted as state 1721.
		if (result == null) {
			if (handler != null) {
				ResponseInfo info = new ResponseInfo();
				info.setId(this.id);
				info.setState(1721);
				Message m = this.handler.obtainMessage();
				m.obj = info;
				m.sendToTarget();
			}
		}
		else {
			if (handler != null) {
				// WorkLogic.parseResult chooses the state and message, and the id is stamped on
				// afterwards.
				ResponseInfo info =  WorkLogic.parseResult("undefind",result);
				info.setId(this.id);
				Message m = this.handler.obtainMessage();
				m.obj = info;
				m.sendToTarget();
			}
		}

		// The dialog is dismissed after the message is posted, on every result path.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void cancelPost() {

		if (call != null) {
			call.cancel();
		}
	}

	protected void sendProgress(Integer... progresses) {

		if (progressDialog != null) {
			// ProgressDialog's default maximum is 100, which matches a percentage progress value.
			progressDialog.setProgress(progresses[0]);
		}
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
}
