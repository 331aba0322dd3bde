package app.rx.view;

import android.view.View;

import app.arrayutil.ParameterChecks;
import app.functions.VoidPredicate;
import app.rxinternal.MainThreadCheck;
import app.types.VoidValue;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import org.jetbrains.annotations.NotNull;

/**
 * Emits a value for each long click on a view that the handled predicate accepts.
 */
final class LongClickObservable extends Observable<VoidValue> {
    private final View view;
    private final VoidPredicate handled;

    public LongClickObservable(@NotNull View view, @NotNull VoidPredicate handled) {
        super();
        ParameterChecks.checkParameterIsNotNull(view, "view");
        ParameterChecks.checkParameterIsNotNull(handled, "handled");
        this.view = view;
        this.handled = handled;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        ParameterChecks.checkParameterIsNotNull(observer, "observer");
        if (!MainThreadCheck.checkMainThread(observer)) {
            return;
        } else {
            LongClickObservable.LongClickListener listener = new LongClickObservable.LongClickListener(this.view, this.handled, observer);
            observer.onSubscribe(listener);
            this.view.setOnLongClickListener(listener);
        }
    }

    private static final class LongClickListener extends MainThreadDisposable implements View.OnLongClickListener {
        private final View view;
        private final VoidPredicate handled;
        private final Observer observer;

        public LongClickListener(@NotNull View view, @NotNull VoidPredicate handled, @NotNull Observer<? super VoidValue> observer) {
            super();
            ParameterChecks.checkParameterIsNotNull(view, "view");
            ParameterChecks.checkParameterIsNotNull(handled, "handled");
            ParameterChecks.checkParameterIsNotNull(observer, "observer");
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
            ParameterChecks.checkParameterIsNotNull(v, "v");
            if (!this.isDisposed()) {
                try {
                    if ((Boolean) this.handled.invoke()) {
                        this.observer.onNext(VoidValue.INSTANCE);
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
