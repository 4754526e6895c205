/*
 * Tests the callback-based observer: items, errors and completion go to its consumers, an onNext
 * that throws ends the subscription, and signals that arrive after disposal or a second
 * onSubscribe are dropped or sent to the global RxJava error handler. Both tests record every
 * signal into the one list.
 */
package rx.observer;

import static org.junit.Assert.*;

import io.reactivex.Observable;
import io.reactivex.disposables.*;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;
import java.util.*;
import org.junit.*;

public class LambdaObserverTest {
    final List<Object> seen = new ArrayList<>();
    /**
     * Items, the error and a "done" marker all go into one list, so the order of every signal can
     * be checked. The onSubscribe consumer does nothing.
     */
    final LambdaObserver<Integer> o = new LambdaObserver<>(seen::add, seen::add, () -> seen.add("done"), d -> {});

    @After
    public void resetPlugins() {
        // Removes the error handler that the second test installs, which would otherwise stay in
        // place for later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void deliversItemsAndRoutesAThrowingOnNextToOnError() {
        Observable.just(1, 2).subscribe(o);
        assertEquals(List.of(1, 2, "done"), seen);
        RuntimeException boom = new RuntimeException();
        // When onNext throws, the observer disposes its upstream and passes the thrown error to
        // its own onError consumer. So the subject loses its observer, and the later onComplete
        // reaches no one, which is why "x" never appears.
        LambdaObserver<Integer> failing = new LambdaObserver<>(i -> { throw boom; }, seen::add, () -> seen.add("x"), d -> {});
        PublishSubject<Integer> subject = PublishSubject.create();
        subject.subscribe(failing);
        subject.onNext(3);
        assertFalse(subject.hasObservers());
        subject.onComplete();
        assertEquals(List.of(1, 2, "done", boom), seen);
        assertTrue(failing.isDisposed());
    }

    @Test
    public void secondSubscriptionAndLateSignals() {
        List<Throwable> global = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(global::add);
        Disposable first = Disposables.empty(), second = Disposables.empty(), late = Disposables.empty();
        o.onSubscribe(first);
        o.onSubscribe(second);
        // A second onSubscribe while one is held is disposed and reported as
        // ProtocolViolationException, and the first stays active.
        assertTrue(second.isDisposed() && !first.isDisposed());
        assertTrue(global.get(0) instanceof ProtocolViolationException);
        o.dispose();
        o.onSubscribe(late); // no violation once disposed
        o.onNext(1);
        o.onComplete();
        IllegalStateException error = new IllegalStateException();
        o.onError(error);
        // late is disposed at once because the observer was already disposed. The onNext and
        // onComplete calls were dropped, leaving seen empty.
        assertTrue(first.isDisposed() && late.isDisposed() && seen.isEmpty());
        // After disposal, onError goes to the global handler instead of the consumer.
        // IllegalStateException counts as a bug to RxJavaPlugins, so it arrives unwrapped and
        // equals error.
        assertEquals(List.of(global.get(0), error), global);
    }
}
