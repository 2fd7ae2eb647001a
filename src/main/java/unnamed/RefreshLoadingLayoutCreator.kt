/*
 * Supplies pull-to-refresh loading views: a normal-style header for the top and a normal-style
 * footer otherwise.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

class RefreshLoadingLayoutCreator : PullToRefreshBase.LoadingLayoutCreator() {
    /**
     * Orientation is not used; only isHeader picks the view.
     */
    override fun createLoadingLayout(
        context: Context,
        isHeader: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout? {
        return if (isHeader) {
            PullToRefreshHeader(context, PullToRefreshHeader.Style.NORMAL)
        } else {
            PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
        }
    }
}
