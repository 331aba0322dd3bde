/*
 * Provides a loading dialog with an animated icon and an optional message. The layout is chosen by
 * the value of the networkErrorText string resource: "2" uses the empty-view layout, "3" the
 * network-error layout, and anything else the default dialog layout. createDialog applies the
 * dialog style and blocks dismissal by an outside touch. It also dims the background lightly for
 * variants "2" and "3". The icon animation starts whenever the window gains focus. setMessage
 * reads the same resource again to decide how the text is shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.IdRes2;
import com.lorsavio.base.LayoutRes;
import com.lorsavio.base.StringRes;
import com.lorsavio.base.StyleRes2;

public class LoadingDialog extends Dialog {

    /**
     * Kept so setMessage can read string resources after construction.
     */
    private Context context;
    private TextView messageView;
    private ImageView loadingView;

    public LoadingDialog(Context context) {
        super(context);
        initView(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // In variant "2" messageView is never looked up and stays null, which is why setMessage
        // null-checks it outside variant "3".
        String view = context.getString(StringRes.networkErrorText);
        if("2".equals(view)){
            setContentView(LayoutRes.emptyViewLayout);
        }else if("3".equals(view)){
            setContentView(LayoutRes.networkErrorLayout);
            messageView = (TextView)findViewById(IdRes2.messageView);
        }else{
            setContentView(LayoutRes.dialogLayout);
            messageView = (TextView)findViewById(IdRes2.messageView);
        }
        // Looked up in every variant; it is null if the chosen layout has no such view, which
        // onWindowFocusChanged allows for.
        loadingView = (ImageView)findViewById(IdRes2.iconView);
    }

    public static LoadingDialog createDialog(Context context) {
        try {
            LoadingDialog dialog = new LoadingDialog(context, StyleRes2.dialogStyle);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            String view = context.getString(StringRes.networkErrorText);
            if(window != null) {
                if("2".equals(view) || "3".equals(view)){
                    // The background is dimmed only lightly for variants "2" and "3"; other
                    // variants keep the style's dim amount.
                    window.setDimAmount(0.1F);
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
            }
            return dialog;
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
        // Reached only when construction threw, so callers must handle a null dialog.
        return null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            if(loadingView != null && hasFocus){
                // The cast fails if the icon's drawable is not an AnimationDrawable; the exception
                // is caught and printed, and no animation runs.
                AnimationDrawable drawable = (AnimationDrawable)loadingView.getDrawable();
                drawable.start();
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }

    public void setMessage(String message) {
        String view = context.getString(StringRes.networkErrorText);
        if("3".equals(view)){
            String retryText = context.getString(StringRes.retryText);
            // When retryText is exactly "true", the caller's message is replaced by a fixed text.
            if("true".equals(retryText)) message = "\u8bf7\u7a0d\u540e";
            // In variant "3", a null or empty message hides the message view instead of showing
            // blank text.
            if(TextUtils.isEmpty(message)){
                messageView.setVisibility(View.GONE);
            }else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
        }else{
            if (messageView != null) {
                messageView.setText(message);
            }
        }
    }
}
