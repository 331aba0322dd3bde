/*
 * Lets page script open the system camera and receive the captured photo's path through a
 * JavaScript callback. takeImage saves the callback name, then on the main thread starts a capture
 * intent with request code 1225 that writes to temp.jpg under imageDir. afterCamera, when given
 * the activity result, calls the saved callback with the photo path if the result is RESULT_OK.
 * Every capture reuses the same file, and only one callback name is kept, so a second takeImage
 * before a result replaces the first callback.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.util.DebugLog;
import app.util2.FileUriHelper;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.core.html.plugin.FileProvider;

import java.io.File;

public class CameraBridge {

    private BaseStatusActivity activity;

    private WebView webView;

    /**
     * Folder for captured photos, built from the application root path; the constructor creates it
     * if absent so the camera has a place to write.
     */
    public static final String imageDir = MyApplication.instance.rootPath+"html/image/";

    private String callbackName;

    public CameraBridge(BaseStatusActivity activity,WebView webView){
        this.activity = activity;
        this.webView = webView;
        File file = new File(imageDir);
        if(!file.exists())file.mkdirs();
    }

    public void afterCamera(int requestCode,int resultCode,Intent data){
        DebugLog.log("MobileMethod_Media","afterCamera:"+requestCode+"-"+resultCode);
        // A cancelled or failed capture returns here, so the page's callback never fires for it.
        if(resultCode!= Activity.RESULT_OK)return;
        MyApplication.instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The path sent to the page joins the FileProvider.getPrepath prefix, the word
                // normal and imageDir's temp.jpg, the same file the capture intent wrote.
                String imgPath = FileProvider.getPrepath(activity)+"normal"+imageDir+"temp.jpg";
                String url = "javascript:"+callbackName+"('"+imgPath+"')";
                webView.loadUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void takeImage(String callbackName) {
        this.callbackName = callbackName;
        MyApplication.instance.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent i_camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(imageDir+"temp.jpg");
                // With EXTRA_OUTPUT set, the camera writes the full photo to this URI instead of
                // returning it in the result intent.
                i_camera.putExtra(MediaStore.EXTRA_OUTPUT,FileUriHelper.getUriForFile(activity,file));
                activity.startActivityForResult(i_camera,1225);
            }
        });
    }
}
