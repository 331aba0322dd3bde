package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Hides itself whenever its text is empty, null or the literal "null". INVISIBLE keeps its layout
 * space.
 */
public class IconTextView extends TextView {
    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if(!"".equals(text) && text!=null && !text.equals("null")) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }
}
