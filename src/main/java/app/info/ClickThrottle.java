/*
 * Wraps a view's clicks in an RxBinding stream that lets the first click through and drops the
 * rest until the time window has passed. The overloads differ only in window length, in seconds,
 * and each ends in the four-argument method.
 */
package app.info;

import android.view.View;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ClickThrottle {
    public static void throttleClick(View view, Runnable action) {
        throttleClick(view, 1, TimeUnit.SECONDS, action);
    }

    public static void throttleClick2(View view, Runnable action) {
        throttleClick(view, 2, TimeUnit.SECONDS, action);
    }

    public static void throttleClick3(View view, Runnable action) {
        throttleClick(view, 3, TimeUnit.SECONDS, action);
    }

    public static void throttleClick(View view, long duration, Runnable action) {
        throttleClick(view, duration, TimeUnit.SECONDS, action);
    }

    /**
     * 防抖动，连续只生效一次
     *
     * @param view     可点击的view
     * @param duration 持续时间
     * @param timeUnit 时间单位
     * @param action    一个函数附加项
     */
    public static void throttleClick(View view, long duration, @NonNull TimeUnit timeUnit, Runnable action) {
        // With a one-second window, taps at 0 ms, 400 ms and 1200 ms run the action at 0 ms and
        // 1200 ms only, because 400 ms falls inside the first window.
        com.jakewharton.rxbinding4.view.RxView.clicks(view)
                .throttleFirst(duration, timeUnit)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) {
                        if(action != null){
                            action.run();
                        }
                    }
                });
    }

}
