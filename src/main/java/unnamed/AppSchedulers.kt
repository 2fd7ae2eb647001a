package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The app's schedulers: io for network and disk work, the main thread for the views.
 */
object AppSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmField
    val IO: Scheduler = Schedulers.io()

    @JvmField
    val background: Scheduler = Schedulers.computation()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
