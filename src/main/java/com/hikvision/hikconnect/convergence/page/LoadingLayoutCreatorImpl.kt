/*
 * Supplies pull-to-refresh loading views: a header in the no-time style or a footer in the normal
 * style, chosen by isHeader.
 */
package com.hikvision.hikconnect.convergence.page

import android.content.Context

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshFooter
import com.hikvision.hikconnect.library.view.pulltorefresh.loading.PullToRefreshHeader

import unnamed.LoadingLayout

class LoadingLayoutCreatorImpl : PullToRefreshBase.LoadingLayoutCreator() {

    /**
     * The orientation argument is never used; only isHeader decides which view is returned.
     */
    override fun createLoadingLayout(context: Context, isHeader: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
        return if (isHeader) {
            PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
        } else {
            PullToRefreshFooter(context, PullToRefreshFooter.Style.NORMAL)
        }
    }
}
