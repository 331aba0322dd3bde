/*
 * clicks checks the view is not null and returns RxView's click observable, which emits Unit once
 * for each click on the view.
 */
package app.rx.view;

import com.jakewharton.rxbinding4.view.RxView;
import android.view.View;

import androidx.annotation.CheckResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

abstract class ViewClicks {
    /**
     * Create an observable of click events for `view`.
     */
    @CheckResult
    @NotNull
    public static final Observable<Unit> clicks(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return RxView.clicks(view);
    }
}
