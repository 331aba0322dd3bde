/*
 * Routes a WebView page's console output to the debug log, its alert, confirm, prompt and
 * geolocation requests to the app's dialogs, and its title to the hosting activity. Each dialog
 * answers the pending JsResult or permission callback through the two Runnables passed to
 * CommonTools, the first for accepting and the second for refusing.
 */
package app.webview2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.info.CommonTools;
import app.util.DebugLog;

public class CommonWebChromeClient extends WebChromeClient
{

	private Context context;
	
	/**
	 * The context must be an Activity, since onReceivedTitle casts it to one.
	 */
	public CommonWebChromeClient(Context context)
	{
		this.context = context;
	}
	
	
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
         // 控制js打印消息
        int lineNumber = consoleMessage.lineNumber(); // 行
        String sourceId = consoleMessage.sourceId(); // 页面
        String message = consoleMessage.message(); // 消息
        DebugLog.log("CommonWebView", "onConsoleMessage lineNumber:" + lineNumber);
        DebugLog.log("CommonWebView", "onConsoleMessage sourceID:" + sourceId);
        DebugLog.log("CommonWebView", "onConsoleMessage message:" + message);
        
        return super.onConsoleMessage(consoleMessage);
    }
	
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// The last invoke argument is false in both branches, so the WebView does not retain the
		// decision and the page can be asked again.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		CommonTools.showMultiAlertDialog(context, null, origin + " 请求获取您的位置信息，是否允许？", new Runnable()
		{
			@Override
			public void run()
			{
				callback.invoke(origin, true, false);
			}
		}, new Runnable()
		{
			@Override
			public void run()
			{
				callback.invoke(origin, false, false);
			}
		});
	}
	
	@Override
	public boolean onJsAlert( WebView view, String url, String message, final JsResult result)
	{
		CommonTools.showSimpleAlertDialog(context, "提示", message, "确定", false, new Runnable()
		{
			@Override
			public void run()
			{
				result.confirm();
			}
		});
		// Returning true tells the WebView the app shows the dialog itself, and the page waits
		// until confirm is called.
		return true;
	}
	
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
	{
		// The first Runnable answers true to the page and the second false.
		Dialog dialog = CommonTools.showMultiAlertDialog(context, null, message, new Runnable()
		{
			@Override
			public void run()
			{
				result.confirm();
			}
		}, new Runnable()
		{
			@Override
			public void run()
			{
				result.cancel();

			}
		});
		// Back or an outside tap cancels the dialog, which answers false as the cancel button does.
		if (dialog != null)
		{
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface d)
				{
					result.cancel();
				}
			});
		}
		return true;
	}
	
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result)
	{
		// OK confirms without passing a value, and the other button cancels.
		CommonTools.showMultiAlertDialog(context, null, message, new Runnable()
		{
			@Override
			public void run()
			{
				result.confirm();
			}
		}, new Runnable()
		{
			@Override
			public void run()
			{
				result.cancel();

			}
		});
		// Returning true means the page's prompt waits for one of the two Runnables to answer it.
		return true;
	}
	
	@Override
    public void onReceivedTitle(WebView view, String title)
    {
		((Activity)context).setTitle(title);
    }
	
}
