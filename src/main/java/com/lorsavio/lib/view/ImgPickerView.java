package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the IM views use for PhotoPickView: picks or shoots a picture and crops it.
 */
public abstract class ImgPickerView extends PhotoPickView {

    public ImgPickerView(Context context) {
        super(context);
    }

    public ImgPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
