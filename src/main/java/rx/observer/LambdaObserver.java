/*
 * RxJava Observer that forwards each signal to one of four callbacks and also serves as the
 * Disposable for its subscription. As an AtomicReference, the object itself holds the upstream
 * Disposable. That reference is set once in onSubscribe and replaced by the DISPOSED marker on
 * dispose, error or completion. Once it holds DISPOSED, onNext and onComplete are ignored and
 * later errors go to the global RxJava handler, so at most one terminal callback runs.
 */
package rx.observer;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.ProtocolViolationException;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;

public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    public final Action onComplete;
    public final Consumer<? super Throwable> onError;
    public final Consumer<? super T> onNext;
    public final Consumer<? super Disposable> onSubscribe;

    public LambdaObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        boolean accepted = true;
        // compareAndSet from null accepts only the first upstream; any later one is disposed at
        // once.
        if (!compareAndSet(null, disposable)) {
            disposable.dispose();
            // A repeat onSubscribe after disposal is expected and stays silent; any other repeat
            // is reported as a protocol violation.
            if (get() != DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
            accepted = false;
        }
        if (accepted) {
            try {
                // The callback gets this observer, not the upstream, so it can cancel through
                // dispose(); if it throws, the upstream is disposed and the error routed through
                // onError.
                this.onSubscribe.accept(this);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                disposable.dispose();
                onError(th);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // Items arriving after disposal or termination are dropped.
        if (!isDisposed()) {
            try {
                this.onNext.accept(t);
            } catch (Throwable th) {
                // throwIfFatal rethrows VM-level errors such as OutOfMemoryError; any other
                // failure cancels the upstream and becomes the stream's error.
                Exceptions.throwIfFatal(th);
                get().dispose();
                onError(th);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        if (!isDisposed()) {
            // The observer is marked disposed before the callback runs, so a signal triggered from
            // inside the callback is dropped.
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onError.accept(th);
            } catch (Throwable th2) {
                Exceptions.throwIfFatal(th2);
                // If the error callback itself throws, both throwables are reported to the global
                // handler together.
                RxJavaPlugins.onError(new CompositeException(Arrays.asList(new Throwable[]{th, th2})));
            }
        } else {
            // An error after termination is not lost but sent to the global handler.
            RxJavaPlugins.onError(th);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                // Marked disposed first, so onComplete runs at most once.
                this.onComplete.run();
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                RxJavaPlugins.onError(th);
            }
        }
    }

    @Override
    public void dispose() {
        Disposable disposable = get();
        Disposable disposable2 = DisposableHelper.DISPOSED;
        if (disposable != disposable2) {
            // getAndSet makes dispose idempotent across threads: only the caller that swaps out a
            // real Disposable disposes it. Null means no upstream yet, and a later onSubscribe
            // will then find the marker and dispose its upstream.
            Disposable andSet = getAndSet(disposable2);
            if (andSet != disposable2 && andSet != null) {
                andSet.dispose();
            }
        }
    }

    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
