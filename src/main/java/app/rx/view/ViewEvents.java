/*
 * attachEvents checks the view is not null and returns RxView's stream of ViewAttachEvent values,
 * one each time the view is attached to or detached from a window.
 */
package app.rx.view;

import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.view.ViewAttachEvent;
import android.view.View;

import androidx.annotation.CheckResult;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

abstract class ViewEvents {
    @CheckResult
    @NotNull
    public static final Observable<ViewAttachEvent> attachEvents(@NotNull View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return RxView.attachEvents(view);
    }
}
