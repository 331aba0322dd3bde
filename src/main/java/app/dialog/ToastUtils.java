/*
 * Shows a centred custom toast with an icon and text, keeping at most one on screen. Each call
 * builds a new toast from the dialog layout and sets the icon from type: 2 shows the success icon,
 * 1 the error icon, and anything else hides the icon. It then cancels the previously shown toast
 * kept in a static field before showing the new one.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsavio.base.BaseApplication;
import com.lorsavio.base.DrawableRes2;
import com.lorsavio.base.IdRes2;
import com.lorsavio.base.LayoutRes;

/**
 * SINGLE吐丝
 */
public class ToastUtils {

    /**
     * The last toast shown; each call cancels it before replacing it.
     */
    private static Toast currentToast = null;

    public static void showSingleToast(Context context, String text, int type) {
        try {
            if (null == context)
                context = BaseApplication.appInstance;
            // Switching to the application context means the toast kept in the static field holds
            // no activity context.
            context = context.getApplicationContext();
            Toast toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(LayoutRes.dialogLayout, null);
            ImageView iconView = (ImageView) layout.findViewById(IdRes2.iconView);
            TextView textView = (TextView) layout.findViewById(IdRes2.messageView);
            textView.setText(text);
            if (type == 2) {
                //成功
                iconView.setImageResource(DrawableRes2.iconSuccess);
            } else if (type == 1) {
                //失败
                iconView.setImageResource(DrawableRes2.iconError);
            } else {
                iconView.setVisibility(View.GONE);
            }
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Cancelling the previous toast means a rapid series of calls shows only the latest
            // message.
            if (null != currentToast)
                currentToast.cancel();
            currentToast = toast;
            currentToast.show();
        }catch (Exception e){
            // Any failure, such as a missing view in the layout, is printed and no toast is shown.
            e.printStackTrace();
        }
    }
}
