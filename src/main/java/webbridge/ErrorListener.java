package webbridge;

/**
 * 页面加载错误监听：CommonWebView.setErrorListener 接收它，目前未转发任何错误。
 */
public interface ErrorListener {
}
