package app.rx.view;

import android.view.View;

import androidx.annotation.CheckResult;

import app.arrayutil.ParameterChecks;
import app.types.VoidValue;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

abstract class ViewClicks {
    /**
     * Create an observable of click events for `this` view.
     */
    @CheckResult
    @NotNull
    public static final Observable<VoidValue> clicks(@NotNull View $this$clicks) {
        ParameterChecks.checkParameterIsNotNull($this$clicks, "$this$clicks");
        return new ClickObservable($this$clicks);
    }
}
