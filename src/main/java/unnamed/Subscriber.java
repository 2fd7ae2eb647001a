/*
 * Callback contract for values of type T, an error, and completion.
 */
package unnamed;

public interface Subscriber<T> {
    void onComplete();

    void onError(Throwable th);

    void onNext(T t);
}
