package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Background schedulers for requests: io (also IO) for blocking work, background for
 * computation.
 */
object RxSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmField
    val IO: Scheduler = Schedulers.io()

    @JvmField
    val background: Scheduler = Schedulers.computation()
}
