/*
 * Builds the same layouts as PullToRefreshDefaultLoadingCreator: a NO_TIME header when isHeader is
 * true and a NORMAL footer otherwise.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

class PullToRefreshStyledLoadingCreator : PullToRefreshBase.LoadingLayoutCreator() {
    override fun createLoadingLayout(context: Context, isHeader: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout? {
        // The orientation argument plays no part in the choice, and both branches return a
        // non-null layout.
        if (isHeader) {
            return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        } else {
            return PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
        }
    }
}
