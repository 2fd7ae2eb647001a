package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/** The scheduler that background work of the pages runs on. */
object BackgroundSchedulers {

    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmField
    val scheduler: Scheduler = Schedulers.io()

    @JvmField
    val IO: Scheduler = Schedulers.io()

    @JvmStatic
    fun from(executor: Executor): Scheduler = Schedulers.from(executor)
}
