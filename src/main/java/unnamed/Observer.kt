package unnamed

/** RxJava's observer, under the name the cloud video list imports. */
typealias Observer<T> = io.reactivex.Observer<T>
