package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that background work of the pages runs on. */
object BackgroundSchedulers {

    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmField
    val scheduler: Scheduler = Schedulers.io()
}
