/*
 * Applies one operation to every direct child of a ViewGroup that implements FormField:
 * validation, writing into a JSONObject, reading from one, or switching read-only. Each child is
 * called with its own getSubmitKey as the JSON key. Only immediate children are visited, so a
 * FormField nested inside another container is skipped. initAttribute separately styles a
 * label/value pair of TextViews from a numeric style code.
 */
package app.form;

import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.view.ImageOperateView;

import app.util.DensityUtil;

import java.io.File;
import java.util.List;

public class FormUtils {
    /**
     * Every FormField child's checkRequired runs, even after one has failed, because the call sits
     * outside the if(result) guard; only the first false is kept. A null layout, or one with no
     * FormField children, passes. For example, children returning true, false, true give false,
     * and all three are called.
     */
    public static boolean checkRequired(ViewGroup layout){
        if(layout == null){
            return true;
        }
        boolean result = true;
        int cnt = layout.getChildCount();
        for(int i=0; i<cnt; i++){
            View child = layout.getChildAt(i);
            if(child instanceof FormField){
                boolean res = ((FormField) child).checkRequired();
                if(result){
                    result = res;
                }
            }
        }

        return result;
    }

    /**
     * Style codes: 0 makes the label wrap its content; 1 greys the label and start-aligns the
     * value; 2, 3 and 4 start-align the value; 5 end-aligns and greys the label and start-aligns
     * the value. Any other code wraps the label and centers the value. Width, length and color
     * overrides then apply after the style.
     */
    public static void initAttribute(TextView labelView, TextView valueView, int styleType, int maxLength, int txtColor, int labelWidth){
        int labelGravity = -1; // -1: the label keeps its own gravity and color
        int valueGravity = Gravity.END;

        if(styleType == 0){
            // The label must sit in a LinearLayout, since its LayoutParams are cast to
            // LinearLayout.LayoutParams. Clearing the weight lets the WRAP_CONTENT width take
            // effect.
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) labelView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
            labelView.setLayoutParams( lp );
        }else if(styleType == 1){
            // Style 1 sets the label color directly and leaves labelGravity at -1, so the label's
            // own gravity is kept.
            labelView.setTextColor(0xff919191);
            valueGravity = Gravity.START;
        }else if(styleType == 2 || styleType == 3 || styleType == 4){
            valueGravity = Gravity.START;
        }else if(styleType == 5){
            labelGravity = Gravity.END;
            valueGravity = Gravity.START;
        }else{
            LinearLayout.LayoutParams lp1= (LinearLayout.LayoutParams) labelView.getLayoutParams();
            lp1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp1.weight = 0;
            labelView.setLayoutParams( lp1 );
            valueGravity = Gravity.CENTER_HORIZONTAL;
        }

        // The value always gets CENTER_VERTICAL, combined with the horizontal choice from the
        // style branch.
        valueView.setGravity(valueGravity | Gravity.CENTER_VERTICAL);

        // Only style 5 sets labelGravity, so only that style reaches this block. It applies the
        // same grey that style 1 uses.
        if(labelGravity != -1){
            labelGravity |= Gravity.CENTER_VERTICAL;
            labelView.setTextColor( 0xff919191 );
            labelView.setGravity(labelGravity);
        }

        // Runs after the style branch, so a positive labelWidth overrides the WRAP_CONTENT set by
        // style 0 or the default. For example, labelWidth 80 sets the width to dip2px(context, 80)
        // pixels.
        if(labelWidth > 0){
            LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) labelView.getLayoutParams();
            lp.width = DensityUtil.dip2px(labelView.getContext(), labelWidth);
            lp.weight = 0;
            labelView.setLayoutParams( lp );
        }

        if(maxLength > 0){
            // setFilters replaces any filters already on valueView; it does not add to them.
            valueView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // 0 means keep the current color, so a fully transparent color value of 0 cannot be
        // applied through this parameter.
        if(txtColor != 0) {
            valueView.setTextColor(txtColor);
        }
    }

    /**
     * A null layout or result makes the call a no-op.
     */
    public static void initSubmitJson(ViewGroup layout, JSONObject result){
        if(layout == null || result == null){
            return;
        }
        int cnt = layout.getChildCount();
        for(int i=0; i<cnt; i++){
            View child = layout.getChildAt(i);
            if(child instanceof FormField){
                ((FormField) child).initSubmitJson(result, ((FormField) child).getSubmitKey());
            }
        }
    }

    /**
     * Works like the two-argument version but also appends files from each ImageOperateView child,
     * in child order. A null fileList still writes the JSON and skips collecting files.
     */
    public static void initSubmitJson(ViewGroup layout, JSONObject result, List<File> fileList){
        if(layout == null || result == null){
            return;
        }
        int cnt = layout.getChildCount();
        for(int i=0; i<cnt; i++){
            View child = layout.getChildAt(i);
            if(child instanceof FormField){
                ((FormField) child).initSubmitJson(result, ((FormField) child).getSubmitKey());
                if(fileList!=null&&child instanceof ImageOperateView){
                    fileList.addAll(((ImageOperateView) child).getAllFileList1());
                }
            }
        }
    }

    /**
     * Mirrors initSubmitJson: each FormField child reads its own key from result. A null layout or
     * result does nothing.
     */
    public static void readFrom(ViewGroup layout, JSONObject result){
        if(layout == null || result == null){
            return;
        }
        int cnt = layout.getChildCount();
        for(int i=0; i<cnt; i++){
            View child = layout.getChildAt(i);
            if(child instanceof FormField){
                ((FormField) child).readFrom(result, ((FormField) child).getSubmitKey());
            }
        }
    }

    /**
     * Applies the same flag to every direct FormField child; other children are left alone.
     */
    public static void setReadOnly(ViewGroup layout, boolean readOnly){
        if(layout == null){
            return;
        }
        int cnt = layout.getChildCount();
        for(int i=0; i<cnt; i++){
            View child = layout.getChildAt(i);
            if(child instanceof FormField){
                ((FormField) child).setReadOnly(readOnly);
            }
        }
    }
}
