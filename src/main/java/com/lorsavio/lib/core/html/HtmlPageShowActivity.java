/*
 * Displays an HTML page in a WebView and lets the page's JavaScript call native features. onCreate
 * reads the "menu" parcel's param2 into pathtype, pathinfo, needparse and selftitle, then builds
 * the final url. initUI binds the views, and initWebView configures the WebView, installs the page
 * and chrome clients, registers six JavaScript interfaces and loads the url. Bridge calls arrive
 * off the UI thread, so view and activity work is posted to the shared handler. Results go back to
 * the page by loading a "javascript:callback(json)" url. The back button and the back key both go
 * through goBack, which steps back through WebView history before leaving.
 */
package com.lorsavio.lib.core.html;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import app.jsbridge.CameraBridge;
import app.jsbridge.DatabaseBridge;
import app.jsbridge.LocationBridge;
import app.jsbridge.NetBridge;
import app.jsbridge.UiBridge;

import app.business.DataMgr;

import app.info.CommonTools;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import app.util2.FileDownloader2;
import app.util2.FileOpenUtils;

import com.lorsavio.lib.core.html.plugin_new.NetJSModulePlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HtmlPageShowActivity extends BaseStatusActivity {
	private final String TAG="HtmlPageShowActivity";
	private WebView webView;
	private TextView titleView;
	private String selfTitle;
	private ImageView backButton;
	/**
	 * Created by the field initializer while the activity is constructed on the main thread, so
	 * every post runs on the UI thread.
	 */
	private Handler handler=new Handler();
	/**
	 * Set to this in onCreate so inner classes can reach the activity; it is null before onCreate
	 * runs.
	 */
	private HtmlPageShowActivity activity;
	private SharedPreferences preferences;
	private CameraBridge cameraBridge;
	/**
	 * Holds the final page address built in onCreate; shouldOverrideUrlLoading also uses it as the
	 * origin for deciding which links stay in the WebView.
	 */
	private String url;
	/**
	 * Taken from the "common_id" intent extra and sent as the article_id filter value by
	 * getQueryData.
	 */
	private String commonId;
	
	/**
	 * Must run after setContentView because it looks the views up by id. When selfTitle is "true"
	 * the bar text comes from the "title" extra; otherwise onReceivedTitle fills it from the page.
	 */
	private void initUI()
	{
		backButton=(ImageView)findViewById(DrawableIds.backButton);
		titleView=(TextView)findViewById(DrawableIds.titleView);
		
		webView=(WebView)findViewById(DrawableIds.webView);
		initWebView();
		
		if ("true".equals(selfTitle)){
			String title=getIntent().getStringExtra("title");
			titleView.setText(title);
		}
			  
		backButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}
	
    private void initWebView()
    {
    	WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Asks the WebView not to use its cache, so each load fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        webView.setWebViewClient(new WebViewClient() 
        {
        	@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) 
            {
				//tel的url及其他站点的url不在webview中打开
				Uri target=Uri.parse(url);
				Uri origin=Uri.parse(HtmlPageShowActivity.this.url);
				if (url.indexOf("tel:") < 0
						&& TextUtils.equals(target.getScheme(), origin.getScheme())
						&& TextUtils.equals(target.getHost(), origin.getHost())) {
					view.loadUrl(url);
				} else {
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, target));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
                return true;
            }
        });
 
        webView.setWebChromeClient(new WebChromeClient() 
        {        
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) 
            {
               // Returning true makes the page's alert() wait until result.confirm is called. The
               // dialog is not cancelable, so OK is the only way to release the script.
               AlertDialog.Builder b = new AlertDialog.Builder(activity);
               b.setMessage(message);
               b.setPositiveButton(android.R.string.ok, 
                    new DialogInterface.OnClickListener() 
	                {              
	                    public void onClick(DialogInterface dialog, int which)
	               		{
	                        result.confirm();
	                    }
	                }
               );
               b.setCancelable(false);
               b.create();
               b.show();
               
               return true;
            }
            
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) 
            {
               // OK confirms and Cancel cancels, so the page's confirm() returns true or false.
               // The dialog cannot be dismissed any other way, so the script always gets an
               // answer.
               AlertDialog.Builder b = new AlertDialog.Builder(activity);
               b.setMessage(message);
               b.setPositiveButton(android.R.string.ok, 
               new DialogInterface.OnClickListener() 
               {
                    public void onClick(DialogInterface dialog, int which) 
                    {
                        result.confirm();
                    }
               });
               b.setNegativeButton(android.R.string.cancel, 
                    new DialogInterface.OnClickListener() 
                    {
                        public void onClick(DialogInterface dialog, int which) 
                        {
                            result.cancel();
                        }
                    }
               );
               b.setCancelable(false);
               b.create();
               b.show();
               return true;
            }
            
            @Override 
            public void onProgressChanged(WebView view, int newProgress) 
            {
            	// The WebView reports 0 to 100, while the window progress bar runs from 0 to
            	// 10000, hence the factor: 50 becomes 5000, which is half.
            	activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress*100);
            	super.onProgressChanged(view, newProgress);
            }
            
            @Override
            public void onReceivedTitle(WebView view, final String title)
            {          
            	DebugLog.log(TAG, "onReceivedTitle");
            	// The activity title is always updated. The bar text is replaced only when
            	// selfTitle is "false", and that update is posted to the UI thread.
            	activity.setTitle(title);
                if("false".equals(selfTitle))
                {
                	handler.post(new Runnable()
    				{
    					@Override
    					public void run()
    					{
    						titleView.setText(title);
    					}
    				});
                }
            	super.onReceivedTitle(view, title);
            }
        
        });
        
        // Pages reach these objects as window.mobile, mobile_ui, mobile_net, mobile_database,
        // mobile_locate and mobile_media. The camera bridge is also kept in a field so
        // onActivityResult can hand camera results back to it.
        JsBridge jsBridge=new JsBridge();
        webView.addJavascriptInterface(jsBridge, "mobile");
        UiBridge uiBridge=new UiBridge(activity,webView);
        webView.addJavascriptInterface(uiBridge, "mobile_ui");
        NetBridge netBridge=new NetBridge(activity,webView);
        webView.addJavascriptInterface(netBridge, "mobile_net");
        DatabaseBridge databaseBridge=new DatabaseBridge(activity,webView);
        webView.addJavascriptInterface(databaseBridge, "mobile_database");
        LocationBridge locationBridge=new LocationBridge(activity,webView);
        webView.addJavascriptInterface(locationBridge, "mobile_locate");
        cameraBridge=new CameraBridge(activity,webView);
        webView.addJavascriptInterface(cameraBridge, "mobile_media");
        
        DebugLog.log(TAG, "url to show:"+url);
        // Loading is skipped when no url was built.
        if(!StringUtils.isEmpty(url))
        	webView.loadUrl(url);
    }
    
    /**
     * Receives calls from page scripts on a WebView background thread. Methods that touch views or
     * the activity post to the handler, while database and network calls run directly on the
     * calling thread.
     */
    private class JsBridge
    {    	
    	@JavascriptInterface
    	public void back()
    	{
    		handler.post(new Runnable() {
				
				@Override
				public void run() {
					activity.back();
				}
			});	
    	}
    	
    	@JavascriptInterface
    	public void backToLast(final String title)
    	{  
    		HtmlPageShowActivity.this.log("backToLast");
    		handler.post(new Runnable() {				
				@Override
				public void run() {
					// Example: after two in-page navigations this steps back one page and shows
					// the given title if it is not empty; with no history left it leaves the
					// activity instead.
					if(webView.canGoBack()){
						webView.goBack();
						if(!TextUtils.isEmpty(title))
							titleView.setText(title);
					}
					else{
						activity.back();
					}
				}
			});	
    	}
    	
    	@JavascriptInterface
    	public void backToMain()
    	{
    		HtmlPageShowActivity.this.log("backToMain");
    		handler.post(new Runnable() {
				
				@Override
				public void run() {
					activity.back();
				}
			});	
    	}
    	@JavascriptInterface
    	public void closeWaitDialog()
    	{
    		handler.post(new Runnable() {
				
				@Override
				public void run() {
					activity.closeWaitDialog();
				}
			});
    	}
    	
    	/**
    	 * Expects a JSON array such as [{"sql":"insert into t values(?,?)","value":[1,"a"]}].
    	 * sqlList and params grow together, so index i of each belongs to the same statement. Any
    	 * parse or cast error returns before anything is executed, so a bad entry stops the whole
    	 * batch.
    	 */
    	@JavascriptInterface
    	public void execMultiSqls(String sqls)
    	{
    		DebugLog.log(TAG, "execMultiSqls");
    		List<String> sqlList=new ArrayList<String>();
    		List<Object[]> params=new ArrayList<Object[]>();
    		try{
    			JSONArray sqlArray=new JSONArray(sqls);
        		int size=sqlArray.length();
        		for(int i=0;i<size;i++){
        			JSONObject sqlObj=(JSONObject) sqlArray.opt(i);
        			sqlList.add(sqlObj.getString("sql"));
        			JSONArray arr=sqlObj.getJSONArray("value");
        			int num=arr.length();
        			Object[] str=new Object[num];
        			for(int j=0;j<num;j++){
        				str[j]=arr.get(j);
        			}
        			params.add(str);
        		}
    		}catch(Exception e){
    			e.printStackTrace();
    			return;
    		}
    		
    		Database.execMultiSqls(activity,sqlList,params);
    	}
    	
    	@JavascriptInterface
    	public void execQuery(String sql,String[] params,final String callback)
    	{
    		DebugLog.log(TAG, "execQuery");
    		// The query runs synchronously on the bridge thread; only the callback is posted to
    		// the UI thread. The JSON is placed verbatim as the callback's argument, e.g.
    		// cb([{"id":1}]).
    		final String json=JsonUtil.getJsonStrFromMapList(Database.execQuery(activity, sql, params));
    		handler.post(new Runnable() {
				
				@Override
				public void run() {
					String url="javascript:"+callback+"("+json+")";
					
					//测试
					if(DebugLog.debugEnabled){
						String str="execQuery result:";
		    			str += json;
		    			DebugLog.log(TAG, str);
					}
					webView.loadUrl(url);
				}
			});	
    		
    	}
    	
    	/**
    	 * Runs one statement against many parameter rows, e.g. {"sql":"insert into t
    	 * values(?,?)","values":[[1,"a"],[2,"b"]]} yields two rows of bound values. As in
    	 * execMultiSqls, a parse failure stops the whole batch.
    	 */
    	@JavascriptInterface
    	public void execSimpleMultiSqls(String values)
    	{
    		DebugLog.log(TAG, "execMultiSqls");
    		List<Object[]> paraList=new ArrayList<Object[]>();
    		String sql=null;
    		try{
    			JSONObject obj=new JSONObject(values);
    			sql=obj.getString("sql");
    			JSONArray sqlArray=obj.getJSONArray("values");
        		int size=sqlArray.length();
        		for(int i=0;i<size;i++){
        			JSONArray arr=(JSONArray) sqlArray.opt(i);
        			int num=arr.length();
        			Object[] obs=new Object[num];
        			for(int j=0;j<num;j++){
        				obs[j]=arr.get(j);
        			}
        			paraList.add(obs);
        		}
    		}catch(Exception e){
    			e.printStackTrace();
    			return;
    		}
    		
    		Database.execSimpleMultiSqls(activity,sql,paraList);
    	}
    	
    	/**
    	 * Runs on the bridge thread and reports nothing back to the page.
    	 */
    	@JavascriptInterface
    	public void execSql(String sql,String[] params)
    	{
    		DebugLog.log(TAG, "execSql");
    		Database.execSql(activity,sql,params);
    	}
    	
    	@JavascriptInterface
    	public void getQueryData(String url,String callback)
    	{
    		// Builds
    		// {"code":"GET_QUERY_DATA","value":{"model":"get_article_info","filters":[{"name":"article_id","operation":EQUAL,"value":commonId}]}}.
    		// The nested objects are filled after being attached, which works because org.json
    		// keeps references to them.
    		JSONObject json=new JSONObject();
    		JSONObject value=new JSONObject();
    		JSONArray filters=new JSONArray();
    		JSONObject filter=new JSONObject();
    		try {
				
				json.put("code", "GET_QUERY_DATA");
				json.put("value", value);
				value.put("model", "get_article_info");
				value.put("filters", filters);
				filters.put(filter);
				filter.put("name", "article_id");
				filter.put("operation", FilterOperation.EQUAL);
				filter.put("value", commonId);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		// Reuses requestJson, so the server answer reaches the page's callback in the same
    		// way.
    		requestJson(url, json.toString(), callback);
    	}
    	
    	@JavascriptInterface
    	public void getUniqueResult(String sql,String[] params,final String callback)
    	{
    		DebugLog.log(TAG, "getUniqueResult");
			// Like execQuery, but the callback receives a single JSON object built from one result
			// map instead of an array.
			final String json=JsonUtil.getJsonStrFromMap(Database.getUniqueResult(activity, sql, params));
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					String url="javascript:"+callback+"("+json+")";
					
					//测试
					if(DebugLog.debugEnabled){
						String str="getUniqueResult:";
		    			str += json;
		    			DebugLog.log(TAG, str);
					}
	    			webView.loadUrl(url);
				}
			});	
    	}
    	
    	@JavascriptInterface
        public void gotoAction(String actionName,String title,String param)
        {
            // The action string is used as an implicit intent action. Extras are added only when
            // the page passes non-null values, and the activity is started directly from the
            // bridge thread.
            Intent intent=new Intent(actionName);
            if(title!=null)
            	intent.putExtra("title", title);
            if(param!=null)
            	intent.putExtra("param", param);
            activity.startActivity(intent);
        }
    	
    	@JavascriptInterface
    	public void requestJson(String url,String postParams,final String callback)
    	{
    		// Only success is wired to the page. The raw result text is inserted unchanged as the
    		// callback argument, so it must be a valid JavaScript expression such as a JSON
    		// object.
    		RequestSuccListener l=new RequestSuccListener() {
				
				@Override
				public void doWhenSucc(String result) {
					final String res=result;
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							String url="javascript:"+callback+"("+res+")";
							//测试
			    			if(DebugLog.debugEnabled){
			    				String str="requestJson result:";
				    			str += res;
				    			DebugLog.log(TAG, str);
			    			}
			    			webView.loadUrl(url);
						}
					});	
				}
    		};
    		JSONObject jsonParams=null;
    		try {
				// If postParams is not valid JSON, the error is printed and the request continues
				// with jsonParams left null.
				jsonParams=new JSONObject(postParams);
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		ResultHandler resultFunc=new ResultHandler(activity, l,false,true);
    		//测试
			if(DebugLog.debugEnabled){
				String str="requestJson request:";
    			str += jsonParams;
    			DebugLog.log(TAG, str);
			}
    		WorkLogic.requestJson(activity, url, jsonParams, resultFunc,0);
    	}
    	
    	@JavascriptInterface
    	public void setTitle(final String title)
    	{		
    		HtmlPageShowActivity.this.log("setTitle:"+title);
    		// An empty or null title is ignored, so the current bar text stays.
    		if(!TextUtils.isEmpty(title)){
    			handler.post(new Runnable() {				
				@Override
				public void run() {
						titleView.setText(title);
					}
				});
    		}
    	}  	
    			
    	@JavascriptInterface
    	public void showWaitDialog(final String message)
    	{
    		handler.post(new Runnable() {
				
				@Override
				public void run() {
					activity.showWaitDialog(message,true);
				}
			});	
    	}
    	@JavascriptInterface
		public void updateDataByVersion(String tableName,final String callback){
			try {
				// Errors from the update are printed and ignored; the table is read and returned
				// to the callback either way.
				DataMgr.updateAction(activity,tableName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String sql="select * from "+tableName;
			final String json=JsonUtil.getJsonStrFromMapList(Database.execQuery(activity, sql,null));
			handler.post(new Runnable() {
				@Override
				public void run() {
					String url="javascript:"+callback+"("+json+")";
					
					//测试
					if(DebugLog.debugEnabled){
						String str="updateDataByVersion result:";
		    			str += json;
		    			DebugLog.log(TAG, str);
					}
					webView.loadUrl(url);
				}
			});
		}
    	
    	@JavascriptInterface
    	public void viewAttachment(final String typeDir, final String fileName)
    	{   
    		// Posted to the UI thread because opening or downloading starts activities and shows
    		// dialogs.
    		handler.post(new Runnable() {	
				@Override
				public void run() {
		    		downloadAttachment(typeDir,fileName);
				}
			});	
    	}
    	
    	@JavascriptInterface
    	public void zoomImg(final String path)
    	{
    		handler.post(new Runnable() {				
				@Override
				public void run() {
		    		List<String> list=new ArrayList<String>();
		    		list.add(path);
		    		Intent intent=new Intent(activity,ZoomableImgShowActivity.class);
		    		DataInfo info=new DataInfo();
		    		info.setList(list);
		    		intent.putExtra("imgpaths", info);
		    		intent.putExtra("pathType", 1);
		    		activity.startActivity(intent);
				}
			});
    	}
    	
    	private void downloadAttachment(String typeDir,String fileName)
        {
        	// Backslashes become slashes. Example: typeDir "doc\2" and fileName "a.pdf" give
        	// rootPath+"attach/doc/2/a.pdf".
        	typeDir=typeDir.replace("\\", "/");
            String filePath=MyApplication.instance.rootPath+"attach/"+typeDir+"/";
            final File file=new File(filePath+fileName);
            // Returns silently if the resolved file would fall outside the attach directory, for
            // example when typeDir or fileName contains "..".
            if (!NetJSModulePlugin.isInsideDir(new File(MyApplication.instance.rootPath+"attach/"), file))
            {
                return;
            }
            if (file.exists())
            {
                openAttachment(file);
            }
            else
            {
            	String filePathUrl=preferences.getString("httpurl_downloadattach", "");
            	// The download url mirrors the local layout: the "httpurl_downloadattach"
            	// preference plus "/doc/2/a.pdf" for the example above. The file is saved into the
            	// same local directory, so onComplete can open the file object built earlier.
            	filePathUrl+="/"+typeDir+"/"+fileName;
            	FileDownloader2 downloader=new FileDownloader2(activity,"正在下载"+fileName);
            	FileDownloader2.DownloadListener listener=new FileDownloader2.DownloadListener(){
					@Override
					public void onStart(String url) {
					}
					@Override
					public void onComplete(String path) {
						HtmlPageShowActivity.this.log("onComplete");
						openAttachment(file);
					}
					@Override
					public void onProgress(String url, int progress) {
					}
					@Override
					public void onFailed(String url, String message) {
						CommonTools.alert(activity, message, 2);
					}
            	};
            	downloader.setListener(listener);
                downloader.download(filePathUrl, filePath, fileName);
            }
        }

    	private void openAttachment(File file)
        {
    		try{
    			// Any failure to build or start the viewer intent, such as no app handling the
    			// file type, is shown as an error alert instead of crashing.
    			Intent intent=FileOpenUtils.getOpenFileIntent(HtmlPageShowActivity.this,file);
                HtmlPageShowActivity.this.startActivity(intent);
    		}catch(Exception e){
    			CommonTools.alertError(activity, "手机不存在相应的文件工具");
    		}
        }
    }
    
    /**
     * Shared by the title-bar back button and the back key. It moves back one page in WebView
     * history while there is one, and otherwise calls back().
     */
    private void goBack()
    {
    	if (webView != null && webView.canGoBack()) 
    	{  
           webView.goBack();     
        }
    	else
    		back();
    }
    
    private String parseUrl(String url)
    {
    	Pattern pat=Pattern.compile("\\{([^\\}]+)\\}");
    	Matcher matcher=pat.matcher(url);
    	boolean b=matcher.find();
    	while(b)
    	{
    		String group=matcher.group(0);
    		String name=matcher.group(1);
    		String value=preferences.getString(name, "");
    		url=url.replace(group, value);
    		b=matcher.find();
    	}
    	return url;
    }
    
   
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.activityHtmlPageShow);
        activity=this;
        // preferences must be set before the parsing below, because parseUrl reads placeholder
        // values from it.
        preferences=PreferenceManager.getDefaultSharedPreferences(this);
        String prefix="file://"+getExternalFilesDir("html").getAbsolutePath()+File.separator;
        
        try{
        	// 获取参数
			DataInfo dataInfo = getIntent().getParcelableExtra("menu");
			MyMenuPacelData pacelData=(MyMenuPacelData) dataInfo.getObjectInfo();
			Map<String, String> paramMap = StringUtils.parseParams(pacelData.param2);
			String pathType=paramMap.get("pathtype");
			url=paramMap.get("pathinfo");
			String needParse=paramMap.get("needparse");
			selfTitle=paramMap.get("selftitle");
			commonId = getIntent().getStringExtra("common_id");
			
			if(StringUtils.isEmpty(selfTitle))
				selfTitle="true";
			if("inner".equals(pathType))
			{
				url="file:///android_asset/"+url;
			}
			else if("outer".equals(pathType))
			{
				url="https://"+url;
			}
			else
			{
				url=prefix+url;
			}
			
			// Placeholders are replaced after the prefix is added, so they can appear anywhere in
			// the full url.
			if("true".equals(needParse))
			{
				url=parseUrl(url);
			}	
			
        }catch(Exception e)
        {
        	// Any failure here, such as a missing "menu" extra, shows an alert and returns before
        	// initUI, so the WebView is never set up for this activity.
        	e.printStackTrace();
        	DebugLog.log(TAG, "解析菜单传递参数异常");
        	CommonTools.alert(activity,"系统异常，请联系管理员！",2);
        	return;
        }
        
        initUI();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
    	super.onActivityResult(requestCode, resultCode, intent);
    	// Only request code 1225 is forwarded to the camera bridge; other results get only the
    	// superclass handling.
    	if (cameraBridge!=null)
		{
    		switch(requestCode)
    		{
    			case 1225:
    				cameraBridge.afterCamera(requestCode, resultCode, intent);
	    		break;
    		}
		}
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	if (keyCode == event.KEYCODE_BACK) 
    	{
    		goBack();
           
        }
    	// The back key is always consumed, since goBack already handled it; all other keys go to
    	// the superclass.
    	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
