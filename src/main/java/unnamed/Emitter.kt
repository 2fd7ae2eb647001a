package unnamed

/** The emitter an Observable.create source is handed. */
typealias Emitter<T> = io.reactivex.ObservableEmitter<T>
