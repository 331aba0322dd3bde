package app.rx.view;

import android.view.View;

import androidx.annotation.CheckResult;

import app.arrayutil.ParameterChecks;
import app.rxbase.FocusObservableBase;

import org.jetbrains.annotations.NotNull;

abstract class FocusChanges {
    /**
     * Create an observable of focus change events for `this` view.
     */
    @CheckResult
    @NotNull
    public static final FocusObservableBase focusChanges(@NotNull View $this$focusChanges) {
        ParameterChecks.checkParameterIsNotNull($this$focusChanges, "$this$focusChanges");
        return new FocusObservable($this$focusChanges);
    }
}
