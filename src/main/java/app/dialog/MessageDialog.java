/*
 * Builds a custom message dialog through its Builder. The setters only record the title, message,
 * button texts, listeners, cancelable flag and dismiss listener. create() then inflates the layout
 * and fills in or hides each part from those values. It also wires button clicks, and each click
 * disables its button before calling the listener. The dismiss handler re-enables both buttons and
 * then forwards to the caller's dismiss listener. Setter calls made after create() do not affect a
 * dialog that is already built.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorsavio.base.IdRes2;
import com.lorsavio.base.LayoutRes;
import com.lorsavio.base.StyleRes2;

/**
 * Function: 本类为定制消息窗口
 * Description:可自定义标题、消息、以及确认取消按钮的文字和动作
 */
public class MessageDialog extends Dialog {

    public MessageDialog(@NonNull Context context) {
        super(context);
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 通过Builder来构建本类
     */
    public static class Builder {

        /**
         * Defaults to false, so the dialog cannot be cancelled by back press unless
         * setCancelable(true) is called.
         */
        private boolean cancelable;
        private Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Both enabled and clickable are toggled so the button neither looks active nor accepts
         * taps; a missing button is ignored.
         */
        private void setButtonEnabled(TextView button, boolean enabled) {
            if (button != null) {
                button.setEnabled(enabled);
                button.setClickable(enabled);
            }
        }

        public MessageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MessageDialog dialog = new MessageDialog(context, StyleRes2.translucentStyle);
            // Inflated with no parent, so its size comes from the layout params passed when it is
            // added to the dialog.
            View layout = inflater.inflate(LayoutRes.toolbarLayout, null);
            TextView titleView = (TextView) layout.findViewById(IdRes2.titleView);
            final TextView positiveButton = (TextView) layout.findViewById(IdRes2.positiveButton);
            View dividerView = layout.findViewById(IdRes2.divider);
            final TextView negativeButton = (TextView) layout.findViewById(IdRes2.negativeButton);
            TextView messageView = (TextView) layout.findViewById(IdRes2.contentView);
            // Lets a message longer than the view's height scroll inside the TextView.
            messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
            ViewGroup.LayoutParams setLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(layout, setLayoutParams);
            dialog.setCancelable(cancelable);
            // TextUtils.isEmpty treats both null and "" as absent, so either value hides the
            // title.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
            }
            // Only null hides the button; an empty string still shows it with no text.
            if (null != positiveText) {
                positiveButton.setText(positiveText);
                // With text but no listener, the button is shown but tapping it does nothing, and
                // the dialog is not closed.
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Disabling before calling the listener means a second tap cannot fire
                            // it again. The button stays disabled until the dialog is dismissed,
                            // so the listener is expected to dismiss it.
                            setButtonEnabled(positiveButton, false);
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // The divider is hidden whenever either button is absent, because it only
                // separates the two buttons.
                dividerView.setVisibility(View.GONE);
                positiveButton.setVisibility(View.GONE);
            }
            if (null != negativeText) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            setButtonEnabled(negativeButton, false);
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                dividerView.setVisibility(View.GONE);
                negativeButton.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            // Re-enabling on dismiss lets the same dialog accept clicks again when it is shown
            // again; the caller's listener runs after that.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setButtonEnabled(positiveButton, true);
                    setButtonEnabled(negativeButton, true);
                    if (null != dismissListener) {
                        dismissListener.onDismiss(dialog);
                    }
                }
            });
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            // The resource must be plain, unstyled text, because getText returns a CharSequence
            // that is cast to String here.
            this.negativeText = (String) context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Called from the dialog's own dismiss handler after both buttons have been re-enabled.
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
