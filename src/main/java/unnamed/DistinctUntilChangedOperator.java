/*
 * Drops each item whose key, computed by keySelector, the comparer judges equal to the key of the
 * item just before it, and passes the rest downstream. subscribeActual wraps the downstream
 * observer in DistinctUntilChangedObserver and subscribes that wrapper to the source. The
 * wrapper's hasValue flag and lastKey are state shared by the push path, onNext, and the pull
 * path, poll. When fusion is active, onNext forwards raw signals and the filtering happens in poll
 * instead.
 */
package unnamed;

public final class DistinctUntilChangedOperator<T, K> extends AbstractObservable<T, T> {
    /** The key extractor function. */
    public final Function<? super T, K> keySelector;
    /** The key comparison function. */
    public final BiPredicate<? super K, ? super K> comparer;

    public DistinctUntilChangedOperator(ObservableSource<T> source, Function<? super T, K> keySelector,
                                               BiPredicate<? super K, ? super K> comparer) {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        DistinctUntilChangedObserver<T, K> o = new DistinctUntilChangedObserver<>(observer, keySelector, comparer);
        source.subscribe(o);
    }

    public static final class DistinctUntilChangedObserver<T, K>
            extends BasicFuseableObserver<T, T> {
        public final Function<? super T, K> keySelector;

        public final BiPredicate<? super K, ? super K> comparer;
        public boolean hasValue;
        public K lastKey;

        public DistinctUntilChangedObserver(Observer<? super T> actual,
                                            Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer) {
            super(actual);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // A non-zero sourceMode means fusion was granted, so t is not filtered here; the
            // downstream pulls values through poll, which applies the filter.
            if (sourceMode != 0) {
                downstream.onNext(t);
                return;
            }

            K key;

            try {
                key = keySelector.apply(t);

                if (hasValue) {
                    boolean equiv = comparer.test(lastKey, key);
                    // lastKey is updated even when the keys match, so each item is compared with
                    // its immediate predecessor: keys 1, 1, 2, 2, 1 emit the items keyed 1, 2, 1.
                    lastKey = key;
                    if (equiv) {
                        return;
                    }
                } else {
                    hasValue = true;
                    lastKey = key;
                }
            } catch (Throwable e) {
                fail(e);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public int requestFusion(int mode) {
            return sourceFusion(mode);
        }

        @Override
        public T poll() throws Exception {
            // Loops past duplicates so one call returns the next distinct value, or null once the
            // queue is empty.
            for (;;) {
                T value = qs.poll();
                if (value == null) {
                    return null;
                }
                K key = keySelector.apply(value);
                if (!hasValue) {
                    hasValue = true;
                    lastKey = key;
                    return value;
                }

                if (!comparer.test(lastKey, key)) {
                    lastKey = key;
                    return value;
                }
                lastKey = key;
            }
        }
    }
}
