/*
 * Clickable text span that forwards taps to its debounced listener, skipping a null one, and draws
 * its text in opaque blue with no underline.
 */
package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.click.DebouncedClickListener;

public class LinkSpan extends ClickableSpan {

    private DebouncedClickListener listener;

    public LinkSpan(DebouncedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if(listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(0xFF157EFB); // 设置高亮颜色，例如蓝色
        ds.setUnderlineText(false); // 去掉下划线
    }
}
