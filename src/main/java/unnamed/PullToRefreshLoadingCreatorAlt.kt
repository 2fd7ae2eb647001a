/*
 * Builds the loading view for either end of a pull-to-refresh list. The header flag chooses a
 * NO_TIME-style header or a NORMAL-style footer, and the orientation argument does not affect the
 * choice.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

/**
 * 创建下拉刷新的Loading Layout
 */
class PullToRefreshLoadingCreatorAlt : PullToRefreshBase.LoadingLayoutCreator() {
    override fun createLoadingLayout(context: Context, header: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
        // A new view is created on every call and nothing is cached.
        return if (header) {
            PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        } else {
            PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
        }
    }
}
