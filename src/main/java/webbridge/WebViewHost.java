package webbridge;

import android.app.Activity;

import com.lorsavio.html.view.NativeWebView;

/**
 * WebBridge 宿主：提供 {@link NativeWebView} 与 {@link Activity}。
 */
public interface WebViewHost {

    /** 获取当前页面持有的 {@link NativeWebView}。 */
    NativeWebView obtainNvWebView();

    /** 获取宿主 {@link Activity}。 */
    Activity obtainActivity();
}
