package unnamed

/** A LiveData observer, under the name the play pages give it. */
typealias ValueObserver<T> = androidx.lifecycle.Observer<T>
