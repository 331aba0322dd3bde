/*
 * Answers WebView page requests with native dialogs for geolocation prompts and for JavaScript
 * alert and confirm boxes, while prompts get the default WebChromeClient handling. The page title
 * is copied to the hosting activity's title, and load progress is printed to standard output. The
 * stored context builds every dialog and is cast to Activity for the title, so it must be an
 * Activity.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AppWebChromeClient extends WebChromeClient {
    private Context context;

    public AppWebChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        // Each outcome calls the callback with retain set to false, so the choice is not
        // remembered and the page is asked again on its next request.
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle("Location")
                .setMessage(origin + " wants to use your location.")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deny and cancel (back key or touching outside) both refuse location.
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                });
        b.create().show();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle("Alert").setMessage(message)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.confirm();
                    }
                }).setPositiveButton(
                "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        b.create().show();
        // Returning true tells the WebView that this client shows the dialog, so the result must
        // be settled on every path or the page's script stays blocked; OK and cancel both confirm.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle("Confirm").setMessage(message)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or touching outside maps to cancel, so JavaScript confirm() returns
                        // false; only OK makes it return true.
                        result.cancel();
                    }
                }).setPositiveButton(
                "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        b.create().show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Delegating keeps the WebView's default prompt handling.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100.
        System.out.println(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, final String title) {
        // Throws ClassCastException if the client was built with a context that is not an
        // Activity.
        Activity a = (Activity) context;
        a.setTitle(title);
    }
}
