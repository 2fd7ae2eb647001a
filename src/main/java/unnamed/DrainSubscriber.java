/*
 * Serializes delivery to a downstream Observer through the wip counter. The thread that moves wip
 * from 0 owns emission, while other threads queue their values and bump the counter, leaving the
 * owner to handle them in AppUtils.drainQueue.
 */
package unnamed;

public abstract class DrainSubscriber extends BaseSubscriber implements Observer {
    public final Observer downstream;
    public final SimpleQueue queue;
    public volatile boolean cancelled;
    public volatile boolean done;
    public Throwable error;

    public DrainSubscriber(Observer observer, SimpleQueue simpleQueue) {
        this.downstream = observer;
        this.queue = simpleQueue;
    }

    public final boolean addWip() {
        return wip.getAndIncrement() == 0;
    }

    public final boolean tryAcquire() {
        if (wip.get() != 0 || !wip.compareAndSet(0, 1)) {
            return false;
        }
        return true;
    }

    public final void drainOnNext(Object obj, boolean z, Disposable disposable) {
        Observer observer = this.downstream;
        SimpleQueue simpleQueue = this.queue;
        if (wip.get() != 0 || !wip.compareAndSet(0, 1)) {
            simpleQueue.offer(obj);
            // addWip is true only if wip was 0 before the increment, so just one queuing thread
            // goes on to drain; the rest return and leave their value queued.
            if (!addWip()) {
                return;
            }
        } else {
            emitValue(observer, obj);
            // Dropping back to 0 means nothing arrived meanwhile; any higher count means values
            // were queued and must be drained now.
            if (addAndGetWip(-1) == 0) {
                return;
            }
        }
        AppUtils.drainQueue(simpleQueue, observer, z, disposable, this);
    }

    public final void onNextIfEmpty(Object obj, boolean z, Disposable disposable) {
        Observer observer = this.downstream;
        SimpleQueue simpleQueue = this.queue;
        if (wip.get() != 0 || !wip.compareAndSet(0, 1)) {
            simpleQueue.offer(obj);
            if (!addWip()) {
                return;
            }
        } else {
            // Even after winning wip, the value goes behind older queued items to keep arrival
            // order; e.g. with two queued, it becomes third and the drain runs with wip still at
            // 1.
            if (simpleQueue.isEmpty()) {
                emitValue(observer, obj);
                if (addAndGetWip(-1) == 0) {
                    return;
                }
            } else {
                simpleQueue.offer(obj);
            }
        }
        AppUtils.drainQueue(simpleQueue, observer, z, disposable, this);
    }

    public final int addAndGetWip(int i) {
        return wip.addAndGet(i);
    }

    public void emitValue(Observer observer, Object obj) {
    }
}
