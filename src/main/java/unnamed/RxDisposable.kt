package unnamed

/** The handle of a started Rx request, as ConvergenceServiceImpl returns it to its callers. */
typealias RxDisposable = io.reactivex.disposables.Disposable
