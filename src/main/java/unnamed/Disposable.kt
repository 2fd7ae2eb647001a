package unnamed

/** RxJava's disposable, under the name some callers import. */
typealias Disposable = io.reactivex.disposables.Disposable
