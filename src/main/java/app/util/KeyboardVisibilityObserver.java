/*
 * Detects the soft keyboard opening and closing by watching how tall the visible part of an
 * activity's window is. On every global layout pass of the decor view, the current visible frame
 * height is compared with the last recorded one. A drop of more than 200 pixels is reported as
 * keyBoardShow and a rise of more than 200 as keyBoardHide, each with the size of the change. The
 * listener may be null, in which case heights are still tracked but nothing is reported.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 全局窗口软键盘监听器
 */
public class KeyboardVisibilityObserver {

    private View rootView;
    /**
     * Zero means no layout pass has been seen yet, and the first pass only records this baseline.
     */
    private int lastVisibleHeight;
    private KeyboardListener listener;

    public KeyboardVisibilityObserver(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int visibleHeightNow = r.height();
                        if (lastVisibleHeight == 0) {
                            lastVisibleHeight = visibleHeightNow;
                            return;
                        }
                        // Changes of 200 or less leave the baseline as it is, so small shifts add
                        // up until they cross the threshold; a fall from 1800 to 1000 reports
                        // show(800) and makes 1000 the new baseline.
                        if (lastVisibleHeight != visibleHeightNow) {
                            if (lastVisibleHeight - visibleHeightNow > 200) {
                                //软键盘显示
                                if (listener != null) {
                                    int keyboardHeight = lastVisibleHeight - visibleHeightNow;
                                    listener.keyBoardShow(keyboardHeight);
                                }
                                lastVisibleHeight = visibleHeightNow;
                            } else if (visibleHeightNow - lastVisibleHeight > 200) {
                                //软键盘隐藏
                                if (listener != null) {
                                    int keyboardHeight = visibleHeightNow - lastVisibleHeight;
                                    listener.keyBoardHide(keyboardHeight);
                                }
                                lastVisibleHeight = visibleHeightNow;
                            }
                        }
                    }
                });
    }

    public interface KeyboardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private void assignListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public void setListener(KeyboardListener listener) {
        assignListener(listener);
    }
}
