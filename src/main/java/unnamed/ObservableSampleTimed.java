/*
 * Emits the most recent upstream item once per period on a scheduler timer. Items superseded
 * between ticks are dropped, and a tick is skipped when nothing new has arrived. Each sampler
 * holds the pending item in its own AtomicReference: onNext only stores it and the periodic run
 * takes it out, so each item is delivered at most once. Output is serialized because ticks and
 * terminal events arrive on different threads. With emitLast, an item still pending at completion
 * is flushed before onComplete.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSampleTimed<T> extends AbstractObservable<T, T> {
    
    public final long period;
    
    public final TimeUnit unit;
    
    public final Scheduler scheduler;
    
    public final boolean emitLast;

    public ObservableSampleTimed(ObservableSource<T> source, long period, TimeUnit unit, Scheduler scheduler, boolean emitLast) {
        super(source);
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.emitLast = emitLast;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        
        // Ticks run on the scheduler thread while terminal events come from upstream, so the
        // wrapper keeps downstream calls from overlapping.
        SerializedObserver<T> serial = new SerializedObserver<T>(t);
        
        if (emitLast) {
            source.subscribe(new EmitLastSampler<T>(serial, period, unit, scheduler));
        } else {
            source.subscribe(new PlainSampler<T>(serial, period, unit, scheduler));
        }
    }
    
    public abstract static class SamplerBase<T> extends AtomicReference<T>
    implements Observer<T>, Disposable, Runnable {
        
        public final Observer<? super T> downstream;
        
        public final long period;
        
        public final TimeUnit unit;
        
        public final Scheduler scheduler;
        
        public final AtomicReference<Disposable> timer = new AtomicReference<Disposable>();
        
        public Disposable upstream;

        public SamplerBase(Observer<? super T> downstream, long period, TimeUnit unit, Scheduler scheduler) {
            this.downstream = downstream;
            this.period = period;
            this.unit = unit;
            this.scheduler = scheduler;
        }
        
        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                
                // Downstream gets this sampler as its Disposable before the timer starts, so it
                // can dispose it before any tick arrives.
                downstream.onSubscribe(this);
                
                // The first tick comes one full period after subscription, not immediately.
                Disposable task = scheduler.schedulePeriodicallyDirect(this, period, period, unit);
                
                DisposableHelper.replace(timer, task);
            }
        }
        
        @Override
        public void dispose() {
            DisposableHelper.dispose(timer);
            upstream.dispose();
        }
        
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
        
        @Override
        public void onNext(T t) {
            // Overwrites any item not yet sampled, so only the latest one survives until the next
            // tick.
            lazySet(t);
        }
        
        @Override
        public void onError(Throwable t) {
            // Stopping the timer first keeps later ticks from emitting after the error; a pending
            // item is never delivered.
            DisposableHelper.dispose(timer);
            downstream.onError(t);
        }
        
        @Override
        public void onComplete() {
            DisposableHelper.dispose(timer);
            emitFinal();
        }
        
        @Override
        public void run() {
            emitValue();
        }
        
        public void emitValue() {
            // Clearing the slot ensures that the same item is not emitted again on the next tick.
            T value = getAndSet(null);
            if (value != null) {
                downstream.onNext(value);
            }
        }
        
        public abstract void emitFinal();
    }
    
    public static final class PlainSampler<T> extends SamplerBase<T> {

        public PlainSampler(Observer<? super T> downstream, long period, TimeUnit unit, Scheduler scheduler) {
            super(downstream, period, unit, scheduler);
        }
        
        @Override
        public void emitFinal() {
            // Any item still pending is dropped.
            downstream.onComplete();
        }
    }
    
    public static final class EmitLastSampler<T> extends SamplerBase<T> {

        public final AtomicInteger wip;
        
        public EmitLastSampler(Observer<? super T> downstream, long period, TimeUnit unit, Scheduler scheduler) {
            super(downstream, period, unit, scheduler);
            // wip starts at 1. A tick raises it to 2 while emitting and completion lowers it, so
            // whichever finishes last sends onComplete. If completion has already taken it to 0, a
            // tick only reaches 1 and does nothing.
            this.wip = new AtomicInteger(1);
        }
        
        @Override
        public void emitFinal() {
            emitValue();
            if (wip.decrementAndGet() == 0) {
                downstream.onComplete();
            }
        }

        @Override
        public void run() {
            if (wip.incrementAndGet() == 2) {
                emitValue();
                if (wip.decrementAndGet() == 0) {
                    downstream.onComplete();
                }
            }
        }
    }
}
