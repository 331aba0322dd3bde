/*
 * Subscription must happen on the main thread; it creates a LongClickListener that is both the
 * observer's disposable and the view's long-click listener. Because setOnLongClickListener keeps
 * one listener per view, a later subscription replaces an earlier one's listener. The handled
 * function takes no argument, so it decides from outside state whether each long click is emitted
 * and consumed.
 */
package app.rx.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import com.jakewharton.rxbinding4.internal.Preconditions;
import kotlin.Unit;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import org.jetbrains.annotations.NotNull;

/**
 * Emits a value for each long click on a view that the handled predicate accepts.
 */
final class LongClickObservable extends Observable<Unit> {
    private final View view;
    private final Function0 handled;

    public LongClickObservable(@NotNull View view, @NotNull Function0 handled) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(handled, "handled");
        this.view = view;
        this.handled = handled;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        // Off the main thread, checkMainThread signals the observer and returns false, and no
        // listener is attached.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        } else {
            LongClickObservable.LongClickListener listener = new LongClickObservable.LongClickListener(this.view, this.handled, observer);
            // onSubscribe runs before the listener is set, so the observer holds its disposable
            // before any long click can arrive.
            observer.onSubscribe(listener);
            this.view.setOnLongClickListener(listener);
        }
    }

    /**
     * MainThreadDisposable runs onDispose on the main thread, so the long-click listener is always
     * cleared there.
     */
    private static final class LongClickListener extends MainThreadDisposable implements View.OnLongClickListener {
        private final View view;
        private final Function0 handled;
        private final Observer observer;

        public LongClickListener(@NotNull View view, @NotNull Function0 handled, @NotNull Observer<? super Unit> observer) {
            super();
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(handled, "handled");
            Intrinsics.checkParameterIsNotNull(observer, "observer");
            this.view = view;
            this.handled = handled;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            this.view.setOnLongClickListener(null);
        }

        @Override
        public boolean onLongClick(@NotNull View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            // After disposal, long clicks are ignored and reported as not handled.
            if (!this.isDisposed()) {
                try {
                    // Returning true consumes the long click; false lets the view handle it, for
                    // example by also firing a click. A function that throws ends the stream with
                    // onError and disposes, which clears the listener.
                    if ((Boolean) this.handled.invoke()) {
                        this.observer.onNext(Unit.INSTANCE);
                        return true;
                    }
                } catch (Exception e) {
                    this.observer.onError(e);
                    this.dispose();
                }
            }
            return false;
        }

    }
}
