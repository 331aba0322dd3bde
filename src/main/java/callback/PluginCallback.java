package callback;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.lorsavio.html.view.NativeWebView;

import bridge.BridgeMessage;
import bridge.BridgeResult;
import webbridge.JsCallback;

/**
 * Returns one plugin call's outcome to the page, by calling iTek.__html5_callback with the call's
 * id and a result whose code is the app's usual state: 1 success, 2 failure, 4 timeout, 9 saved
 * offline.
 */
public class PluginCallback implements JsCallback {
    private final NativeWebView webView;
    private final Handler handler;
    private String callbackId;

    public PluginCallback(NativeWebView webView, Handler handler) {
        this.webView = webView;
        this.handler = handler;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    @Override
    public void success(Object result) {
        send(1, 0, result);
    }

    @Override
    public void err(Object error) {
        send(2, 0, error);
    }

    @Override
    public void err(int errCode, Object error) {
        send(2, errCode, error);
    }

    @Override
    public void offline(String message) {
        send(9, 0, message);
    }

    @Override
    public void timeout() {
        send(4, 0, "timeout");
    }

    /**
     * Loads the call on the main thread, whatever thread the plugin answers from.
     */
    private void send(int code, int errorCode, Object message) {
        BridgeResult body = new BridgeResult();
        body.setCode(code);
        body.setErrorCode(errorCode);
        body.setMessage(message);
        BridgeMessage bridgeMessage = new BridgeMessage();
        bridgeMessage.setCallbackId(callbackId);
        bridgeMessage.setBody(body);
        final String js = "javascript:iTek.__html5_callback(" + JSON.toJSONString(bridgeMessage) + ");";
        handler.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }
}
