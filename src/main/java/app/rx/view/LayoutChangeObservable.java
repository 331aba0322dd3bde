/*
 * Each subscription must be made on the main thread and adds its own LayoutChangeListener through
 * addOnLayoutChangeListener. Since a view can hold many such listeners, several subscribers can
 * watch one view at once, and disposing one removes only its own listener. Each event carries the
 * view with its new and old left, top, right and bottom.
 */
package app.rx.view;

import com.jakewharton.rxbinding4.view.ViewLayoutChangeEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxbinding4.internal.Preconditions;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import org.jetbrains.annotations.NotNull;

/**
 * Emits a {@link ViewLayoutChangeEvent} for each layout change of a view.
 */
final class LayoutChangeObservable extends Observable<ViewLayoutChangeEvent> {
    private final View view;

    public LayoutChangeObservable(@NotNull View view) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }


    @Override
    protected void subscribeActual(Observer observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Off the main thread, checkMainThread signals the observer and returns false, and nothing
        // is added to the view.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        LayoutChangeListener listener = new LayoutChangeListener(this.view, observer);
        // onSubscribe runs before the listener is added, so the observer holds its disposable
        // before any layout event can arrive.
        observer.onSubscribe(listener);
        this.view.addOnLayoutChangeListener(listener);
    }

    /**
     * MainThreadDisposable runs onDispose on the main thread, so removal from the view happens
     * there.
     */
    private static final class LayoutChangeListener extends MainThreadDisposable implements View.OnLayoutChangeListener {
        private final View view;
        private final Observer observer;

        public LayoutChangeListener(@NotNull View view, @NotNull Observer<? super ViewLayoutChangeEvent> observer) {
            super();
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(observer, "observer");
            this.view = view;
            this.observer = observer;
        }


        @Override
        protected void onDispose() {
            this.view.removeOnLayoutChangeListener(this);
        }

        @Override
        public void onLayoutChange(@NotNull View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // Layout passes that arrive after disposal are dropped.
            if (!this.isDisposed()) {
                // E.g. a view moved from (0,0,100,50) to (0,10,100,60) emits left 0, top 10, right
                // 100, bottom 60 with old values 0, 0, 100, 50.
                this.observer.onNext(new ViewLayoutChangeEvent(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
            }
        }
    }
}
