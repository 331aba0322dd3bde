package app.rx.view;

import android.view.View;

import androidx.annotation.CheckResult;

import app.arrayutil.ParameterChecks;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

abstract class LayoutChangeEvents {
    /**
     * Create an observable which emits after each layout change event.
     */
    @CheckResult
    @NotNull
    public static final Observable<LayoutChangeEvent> layoutChangeEvents(@NotNull View $this$layoutChangeEvents) {
        ParameterChecks.checkParameterIsNotNull($this$layoutChangeEvents, "$this$layoutChangeEvents");
        return new LayoutChangeObservable($this$layoutChangeEvents);
    }
}
