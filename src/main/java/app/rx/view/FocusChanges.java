/*
 * Thin wrapper over RxBinding: focusChanges checks the view is not null and returns RxView's focus
 * observable, which emits the current focus state at subscription and then each change.
 */
package app.rx.view;

import com.jakewharton.rxbinding4.InitialValueObservable;
import com.jakewharton.rxbinding4.view.RxView;
import android.view.View;

import androidx.annotation.CheckResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

abstract class FocusChanges {
    /**
     * Create an observable of focus change events for `view`.
     */
    @CheckResult
    @NotNull
    public static final InitialValueObservable<Boolean> focusChanges(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return RxView.focusChanges(view);
    }
}
