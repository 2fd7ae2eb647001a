package unnamed

import com.hikvision.sadp.DeviceFindCallBack
import com.hikvision.sadp.Sadp

/**
 * The local-network search (SADP) for a device: ended with the connect page's presenter, or run for a
 * number of seconds that [SadpSearchTimer] counts down, asking the network again every ten.
 */
object ApSessionController {
    /** The seconds left of the running search. */
    @JvmStatic
    var countDownSeconds = 0
    private var countDownListener: CountDownListener? = null
    private var countDownView: ((Int) -> Unit)? = null
    private var timer: SadpSearchTimer? = null

    /** Hears each second of the search and its end. */
    interface CountDownListener {
        fun onTick()
        fun onFinish()
    }

    /** Searches for [seconds]: [found] hears each device, [listener] the count down, [view] the seconds left. */
    @JvmStatic
    fun startSearch(found: DeviceFindCallBack, seconds: Long, listener: CountDownListener, view: (Int) -> Unit) {
        stopSearch()
        countDownListener = listener
        countDownView = view
        Sadp.getInstance().SADP_Start_V30(found)
        timer = SadpSearchTimer(10, seconds * 1000).apply { start() }
    }

    @JvmStatic
    fun getCountDownListener() = countDownListener

    @JvmStatic
    fun updateCountDownView() {
        countDownView?.invoke(countDownSeconds)
    }

    @JvmStatic
    fun stopSearch() {
        timer?.cancel()
        timer = null
        countDownListener = null
        countDownView = null
        Sadp.getInstance().SADP_Stop()
    }

    /** The connect page's end: the same as [stopSearch]. */
    @JvmStatic
    fun release() = stopSearch()
}
