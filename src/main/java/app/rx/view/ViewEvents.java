package app.rx.view;

import android.view.View;

import androidx.annotation.CheckResult;

import app.arrayutil.ParameterChecks;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

abstract class ViewEvents {
    @CheckResult
    @NotNull
    public static final Observable<ViewEvent> attachEvents(@NotNull View $this$attachEvents) {
        ParameterChecks.checkParameterIsNotNull($this$attachEvents, "$this$attachEvents");
        return new ViewEventObservable($this$attachEvents);
    }
}
