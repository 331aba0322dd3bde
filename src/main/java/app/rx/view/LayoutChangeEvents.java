/*
 * layoutChangeEvents checks the view is not null and returns a LayoutChangeObservable for it,
 * whose events carry both the new and the old bounds.
 */
package app.rx.view;

import com.jakewharton.rxbinding4.view.ViewLayoutChangeEvent;
import android.view.View;

import androidx.annotation.CheckResult;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

abstract class LayoutChangeEvents {
    /**
     * Create an observable which emits after each layout change event.
     */
    @CheckResult
    @NotNull
    public static final Observable<ViewLayoutChangeEvent> layoutChangeEvents(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return new LayoutChangeObservable(view);
    }
}
