package app.rx.view;

import com.jakewharton.rxbinding4.view.RxView;
import android.view.View;

import androidx.annotation.CheckResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

abstract class ViewAttaches {
    /**
     * Create an observable which emits when `view` is attached.
     */
    @CheckResult
    @NotNull
    public static final Observable<Unit> attaches(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return RxView.attaches(view);
    }

    /**
     * Create an observable which emits when `view` is detached.
     */
    @CheckResult
    @NotNull
    public static final Observable<Unit> detaches(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return RxView.detaches(view);
    }
}
