package app.rx.view;

import com.jakewharton.rxbinding4.InitialValueObservable;
import com.jakewharton.rxbinding4.view.RxView;
import android.view.View;

import androidx.annotation.CheckResult;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

abstract class FocusChanges {
    /**
     * Create an observable of focus change events for `this` view.
     */
    @CheckResult
    @NotNull
    public static final InitialValueObservable<Boolean> focusChanges(@NotNull View $this$focusChanges) {
        Intrinsics.checkParameterIsNotNull($this$focusChanges, "$this$focusChanges");
        return RxView.focusChanges($this$focusChanges);
    }
}
