/*
 * Shows one announcement that arrives in the Intent as a DataInfo wrapper: header, title, creation
 * time, and either plain text in a scroll view or a URL in a JavaScript-enabled WebView that keeps
 * clicked links inside itself. Comma-separated attachment names are resolved under the app's
 * attach folder plus the item's parent folder. Each row reads 查看 or 下载 depending on whether the
 * file exists locally; a tap opens the file or downloads it from a base URL in preferences, then
 * redraws the list. An empty creation time instead redirects to WorkReportActivity in summary mode
 * and closes this screen.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.FileInfo;
import com.lorsavio.lib.base.domain.NotificationsInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.util.StringUtils;
import app.util2.FileDownloader2;
import app.util2.FileOpenUtils;
import app.util2.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * This Activity is used to display details of a notification bean  
 */

public class NotificationShowActivity extends BaseStatusActivity {

	/* UI */
	
	private TextView titleTextView;
	private TextView infoTitleTextView;
	private TextView timeTextView;
	private TextView contentTextView;
	private WebView webView;
	private ImageView backImageView;
	private ImageView reportImageView;
	private Button visitButton;
	private ListView attachList;
	private ScrollView contentScroll;

	/* data */
	
	private NotificationsInfo info;
	private String title = "";
	private String visitItemId;
	/**
	 * Replaced in initUI by the filtered FileInfo list; the adapter and the click handler both
	 * index this same object.
	 */
	private List attachments = new ArrayList();
	/**
	 * Holds current activity
	 */

	private NotificationShowActivity activity;
	/**
	 * Supplies httpurl_downloadattach; the empty default yields a download URL that starts with
	 * "/".
	 */
	private SharedPreferences prefs;
	/**
	 * Stays null when the item has no attachments, hence the null check in downloadFile.
	 */
	private BaseHelperAdapter attachAdapter;

	/**
	 * Initialize UI .
	 */
	private void initUI() {
		
		titleTextView = (TextView) this.findViewById(DrawableIds.titleView);
		infoTitleTextView = (TextView) this.findViewById(DrawableIds.infoTitleTextView);
		backImageView = (ImageView) this.findViewById(DrawableIds.backButton);
		reportImageView = (ImageView) this.findViewById(DrawableIds.reportImageView);
		visitButton = (Button) this.findViewById(DrawableIds.visitButton);
		timeTextView = (TextView) this.findViewById(DrawableIds.timeTextView);
		contentTextView = (TextView) this.findViewById(DrawableIds.contentTextView);
		webView = (WebView) this.findViewById(DrawableIds.webView);
		contentScroll = (ScrollView) this.findViewById(DrawableIds.contentScroll);
		attachList = (ListView) this.findViewById(DrawableIds.attachList);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		Intent intent = getIntent();
		
		// This title is reused for WorkReportActivity and VisitPlanSummaryActivity.
		title = intent.getStringExtra("title");
		titleTextView.setText(title);
		infoTitleTextView.setText(intent.getStringExtra("infotitle"));
		// The "dataInfo" extra must carry a NotificationsInfo; a missing extra throws here.
		info = (NotificationsInfo) ((DataInfo) intent.getParcelableExtra("dataInfo")).getObjectInfo();
		visitItemId = intent.getStringExtra("visitItemId");
		timeTextView.setText(info.getCreatetime());
		contentTextView.setText(info.getContent());
		String url = info.getUrl();
		
		// Exactly one of contentScroll and webView is made visible here: a null or empty URL means
		// text content.
		if(url == null || info.getUrl().equals("")){
			contentScroll.setVisibility(View.VISIBLE);
		}else{
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl(info.getUrl());
			log("url:"+info.getUrl());
			// Returning true after view.loadUrl keeps every clicked link in this WebView instead
			// of handing it to another app.
			webView.setWebViewClient(new WebViewClient() {
				@Override
					public boolean shouldOverrideUrlLoading(WebView view,
						String url) {
					view.loadUrl(url);
					return true;
				}
			});
		}
		
		if (!StringUtils.isEmpty(info.getAttachments()))
		{
			// 显示附件列表
			attachList.setVisibility(View.VISIBLE);
			// Backslashes become forward slashes, so a folder written as a\b becomes a/b in both
			// the local path and the download URL. The parent folder must be non-null whenever
			// attachments are present.
			final String parentFolder = info.getParentFolder().replace("\\", "/");
			final String attachRoot = MyApplication.instance.rootPath+"attach/";
			final String folderpath = attachRoot + parentFolder + "/";
			final String[] attachments0 = info.getAttachments().split(",");
			attachments = new ArrayList();
			for (String fname : attachments0)
			{
				// Names whose canonical path leaves attachRoot are dropped, so the list can be
				// shorter than the name array. With parent folder p, "../x" resolves to attach/x
				// and is kept, while "../../x" resolves outside attach/ and is skipped.
				if (!isInsideFolder(attachRoot, folderpath + fname))
				{
					continue;
				}
				final FileInfo fi = new FileInfo(fname, folderpath, DimenIds.fileAttach);
				attachments.add(fi);
			}
			// Uses activity, which onCreate assigns before calling initUI.
			attachAdapter = new BaseHelperAdapter(activity, AppResourceIds.notificationAttachItem, attachments) {

				@Override
				protected void convert(BaseAdapterHelper helper, Object item)
				{
					bindItem(helper, (FileInfo) item);
				}

				protected void bindItem(BaseAdapterHelper b, FileInfo fileInfo)
				{
					// The label is recomputed on every bind, so notifyDataSetChanged after a
					// download switches 下载 to 查看.
					File file = new File(fileInfo.getPath() + fileInfo.getUniqueName());
					b.setText(DrawableIds.attachName, fileInfo.getUniqueName());
					b.setVisible(DrawableIds.attachDownloadProgress, true);
					b.setClickable(DrawableIds.attachDownloadProgress,false);
					if (file.exists())
					{
						b.setText(DrawableIds.attachDownloadProgress, "查看");
					}
					else
					{
						b.setText(DrawableIds.attachDownloadProgress,"下载");
					}
				}
			};
			attachList.setAdapter(attachAdapter);
			ViewUtils.setListViewHeightBasedOnChildren(attachList);
			// 点击附件：已下载则打开，否则先下载
			attachList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Checks existence again at click time, so a file removed after the list was
					// drawn is downloaded again.
					FileInfo fi = (FileInfo) attachments.get(position);
					File file = new File(fi.getPath() + fi.getUniqueName());
					if (file.exists())
					{// 文件已经下载过
						try
						{
							// Any exception, including having no app for the file type, ends in
							// the same alert.
							Intent intent = FileOpenUtils.getOpenFileIntent(NotificationShowActivity.this, file);
							startActivity(intent);
						}
						catch (Exception e)
						{
							CommonTools.alertError(activity, "手机不存在相应的文件工具");
						}
					}
					else
					{// 附件没有下载过，需要先从服务器上下载该附件
						// With base B, folder p and name a.pdf, the URL is B/p/a.pdf; the file is
						// saved into folderpath, the same place the existence check looks.
						String httpurl_downloadattach = prefs.getString("httpurl_downloadattach", "");
						String url = httpurl_downloadattach + "/" + parentFolder + "/" + fi.getUniqueName();
						downloadFile(url, folderpath, fi.getUniqueName());
					}
				}
			});
		}

		// On an empty creation time, return skips the listener setup below. Otherwise the report
		// icon is hidden and the visit button removed, though their listeners are still attached.
		if (TextUtils.isEmpty(info.getCreatetime()))
		{
			CommonTools.alert(activity, "您还没有上报过拜访总结信息，请提交！", 2);
			Intent intent1 = new Intent(activity, WorkReportActivity.class);
			intent1.putExtra("title", title);
			intent1.putExtra("type", WorkReportActivity.MODE_SUMMARY);
			intent1.putExtra("visitItemId", visitItemId);
			startActivity(intent1);
			finish();
			return;
		}
		else
		{
			reportImageView.setVisibility(View.INVISIBLE);
			visitButton.setVisibility(View.GONE);
		}
		backImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				NotificationShowActivity.this.back();
			}
		});
		reportImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						WorkReportActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("type", WorkReportActivity.MODE_SUMMARY);
				intent.putExtra("visitItemId", visitItemId);
				startActivity(intent);
				finish();
				overridePendingTransition(AttrIds.pushLeftIn, AttrIds.pushLeftOut);
			}
		});

		visitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						VisitPlanSummaryActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("visitItemId", visitItemId);
				startActivity(intent);
				finish();
				overridePendingTransition(AttrIds.pushLeftIn, AttrIds.pushLeftOut);
			}
		});

	}

	/**
	 * Compares canonical paths, with . and .. segments resolved. Appending the separator keeps a
	 * sibling such as attach2 from matching the base attach. The base folder itself returns false,
	 * and so does any path that cannot be resolved.
	 */
	private static boolean isInsideFolder(String base, String path)
	{
		try
		{
			String basePath = new File(base).getCanonicalPath();
			String filePath = new File(path).getCanonicalPath();
			return filePath.startsWith(basePath + File.separator);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * onStart and onProgress do nothing; onComplete redraws the rows so each one re-checks its
	 * file, and onFailed shows the description given by the downloader.
	 */
	private void downloadFile(String url, String path, String fname){
		FileDownloader2 down = new FileDownloader2(NotificationShowActivity.this, "正在下载"+fname);
		down.setListener(new FileDownloader2.DownloadListener(){

				@Override
				public void onStart(String url){
					
				}

				@Override
				public void onProgress(String name, int progress) {

				}

				@Override
				public void onComplete(String result) {
					log("onComplete");
					if (attachAdapter != null){
						attachAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onFailed(String result, String desp) {
					CommonTools.alert(activity, desp, 2);
					
				}
			});
		down.download(url, path, null);
	}
	
	
	/**
	 * Bound to the main looper. Only what 0 is handled: it reads a ResponseInfo state (1 shows a
	 * success alert and goes back, 2 and 3 show the server message, 4 shows a network alert), then
	 * closes the wait dialog.
	 */
	private Handler handler = new Handler(Looper.getMainLooper())
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			switch (msg.what)
			{
			case 0:
				ResponseInfo rp = (ResponseInfo) msg.obj;

				switch (rp.getState())
				{
				case 1:
					CommonTools.alert(activity, "处理成功！", 1);
					back();
					break;
				case 2:
					CommonTools.alert(activity,  rp.getMsg(), 2);
					break;
				case 3:

					CommonTools.alert(activity,  rp.getMsg(), 2);
					break;

				case 4:
					CommonTools.alert(activity, "网络连接失败，请检查网络是否可用！", 2);
					break;

				default:
					break;
				}

				closeWaitDialog();
				break;
			default:
				break;
			}
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(AppResourceIds.activityNotificationShow);
		// activity and prefs must be set before initUI, which uses both for alerts, the adapter
		// and download URLs.
		activity = this;
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		initUI();
	}
}
