/*
 * Supplies loading layouts for a pull-to-refresh view: a header without a time display for the top
 * and a normal-style footer for the bottom.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshDefaultLoadingCreator : PullToRefreshBase.LoadingLayoutCreator() {
    override fun createLoadingLayout(context: Context, isHeader: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout? {
        var loadingLayout : LoadingLayout? = null
        // Only isHeader picks the layout and orientation is ignored, so despite the nullable
        // return type the result is never null.
        loadingLayout = if (isHeader) {
            PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        } else {
            PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
        }
        return loadingLayout
    }
}
