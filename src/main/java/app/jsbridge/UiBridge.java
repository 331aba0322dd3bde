/*
 * Gives page script control over navigation: going back in the host activity, starting an activity
 * by intent action, and showing one image in a zoomable viewer. back and zoomImg post their work
 * to the main thread, while gotoAction calls startActivity directly on the calling thread.
 */
package app.jsbridge;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.util.DebugLog;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.ZoomableImgShowActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.List;

public class UiBridge {

    private BaseStatusActivity activity;

    private WebView webView;

    public UiBridge(BaseStatusActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void back() {
        DebugLog.log("MobileMethod_UI", "back");
        MyApplication.instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.back();
            }
        });
    }

    @JavascriptInterface
    public void gotoAction(String action, String title, String params) {
        // An implicit intent: the activity that declares this action handles it, and startActivity
        // throws ActivityNotFoundException if none does.
        Intent intent = new Intent(action);
        // Extras are added only when given, so the target finds no title or param key rather than
        // a null value.
        if (title != null) intent.putExtra("title", title);
        if (params != null) intent.putExtra("param", params);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void zoomImg(final String imagePath) {
        MyApplication.instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The viewer takes a list of paths inside a DataInfo under imgpaths, so the single
                // path is wrapped in a one-element list.
                List<String> stringList = new ArrayList<>();
                stringList.add(imagePath);
                Intent intent = new Intent(activity, ZoomableImgShowActivity.class);
                DataInfo vo = new DataInfo();
                vo.setList(stringList);
                intent.putExtra("imgpaths", vo);
                intent.putExtra("pathType", 1);
                activity.startActivity(intent);
            }
        });
    }
}
