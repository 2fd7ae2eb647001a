/*
 * Builds the loading views for a pull-to-refresh list: a header with the no-time style when
 * pulling down, and a normal footer when pulling up.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

/**
 * creator for [LoadingLayout]
 */
internal class PullToRefreshLoadingCreator2 : PullToRefreshBase.LoadingLayoutCreator() {
    override fun createLoadingLayout(context: Context, isPullDown: Boolean, scrollDirection: PullToRefreshBase.Orientation): LoadingLayout {
        // scrollDirection is not used; only isPullDown picks the layout.
        return if (isPullDown) {
            // 下拉刷新
            PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        } else {
            // 上拉加载
            PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
        }
    }
}
