package webbridge;

/**
 * 页面参数监听：CommonWebView.setParamListener 接收它，目前未转发任何参数。
 */
public interface ParamListener {
}
