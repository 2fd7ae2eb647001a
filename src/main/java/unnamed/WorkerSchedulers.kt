package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Background schedulers: io for blocking work, worker for computation.
 */
object WorkerSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmField
    val worker: Scheduler = Schedulers.computation()
}
