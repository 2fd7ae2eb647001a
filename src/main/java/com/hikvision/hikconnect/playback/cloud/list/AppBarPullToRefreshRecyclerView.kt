/*
 * A pull-to-refresh RecyclerView that also blocks refreshing unless an attached AppBarLayout sits
 * at top offset zero.
 */
package com.hikvision.hikconnect.playback.cloud.list

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView

class AppBarPullToRefreshRecyclerView(context: Context, attrs: AttributeSet) :
    PullToRefreshRecyclerView(context, attrs) {

    /**
     * The owner must assign this; while it is null, the top comparison fails and canRefresh always
     * returns false.
     */
    var appBarLayout: AppBarLayout? = null

    override fun canRefresh(): Boolean {
        val superResult = super.canRefresh()
        // only refresh while the app bar is fully expanded
        return superResult && appBarLayout?.top == 0
    }
}
