package com.lorsavio.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StyleRes2;

/**
 * Dialog whose whole layout is built by Builder.create() on the StyleRes2.custom_dialog theme.
 */
public class CustomDialog extends Dialog
{

	public CustomDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public CustomDialog(Context context)
	{
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder
	{

		/**
		 * Used for string lookups, inflation and as the dialog's context.
		 */
		private Context context;

		private String title;

		private String message;

		private String positiveText;

		private String negativeText;

		private View contentView;

		private DialogInterface.OnClickListener positiveListener, negativeListener;

		/**
		 * 0 means no icon; create() then hides the icon view.
		 */
		private int iconResId = 0;

		/**
		 * Constructor using a context for this builder and the {@link CustomDialog} it creates.
		 */
		public Builder(Context context)
		{
			this.context = context;
		}

		/**
		 * Set the Dialog icon from a resource id; 0 hides the icon.
		 */
		public Builder setIcon(int iconId)
		{
			iconResId = iconId;
			return this;
		}

		/**
		 * Set the Dialog message from String
		 */
		public Builder setMessage(String message)
		{
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 */
		public Builder setMessage(int message)
		{
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 */
		public Builder setTitle(int title)
		{
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 */
		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		/**
		 * Set a custom view for the dialog body, used when no message is set
		 */
		public Builder setContentView(View v)
		{
			this.contentView = v;
			return this;
		}

		/**
		 * Set positive button Text and a click listener; without text the button is hidden
		 */
		public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener)
		{
			this.positiveText = (String) context.getText(positiveButtonText);
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Set positive button Text and a click listener; without text the button is hidden
		 */
		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener)
		{
			this.positiveText = positiveButtonText;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Set negative button Text and a click listener; without text the button is hidden
		 */
		public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener)
		{
			this.negativeText = (String) context.getText(negativeButtonText);
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Set negative button Text and a click listener; without text the button is hidden
		 */
		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener)
		{
			this.negativeText = negativeButtonText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Create a Custom dialog using its constructor, set all its contents and return it.
		 * @return A Custom Dialog with the given properties.
		 */
		public CustomDialog create()
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Created before the click listeners so that they can capture it and pass it back to
			// the caller.
			final CustomDialog dialog = new CustomDialog(context, StyleRes2.custom_dialog);

			// Inflated without a parent, so the layout params are given when the view is added to
			// the dialog.
			View layout = inflater.inflate(LayoutRes.custom_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			((TextView) layout.findViewById(DrawableRes2.dialog_title)).setText(title);
			// A zero id hides the icon view with GONE, so it takes no space in the title row.
			if (iconResId == 0)
			{
				((ImageView) layout.findViewById(DrawableRes2.dialog_icon)).setVisibility(View.GONE);
			}
			else
			{
				((ImageView) layout.findViewById(DrawableRes2.dialog_icon)).setImageResource(iconResId);
			}

			// Null text hides the button. Text with no listener shows the button, but no click
			// handler is set on it, so tapping it does not dismiss the dialog.
			if (positiveText != null)
			{
				((Button) layout.findViewById(DrawableRes2.positive_button)).setText(positiveText);
				if (positiveListener != null)
				{
					((Button) layout.findViewById(DrawableRes2.positive_button)).setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							// The caller's listener runs before dismiss, so the dialog is still
							// showing while the listener runs.
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
							dialog.dismiss();
						}
					});
				}
			}
			else
			{
				layout.findViewById(DrawableRes2.positive_button).setVisibility(View.GONE);
			}
			// Same rules as the positive button: null text hides it, and without a listener a
			// click does nothing.
			if (negativeText != null)
			{
				((Button) layout.findViewById(DrawableRes2.negative_button)).setText(negativeText);
				if (negativeListener != null)
				{
					((Button) layout.findViewById(DrawableRes2.negative_button)).setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
							dialog.dismiss();
						}
					});
				}
			}
			else
			{
				layout.findViewById(DrawableRes2.negative_button).setVisibility(View.GONE);
			}
			// set the content message
			if (message != null)
			{
				// A message takes precedence, and any content view is then ignored.
				TextView tv = ((TextView) layout.findViewById(DrawableRes2.dialog_message));
				((LinearLayout) layout.findViewById(DrawableRes2.dialog_content)).setVisibility(View.VISIBLE);
				tv.setText(message);
			}
			else if (contentView != null)
			{
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(DrawableRes2.dialog_content)).removeAllViews();
				((LinearLayout) layout.findViewById(DrawableRes2.dialog_content)).addView(contentView,
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
	
	
}
