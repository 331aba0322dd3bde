/*
 * Specialises NvWebViewActivity for a web page with a navigation title bar. The setContentLayout
 * and initStatusBar overrides supply the layout and status bar colour. initUI binds the title from
 * the "EXTRA_TITLE" extra, turns off wide viewport and wires the title back button. Both that
 * button and the system back key end in the inherited back().
 */
package com.lorsavio.lib.core.html;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.html.view.NativeWebView;
import com.lorsavio.html.view.NvWebViewActivity;

import app.click.DebouncedClickListener;
import app.resid.DimenIds;
import resid.LayoutIds;
import resid.ViewIds;
import app.util.StatusBarUtils;

public class NaviWebViewActivity extends NvWebViewActivity {

    @Override
    protected void initUI() {
        TextView nvBarTitleTv = (TextView) findViewById(ViewIds.TITLE);
        ImageView backBtn = (ImageView) findViewById(ViewIds.MAIN_TITLE_BACK);
        // Assigns the inherited webView field, so parent code that uses it sees this layout's
        // view.
        webView = (NativeWebView) findViewById(ViewIds.NAVI_WEBVIEW);

        String title = getIntent().getStringExtra("EXTRA_TITLE");

        nvBarTitleTv.setText(title);
        // With wide viewport off, the page is laid out at the WebView's own width rather than a
        // wider virtual viewport.
        webView.getSettings().setUseWideViewPort(false);
        backBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(final View view) {
                NaviWebViewActivity.this.back();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so the system back key goes through the same back()
        // as the title button.
        back();
    }

    @Override
    protected void initStatusBar(){
        StatusBarUtils.setStatusBarColorResource(this,DimenIds.DIMEN_TOP_SHADOW_FOOTER);
    }

    @Override
    protected void setContentLayout(){
        setContentView(LayoutIds.CONTENT_NAVI_LAYOUT_RESID);
    }
}
