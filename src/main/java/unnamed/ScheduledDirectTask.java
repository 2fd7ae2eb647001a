/*
 * Runs a Runnable on an ExecutorService over and over: each call runs it once and then submits
 * itself again, until dispose. Two atomic slots hold the Futures that may need cancelling: the
 * first is set from outside through setFuture, and the second holds the latest resubmission. A
 * shared DONE sentinel marks both slots as disposed. Cancellation interrupts only when it comes
 * from a thread other than the one currently running the task.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task wrapping a Runnable that runs with an ExecutorService and is cancellable
 * in various situations by atomics and a Future flag (interrupt or not).
 */
public final class ScheduledDirectTask
implements Callable<Void>, Disposable {

    public static final FutureTask<Void> DONE = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);

    public ScheduledDirectTask(Runnable runnable, ExecutorService runner) {
        this.runnable = runnable;
        this.cancelFuture = new AtomicReference<Future<?>>();
        this.runnerFuture = new AtomicReference<Future<?>>();
        this.executor = runner;
    }

    public void setFuture(Future<?> future) {
        for (;;) {
            Future<?> a = cancelFuture.get();
            if (a == DONE) {
                // dispose has already happened, so the incoming Future is cancelled instead of
                // stored.
                future.cancel(runner != Thread.currentThread());
                break;
            }
            if (cancelFuture.compareAndSet(a, future)) {
                break;
            }
        }
    }

    @Override
    public Void call() throws Exception {
        runner = Thread.currentThread();
        try {
            runnable.run();

            // Resubmission happens only after a normal run; an exception skips it and goes to
            // RxJavaPlugins, which ends the loop.
            Future<?> f = executor.submit(this);
            Future<?> a;
            for (;;) {
                a = runnerFuture.get();
                if (a == DONE) {
                    f.cancel(runner != Thread.currentThread());
                    break;
                }
                if (runnerFuture.compareAndSet(a, f)) {
                    break;
                }
            }

            runner = null;
        } catch (Throwable t) {
            runner = null;
            RxJavaPlugins.onError(t);
        }
        return null;
    }

    @Override
    public void dispose() {
        // Swapping in DONE first means that any later setFuture or resubmission sees it and
        // cancels its own Future.
        Future<?> a = cancelFuture.getAndSet(DONE);
        if (a != null && a != DONE) {
            a.cancel(runner != Thread.currentThread());
        }

        Future<?> b = runnerFuture.getAndSet(DONE);
        if (b != null && b != DONE) {
            b.cancel(runner != Thread.currentThread());
        }
    }

    @Override
    public boolean isDisposed() {
        // Reflects only the slot written by setFuture and dispose.
        return cancelFuture.get() == DONE;
    }

    public final Runnable runnable;

    public final ExecutorService executor;

    public final AtomicReference<Future<?>> cancelFuture;

    public final AtomicReference<Future<?>> runnerFuture;

    public Thread runner;
}
