package com.hikvision.hikconnect.axiom2.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A linear layout whose scrolling can be switched off (canScroll), as while a test runs.
 */
class LinearLayoutManagerForScrollable(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    var canScroll = true

    override fun canScrollHorizontally() = canScroll && super.canScrollHorizontally()

    override fun canScrollVertically() = canScroll && super.canScrollVertically()
}
