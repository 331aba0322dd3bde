package app.rx.view;

import android.view.View;

import androidx.annotation.CheckResult;

import app.arrayutil.ParameterChecks;
import app.types.VoidValue;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

abstract class ViewAttaches {
    /**
     * Create an observable which emits when `this` view is attached.
     */
    @CheckResult
    @NotNull
    public static final Observable<VoidValue> attaches(@NotNull View $this$attaches) {
        ParameterChecks.checkParameterIsNotNull($this$attaches, "$this$attaches");
        return new ViewAttachObservable($this$attaches, true);
    }

    /**
     * Create an observable which emits when `this` view is detached.
     */
    @CheckResult
    @NotNull
    public static final Observable<VoidValue> detaches(@NotNull View $this$detaches) {
        ParameterChecks.checkParameterIsNotNull($this$detaches, "$this$detaches");
        return new ViewAttachObservable($this$detaches, false);
    }
}
