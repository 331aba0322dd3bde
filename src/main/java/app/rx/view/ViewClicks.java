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
     * Create an observable of click events for `this` view.
     */
    @CheckResult
    @NotNull
    public static final Observable<Unit> clicks(@NotNull View $this$clicks) {
        Intrinsics.checkParameterIsNotNull($this$clicks, "$this$clicks");
        return RxView.clicks($this$clicks);
    }
}
