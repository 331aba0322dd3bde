// Stand-in for bigkoo Android-PickerView's BasePickerView (served by no registry): a panel at the
// bottom of the screen with a cancel button, the title, a confirm button and a row of wheels.
// Confirm hands the wheels' values on and closes the panel; cancel just closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout wheelsLayout;
    private final Dialog dialog;

    public BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button("取消", pad);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setText(options.textContentTitle == null ? "" : options.textContentTitle);
        TextView confirm = button("确定", pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setPadding(pad / 2, 0, pad / 2, 0);
        root.addView(wheelsLayout);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
    }

    private TextView button(String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF057DFF);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** A wheel added to the row, sharing its width with the others. */
    protected WheelView addWheel(boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(cyclic);
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Hands the picked values to the listener; v is the confirm button. */
    protected abstract void returnData(View v);

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
