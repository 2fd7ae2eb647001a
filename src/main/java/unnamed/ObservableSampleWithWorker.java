/*
 * Throttles upstream items. The first item passes at once and starts a period on a scheduler
 * worker; items arriving during the period overwrite one slot, and when the period ends the held
 * item is emitted and a new period begins. Every signal and timer tick only records state and
 * calls drain, which uses the observer's own counter so that one thread emits at a time. On
 * completion the held item is emitted only if emitLast is set, and an error drops it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Scheduler.Worker;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sample the upstream values as they happen, optionally emitting the very last upstream item when
 * the upstream completes.
 *
 * @param <T> the input and output value type
 */
public final class ObservableSampleWithWorker<T> extends AbstractObservable<T, T> {

    public final long period;

    public final TimeUnit unit;

    public final Scheduler scheduler;

    public final boolean emitLast;

    public ObservableSampleWithWorker(Observable<T> source,
                                      long period, TimeUnit unit, Scheduler scheduler, boolean emitLast) {
        super(source);
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.emitLast = emitLast;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new SampleWorkerObserver<T>(t, period, unit, scheduler.createWorker(), emitLast));
    }

    public static final class SampleWorkerObserver<T> extends AtomicInteger implements Observer<T>, Disposable, Runnable {

        public final Observer<? super T> downstream;

        public final long period;

        public final TimeUnit unit;

        public final Worker worker;

        public final boolean emitLast;

        public final AtomicReference<T> value;

        public volatile boolean done;

        public Throwable error;

        public Disposable upstream;

        public volatile boolean cancelled;

        public volatile boolean timerFired;
        /**
         * Set after each emission and cleared when a period ends with nothing held. While it is
         * set, new items wait for the timer instead of passing immediately.
         */
        public boolean waiting;

        public SampleWorkerObserver(Observer<? super T> downstream, long period, TimeUnit unit,
                                    Worker worker, boolean emitLast) {
            this.downstream = downstream;
            this.period = period;
            this.unit = unit;
            this.worker = worker;
            this.emitLast = emitLast;
            this.value = new AtomicReference<T>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            value.set(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // The error is written before the volatile done flag, so drain sees it once it reads
            // done.
            error = t;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.dispose();
            worker.dispose();

            // Clears the held item only if no drain is running; otherwise the running drain sees
            // cancelled and clears it.
            if (getAndIncrement() == 0) {
                value.lazySet(null);
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void run() {
            timerFired = true;
            drain();
        }

        public void drain() {
            // Each caller bumps the counter, and only the one that moved it from 0 runs the loop;
            // the others leave their work for that caller.
            if (getAndIncrement() != 0) {
                return;
            }

            final AtomicReference<T> value = this.value;
            final Observer<? super T> downstream = this.downstream;

            int missed = 1;
            for (;;) {

                for (;;) {
                    if (cancelled) {
                        value.lazySet(null);
                        return;
                    }

                    boolean d = done;

                    // An error wins over a held item, which is discarded.
                    if (d) {
                        Throwable e = error;
                        if (e != null) {
                            value.lazySet(null);
                            downstream.onError(e);
                            worker.dispose();
                            return;
                        }
                    }

                    boolean empty = value.get() == null;

                    if (d) {
                        T last = value.getAndSet(null);
                        if (!empty && emitLast) {
                            downstream.onNext(last);
                        }

                        downstream.onComplete();
                        worker.dispose();
                        return;
                    }

                    // Example with a 100 ms period: A at 0 is emitted and the timer is set for
                    // 100. B at 30 and C at 60 are held, with C replacing B. At 100, C is emitted
                    // and the timer is set for 200. At 200 nothing is held, so waiting clears, and
                    // D at 250 goes out at once.
                    if (empty) {
                        if (timerFired) {
                            waiting = false;
                            timerFired = false;
                        }
                        break;
                    }

                    if (waiting) {
                        if (!timerFired) {
                            break;
                        }
                    }

                    downstream.onNext(value.getAndSet(null));
                    timerFired = false;
                    waiting = true;
                    worker.schedule(this, period, unit);
                }

                // Subtracts the calls handled so far; a nonzero result means signals arrived
                // during the pass, so the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
