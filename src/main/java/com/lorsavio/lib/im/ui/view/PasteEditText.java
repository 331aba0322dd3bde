/*
 * EditText whose paste inserts clipboard text after SmileUtils.getSmiledText turns it into a
 * Spannable, instead of the default plain paste.
 */
package com.lorsavio.lib.im.ui.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lorsavio.lib.im.utils.SmileUtils;

public class PasteEditText extends EditText {

	public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PasteEditText(Context context) {
		super(context);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// Only paste is intercepted; other menu actions keep default handling.
		if (id == android.R.id.paste) {
			ClipboardManager clipboard = (ClipboardManager) getContext()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard != null && clipboard.getText() != null) {

				Spannable span = SmileUtils.getSmiledText(getContext(),
						clipboard.getText());

				// Inserts at the cursor start with an empty range, so a selected span is not
				// replaced; an empty clipboard returns false and pastes nothing.
				int min = getSelectionStart();
				getEditableText().replace(min, min, span);
				return true;
			} else {
				return false;
			}
		}

		return super.onTextContextMenuItem(id);
	}

}
