/*
 * Builds a dialog from one inflated layout that holds a message view and positive and negative
 * text views, and always applies the fixed actionDialogStyle theme. After construction, callers
 * set the button texts and click listeners.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.resid.DrawableResourceIds;

public class ActionDialog extends Dialog {
    private TextView messageView;
    private TextView positiveView;
    private TextView negativeView;

    public ActionDialog(Context context, int theme) {
        super(context, DrawableResourceIds.actionDialogStyle);
        initViews();
    }

    public ActionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, DrawableResourceIds.actionDialogStyle);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        initViews();
    }

    public ActionDialog(Context context) {
        super(context, DrawableResourceIds.actionDialogStyle);
        initViews();
    }

    /**
     * Inflates the layout with a null parent, looks up the three views by id and installs the
     * layout as the content. Every constructor calls this, so the view fields are assigned before
     * any setter runs.
     */
    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(AppResourceIds.actionDialogLayout, null);
        messageView = (TextView) contentView.findViewById(DrawableIds.dialogMessage);
        positiveView = (TextView) contentView.findViewById(DrawableIds.dialogPositive);
        negativeView = (TextView) contentView.findViewById(DrawableIds.dialogNegative);
        super.setContentView(contentView);
    }

    public void setMessage(CharSequence text) {
    }

    public void setNegativeText(CharSequence text) {
        negativeView.setText(text);
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog, so it must call
     * dismiss() itself if the dialog should close.
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeView.setOnClickListener(listener);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveView.setOnClickListener(listener);
    }

    public void setPositiveText(CharSequence text) {
        positiveView.setText(text);
    }

    /**
     * Resolves the string resource and passes the text to the CharSequence overload of setTitle.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }
}
