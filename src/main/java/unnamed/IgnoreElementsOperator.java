/*
 * Passes on only the terminal signals of a source: each onNext item is discarded, while onError
 * and onComplete go straight downstream. The wrapping observer also serves as the downstream's
 * Disposable, forwarding dispose and isDisposed to the upstream it received in onSubscribe.
 */
package unnamed;

public final class IgnoreElementsOperator<T> extends AbstractObservable<T, T> {

    public IgnoreElementsOperator(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new IgnoreElementsObserver<T>(observer));
    }

    public static final class IgnoreElementsObserver<T>
            implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;

        public Disposable upstream;

        public IgnoreElementsObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        /**
         * This and isDisposed rely on onSubscribe having run first, since upstream is null until
         * then.
         */
        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T v) {
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
