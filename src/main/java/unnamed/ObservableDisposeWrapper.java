/*
 * An RxJava operator that passes every upstream signal through unchanged. The downstream gets a
 * DisposingObserver as its Disposable, so dispose() and isDisposed() go straight to the upstream
 * subscription.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableDisposeWrapper<T> extends AbstractObservableWithUpstream<T, T> {
    public ObservableDisposeWrapper(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscriber gets its own wrapper, so the upstream reference is kept per
        // subscription.
        source.subscribe(new DisposingObserver<T>(observer));
    }

    public static final class DisposingObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public Disposable upstream;

        public DisposingObserver(Observer<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // DisposableHelper.validate accepts only the first subscription. A second one is
            // disposed and reported as a protocol violation, and the downstream is not notified
            // again.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
