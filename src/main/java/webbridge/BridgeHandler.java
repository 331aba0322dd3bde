package webbridge;

import com.alibaba.fastjson.JSONObject;

/**
 * JS Bridge 业务方法契约：处理一条来自 H5 的调用。
 */
public interface BridgeHandler {

    /**
     * 处理一个桥接方法调用。
     *
     * @param calledBy      宿主页面，提供 NativeWebView / Activity
     * @param method        方法名
     * @param params        前端传入的参数对象
     * @param callback      结果回调
     */
    Object execute(WebViewHost calledBy, String method, JSONObject params, JsCallback callback);
}
