/*
 * View helpers for throttled click listeners and visibility toggles; both singleClick overloads
 * share one tagged timestamp per view.
 */
package ui.click

import android.os.SystemClock
import android.view.View
import android.widget.Checkable
import app.info.ClickThrottle
import java.util.concurrent.TimeUnit

fun View.singleClick(duration: Long = 800, block: (View) -> Unit) {
    val view = this
    setOnClickListener(
        object : View.OnClickListener {
            override fun onClick(v: View?) {
                val curTime = SystemClock.elapsedRealtime()
                // Runs only when more than duration ms have passed since the last accepted click,
                // e.g. with 800, clicks at 1000 and 1500 run once, and a third at 1900 runs;
                // Checkable views skip the check.
                if ((curTime - view.lastClickTime > duration || view is Checkable)) {
                    view.lastClickTime = curTime
                    block(view)
                }
            }
        }
    )
}

/**
 * Stored as a view tag; unset reads as 0, so the first click passes once uptime exceeds duration.
 */
var View.lastClickTime: Long
    get() = getTag(1766613352) as? Long ?: 0
    set(value) = setTag(1766613352, value)

fun View.singleClick(onClickListener: View.OnClickListener, duration: Long = 800) {
    this.setOnClickListener {
        val curTime = SystemClock.elapsedRealtime()
        if (curTime - lastClickTime > duration || this is Checkable) {
            lastClickTime = curTime
            onClickListener.onClick(this)
        }
    }
}

/**
 * INVISIBLE counts as hidden, so it becomes VISIBLE.
 */
fun View.switchShowOrHide() {
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
    }
}

fun View.showOrHide(show: Boolean) {
    if (show) {
        show()
    } else {
        hide()
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isShow(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * 单击事件防抖动，间隔 800 毫秒
 */
fun View.setNoDoubleClickListener(runnable: Runnable) {
    ClickThrottle.throttleClick(this, 800L, TimeUnit.MILLISECONDS, runnable)
}
