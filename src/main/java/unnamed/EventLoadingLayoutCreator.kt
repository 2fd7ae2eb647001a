package unnamed

import android.content.Context
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

/** The pull-to-refresh header and footer of the event list under event playback. */
class EventLoadingLayoutCreator : PullToRefreshBase.LoadingLayoutCreator() {
    override fun createLoadingLayout(
        context: Context,
        isHeader: Boolean,
        orientation: PullToRefreshBase.Orientation
    ): LoadingLayout = if (isHeader) {
        PullToRefreshHeader(context, PullToRefreshHeader.Style.NORMAL)
    } else {
        PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
    }
}
