/*
 * Wraps a pull-to-refresh list, taken from the first child after inflation, and keeps floating top
 * and bottom copies of list items. Each side has views and view holders keyed by item view type,
 * plus float and item positions, where -1 means none. Its show and hide animations are loaded in
 * the constructor. updateFloatItem rebinds the cached holders through adapter after item data
 * changes, and resetPositions clears all four positions back to -1.
 */
package com.hikvision.hikconnect.cameralist.home.card2.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import unnamed.R


class FloatRecyclerViewItemContainer : RelativeLayout {
    var recyclerView: RecyclerView? = null
    var showFloat: ((Int, Int) -> Boolean)? = null
    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    var findBottomPosition: ((Int) -> Int)? = null
    var findTopPosition: ((Int) -> Int)? = null
    var topViews = SparseArray<View>()
    /**
     * There is one holder per view type, so rebinding uses the holder whose type matches the item
     * now at that position.
     */
    var topViewHolders = SparseArray<RecyclerView.ViewHolder>()
    var bottomViews = SparseArray<View>()
    var bottomViewHolders = SparseArray<RecyclerView.ViewHolder>()
    var topFloatPosition = -1
    var bottomFloatPosition = -1
    var topItemPosition = -1
    var bottomItemPosition = -1

    var topShowAnim: Animation? = null
    var topGoneAnim: Animation? = null
    var bottomShowAnim: Animation? = null
    var bottomGoneAnim: Animation? = null

    /**
     * Inflation from XML goes through here with defStyleAttr 0.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        topShowAnim = AnimationUtils.loadAnimation(context, R.anim.top_show_anim)
        topGoneAnim = AnimationUtils.loadAnimation(context, R.anim.top_gone_anim)
        bottomShowAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_show_anim)
        bottomGoneAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_gone_anim)
    }


    fun resetPositions() {
        val i = -1
        bottomFloatPosition = i
        topItemPosition = i
        topFloatPosition = i
        bottomItemPosition = i
    }

    /** Binds the floating top and bottom views again to the items they show, after those changed. */
    fun updateFloatItem() {
        val bindAdapter = adapter ?: return
        // The range check skips -1 and stale positions. With an itemCount of 5, only 0 to 4 are
        // rebound. The top side uses topFloatPosition and the bottom side uses bottomItemPosition.
        if (topFloatPosition in 0 until bindAdapter.itemCount) {
            topViewHolders[bindAdapter.getItemViewType(topFloatPosition)]?.let { bindAdapter.bindViewHolder(it, topFloatPosition) }
        }
        if (bottomItemPosition in 0 until bindAdapter.itemCount) {
            bottomViewHolders[bindAdapter.getItemViewType(bottomItemPosition)]?.let { bindAdapter.bindViewHolder(it, bottomItemPosition) }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only child 0 is checked. If it is not a PullToRefreshRecyclerView, recyclerView keeps
        // its previous value, which is null by default.
        val mainView = getChildAt(0)
        if (mainView is PullToRefreshRecyclerView) {
            this.recyclerView = mainView.refreshableView
        }
    }
}
