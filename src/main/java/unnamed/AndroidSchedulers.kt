package unnamed

import io.reactivex.Scheduler

/**
 * The main (UI) thread scheduler.
 */
object AndroidSchedulers {
    @JvmStatic
    fun mainThread(): Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = mainThread()
}
