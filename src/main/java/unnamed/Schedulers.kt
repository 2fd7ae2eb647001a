package unnamed

import io.reactivex.Scheduler

/**
 * The io scheduler, as IO and as c.
 */
object Schedulers {
    @JvmField
    val IO: Scheduler = io.reactivex.schedulers.Schedulers.io()

    @JvmField
    val c: Scheduler = IO
}
