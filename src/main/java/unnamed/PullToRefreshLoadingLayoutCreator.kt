/*
 * Supplies loading layouts for a pull-to-refresh view: a normal-style header when a header is
 * requested and a normal-style footer otherwise. The orientation argument is ignored, so every
 * direction gets the same pair.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshLoadingLayoutCreator : PullToRefreshBase.LoadingLayoutCreator() {
    override fun createLoadingLayout(context: Context, isHeader: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
        return if (isHeader) {
            PullToRefreshHeader(context, PullToRefreshHeader.Style.NORMAL)
        } else {
            PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
        }
    }
}
