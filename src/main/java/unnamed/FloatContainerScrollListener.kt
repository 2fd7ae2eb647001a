/*
 * Keeps floating copies of list rows pinned to the top and bottom of a
 * FloatRecyclerViewItemContainer while a RecyclerView with a LinearLayoutManager scrolls. The
 * container supplies the showFloat, findTopPosition and findBottomPosition callbacks. It also
 * caches one view and one ViewHolder per item view type for each side, in topViews/topViewHolders
 * and bottomViews/bottomViewHolders. On each scroll the visible range picks a target row per side,
 * and a view for that row's type is created only the first time that type is needed. That view is
 * rebound only when the target row changes and is then made visible while the other cached views
 * are hidden. The container's position fields carry this state from one scroll event to the next.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.cameralist.home.card2.widget.FloatRecyclerViewItemContainer

/**
 * 列表滚动监听
 */
internal class FloatContainerScrollListener(private val container: FloatRecyclerViewItemContainer) : RecyclerView.OnScrollListener() {

    /**
     * Adds nothing to the superclass; only onScrolled drives the floating views.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only a LinearLayoutManager is handled, so with a null or different layout manager the
        // floating views are left as they are.
        recyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                val firstPosition = it.findFirstVisibleItemPosition()
                val lastPosition = it.findLastVisibleItemPosition()
                // 是否显示浮动视图
                val showFloat = container.showFloat?.invoke(firstPosition, lastPosition) ?: false
                // showFloat is asked with the visible range, and a missing callback counts as
                // false, which sends control to the branch that hides every floating view.
                if (showFloat) {
                    val adapter = container.adapter
                    // Without an adapter no view can be created or bound, so this scroll changes
                    // nothing.
                    if (adapter != null) {
                        // 第一条数据，是否显示
                        if (it.findFirstCompletelyVisibleItemPosition() == 0) {
                            // 显示第一条数据，隐藏头部浮动view
                            val views = container.topViews
                            // Row 0 fully on screen means the real first row is visible, so every
                            // top floating view is hidden instead of drawn over it.
                            val size = views.size()
                            if (size > 0) {
                                for (j in 0 until size) {
                                    val view = views.valueAt(j)
                                    if (view.visibility == View.VISIBLE) {
                                        view.visibility = View.GONE
                                    }
                                }
                            }
                        } else {
                            // 之前的第一个可见位置
                            val position = container.bottomFloatPosition
                            // Here bottomFloatPosition holds the first visible position seen on
                            // the previous pass, so the target is re-resolved only when the first
                            // visible row changes, not on every pixel of scrolling.
                            if (position != firstPosition) {
                                LogHelper.logValue(position, "firstPosition==", "Home")
                                container.bottomFloatPosition = firstPosition
                                // findTopPosition maps the first visible row to the row whose copy
                                // floats on top; for example, if it returns 3 for first position
                                // 7, row 3 is bound, and without the callback row 7 itself is
                                // used.
                                val topPosition = container.findTopPosition?.invoke(firstPosition) ?: firstPosition
                                LogHelper.logValue(topPosition, "topPosition==", "Home")
                                // 找到需要显示的View，即position对应的ViewType的view
                                // 开始绑定数据
                                if (container.topFloatPosition != topPosition) {
                                    // 更新数据
                                    container.adapter?.let { bindAdapter ->
                                        val viewType = bindAdapter.getItemViewType(topPosition)
                                        // Views are cached by view type, so rows of a type already
                                        // seen reuse the same view and are only rebound.
                                        val topView = container.topViews[viewType]
                                        if (topView == null) {
                                            // 创建view
                                            val holder: RecyclerView.ViewHolder = bindAdapter.createViewHolder(container, viewType)
                                            // The holder is created with the container as parent
                                            // but is attached only by the addView call below.
                                            container.topViewHolders.put(viewType, holder)
                                            val newTopView = holder.itemView
                                            // 先隐藏原来的
                                            // 取出缓存的Views
                                            val views = container.topViews
                                            // Every cached view is hidden before the new one is
                                            // added, so only the new view can stay shown.
                                            views.size().let { size ->
                                                if (size > 0) {
                                                    for (j in 0 until size) {
                                                        val cachedView = views.valueAt(j)
                                                        cachedView.visibility = View.GONE
                                                    }
                                                }
                                            }
                                            container.topViews.put(viewType, newTopView)
                                            container.addView(newTopView)
                                        }
                                    }
                                    // 回调
                                    container.adapter?.let { bindAdapter ->
                                        val viewType = bindAdapter.getItemViewType(topPosition)
                                        // Binding runs whether the view was just created or came
                                        // from the cache, since both maps are filled together.
                                        val viewHolder = container.topViewHolders[viewType]
                                        if (viewHolder != null) {
                                            bindAdapter.bindViewHolder(viewHolder, topPosition)
                                        }
                                    }
                                    // Recording the bound row lets later passes with the same
                                    // target skip both creation and binding.
                                    container.topFloatPosition = topPosition // 设置之前已经绑定过了
                                }
                            }
                            // This runs on every pass, even without a rebind, so a view hidden
                            // earlier by the row-0 branch or the hide-all branch is shown again
                            // once its row scrolls out.
                            val viewType = adapter.getItemViewType(container.topFloatPosition)
                            val view = container.topViews[viewType]
                            if (view != null && view.visibility == View.GONE) {
                                // 隐藏之前的View，取出缓存的Views
                                val views = container.topViews
                                val size = views.size()
                                if (size > 0) {
                                    for (j in 0 until size) {
                                        val cachedViewType = views.keyAt(j)
                                        val cachedView = views.valueAt(j)
                                        // Every other type's view is hidden and the target type's
                                        // view is kept, which is shown just below.
                                        if (cachedViewType != viewType) {
                                            cachedView.visibility = View.GONE
                                        }
                                    }
                                }
                                view.visibility = View.VISIBLE
                                // 从上方滑上来的
                                if (dy < 0) {
                                    // 两个item之间的间隔
                                    val distance = firstPosition - container.topFloatPosition
                                    // The show animation plays only when scrolling up (dy < 0) and
                                    // the first visible row is more than one row from the bound
                                    // row: first 10 with bound 7 gives distance 3 and animates,
                                    // while first 8 with bound 7 does not.
                                    if (Math.abs(distance) > 1) {
                                        view.startAnimation(container.topShowAnim)
                                    }
                                }
                            }
                        }
                        // The bottom side mirrors the top: when the adapter's last item is fully
                        // visible (for example position 19 of itemCount 20), every bottom floating
                        // view is hidden.
                        if (it.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                            val views = container.bottomViews
                            val size = views.size()
                            if (size > 0) {
                                for (j in 0 until size) {
                                    val view = views.valueAt(j)
                                    if (view.visibility == View.VISIBLE) {
                                        view.visibility = View.GONE
                                    }
                                }
                            }
                        } else {
                            // Here topItemPosition holds the last visible position seen on the
                            // previous pass, so the bottom target is re-resolved only when the
                            // last visible row changes.
                            if (container.topItemPosition != lastPosition) {
                                container.topItemPosition = lastPosition
                                // findBottomPosition maps the last visible row to the row shown in
                                // the bottom float, and defaults to that row itself.
                                val bottomPosition = container.findBottomPosition?.invoke(lastPosition) ?: lastPosition
                                // 找到需要显示的View，即position对应的ViewType的view
                                // 开始绑定数据
                                if (container.bottomItemPosition != bottomPosition) {
                                    // 更新数据
                                    container.adapter?.let { bindAdapter ->
                                        val viewType = bindAdapter.getItemViewType(bottomPosition)
                                        val bottomView = container.bottomViews[viewType]
                                        if (bottomView == null) {
                                            // 创建view
                                            val holder: RecyclerView.ViewHolder = bindAdapter.createViewHolder(container, viewType)
                                            container.bottomViewHolders.put(viewType, holder)
                                            val newBottomView: View = holder.itemView
                                            // 先隐藏原来的
                                            // 取出缓存的Views
                                            val views = container.bottomViews
                                            views.size().let { size ->
                                                if (size > 0) {
                                                    for (j in 0 until size) {
                                                        val cachedView = views.valueAt(j)
                                                        cachedView.visibility = View.GONE
                                                    }
                                                }
                                            }
                                            // 添加一个背景色
                                            val linearLayout = LinearLayout(container.context)
                                            // Unlike top views, each bottom item view is wrapped
                                            // in a LinearLayout with color c8 as its background.
                                            // The wrapper is what bottomViews caches, so every
                                            // later visibility change acts on the wrapper.
                                            linearLayout.setBackgroundColor(container.context.resources.getColor(R.color.c8))
                                            linearLayout.addView(newBottomView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                                            container.bottomViews.put(viewType, linearLayout)
                                            // ALIGN_PARENT_BOTTOM pins the wrapper to the
                                            // container's bottom edge, and the rule only takes
                                            // effect when the container lays its children out as a
                                            // RelativeLayout.
                                            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                            container.addView(linearLayout, layoutParams)
                                        }
                                    }
                                    // 回调
                                    container.adapter?.let { bindAdapter ->
                                        val viewType = bindAdapter.getItemViewType(bottomPosition)
                                        val viewHolder = container.bottomViewHolders[viewType]
                                        if (viewHolder != null) {
                                            // Binding goes to the inner item view's holder, while
                                            // the wrapper around that view holds the background.
                                            bindAdapter.bindViewHolder(viewHolder, bottomPosition)
                                        }
                                    }
                                    // Recording the bound row lets later passes with the same
                                    // target skip both creation and binding.
                                    container.bottomItemPosition = bottomPosition
                                }
                            }
                            // As on the top side, this runs on every pass and re-shows the bottom
                            // view for bottomItemPosition whenever that view is hidden.
                            val viewType = adapter.getItemViewType(container.bottomItemPosition)
                            val view = container.bottomViews[viewType]
                            if (view != null && view.visibility == View.GONE) {
                                // 隐藏之前的View，取出缓存的Views
                                val views = container.bottomViews
                                val size = views.size()
                                if (size > 0) {
                                    for (j in 0 until size) {
                                        val cachedViewType = views.keyAt(j)
                                        val cachedView = views.valueAt(j)
                                        if (cachedViewType != viewType) {
                                            cachedView.visibility = View.GONE
                                        }
                                    }
                                }
                                // 从下方滑上来的
                                view.visibility = View.VISIBLE
                                // The animation plays only when scrolling down (dy > 0) and the
                                // last visible row is more than one row from the bound row: last
                                // 15 with bound 12 animates, while last 13 with bound 12 does not.
                                if (dy > 0) {
                                    // 两个item之间的间隔
                                    val distance = lastPosition - container.bottomItemPosition
                                    if (Math.abs(distance) > 1) {
                                        view.startAnimation(container.bottomShowAnim)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // 需要隐藏
                    val views = container.topViews
                    // Each visible top view is hidden, and the hide animation plays only while
                    // scrolling down (dy > 0).
                    val size = views.size()
                    if (size > 0) {
                        for (j in 0 until size) {
                            val view = views.valueAt(j)
                            if (view.visibility == View.VISIBLE) {
                                view.visibility = View.GONE
                                if (dy > 0) {
                                    view.startAnimation(container.topGoneAnim)
                                }
                            }
                        }
                    }
                    // 底部
                    val bottomViews = container.bottomViews
                    // Each visible bottom view is hidden, and the hide animation plays only while
                    // scrolling up (dy < 0).
                    val bottomCount = bottomViews.size()
                    if (bottomCount > 0) {
                        for (j in 0 until bottomCount) {
                            val view = bottomViews.valueAt(j)
                            if (view.visibility == View.VISIBLE) {
                                view.visibility = View.GONE
                                if (dy < 0) {
                                    view.startAnimation(container.bottomGoneAnim)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
