package unnamed

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/**
 * Lets a pull-to-refresh view give way when its content is flung past an end: the whole view
 * moves by half the distance past the end, and settles back once the content is in range again.
 * Touch scrolling is left to the pull-to-refresh view itself.
 */
object OverScrollHelper {

    @JvmStatic
    fun overScrollChanged(view: PullToRefreshBase<*>, deltaX: Int, scrollX: Int, deltaY: Int,
                          scrollY: Int, scrollRange: Int, isTouchEvent: Boolean) {
        if (isTouchEvent || view.isRefreshing) return
        val newY = scrollY + deltaY
        val past = when {
            newY < 0 -> newY
            newY > scrollRange -> newY - scrollRange
            else -> 0
        }
        view.scrollTo(0, past / 2)
    }
}
