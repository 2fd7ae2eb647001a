/*
 * Supplies pull-to-refresh loading views. Header positions get a header with no time shown, footer
 * positions get a normal-style footer, and the orientation argument is ignored.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshLoadingCreator : PullToRefreshBase.LoadingLayoutCreator() {
    override fun createLoadingLayout(context: Context, header: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
        // The header flag alone picks the view, so vertical and horizontal lists get the same
        // pair.
        return if (header) {
            PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        } else {
            PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
        }
    }
}
