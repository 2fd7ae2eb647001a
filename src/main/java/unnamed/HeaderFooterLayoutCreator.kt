/*
 * Supplies the pull-to-refresh widget with its loading views. It builds a normal-style header when
 * asked for the header and a normal-style footer otherwise. The orientation argument is ignored,
 * so every orientation gets the same views.
 */
package unnamed

import android.content.Context

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

class HeaderFooterLayoutCreator : PullToRefreshBase.LoadingLayoutCreator() {

    public override fun createLoadingLayout(context: Context, header: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
        return if (header) PullToRefreshHeader(context, PullToRefreshHeader.Style.NORMAL) else PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
    }
}
