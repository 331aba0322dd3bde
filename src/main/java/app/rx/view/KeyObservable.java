/*
 * Subscription must happen on the main thread; it creates a KeyListener that serves as both the
 * observer's disposable and the view's key listener. Because setOnKeyListener keeps one listener
 * per view, a later subscription replaces an earlier one's listener. The handled predicate
 * decides, for each key event, whether it is emitted and consumed or passed on to the view.
 */
package app.rx.view;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.jakewharton.rxbinding4.internal.Preconditions;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import org.jetbrains.annotations.NotNull;

/**
 * Emits the key events of a view that the handled predicate accepts.
 */
final class KeyObservable extends Observable<KeyEvent> {
    private final View view;
    private final Function1 handled;

    public KeyObservable(@NotNull View view, @NotNull Function1 handled) {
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
            KeyObservable.KeyListener listener = new KeyObservable.KeyListener(this.view, this.handled, observer);
            // onSubscribe runs before the listener is set, so the observer holds its disposable
            // before any key event can arrive.
            observer.onSubscribe(listener);
            this.view.setOnKeyListener(listener);
        }
    }

    /**
     * MainThreadDisposable runs onDispose on the main thread, so the key listener is always
     * cleared there.
     */
    private static final class KeyListener extends MainThreadDisposable implements View.OnKeyListener {
        private final View view;
        private final Function1 handled;
        private final Observer observer;

        public KeyListener(@NotNull View view, @NotNull Function1 handled, @NotNull Observer<? super KeyEvent> observer) {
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
            this.view.setOnKeyListener(null);
        }

        @Override
        public boolean onKey(@NotNull View v, int keyCode, @NotNull KeyEvent event) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            Intrinsics.checkParameterIsNotNull(event, "event");
            // After disposal, key events are ignored and reported as not handled.
            if (!this.isDisposed()) {
                try {
                    // Returning true consumes the key event; false lets the view handle it. A
                    // predicate that throws ends the stream with onError and disposes, which
                    // clears the listener.
                    if ((Boolean) this.handled.invoke(event)) {
                        this.observer.onNext(event);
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
