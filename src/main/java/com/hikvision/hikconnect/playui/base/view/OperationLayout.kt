/*
 * Lays out the visible child buttons in one horizontal row, ordered by the integer stored under
 * the tag_key_order tag, largest first. onMeasure collects the visible children into
 * visibleChildren, works out one shared spacing from the available width and spanCount, sets the
 * size and sorts the list. onLayout then places children from that sorted list, so it depends on
 * the measure pass before it. spanCount follows the screen orientation: it is set at construction
 * and again on each configuration change.
 */
package com.hikvision.hikconnect.playui.base.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.library.view.extlayout.ExtViewGroup
import com.hikvision.hikconnect.utils.Utils
import java.util.Collections
import java.util.Comparator
import unnamed.R

/**
 * 操作按钮布局
 */
class OperationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ExtViewGroup(context, attrs), Comparator<View> {

    // 每个按钮的布局间隔
    private var spacing = 0

    // 最小间距
    private val minWidth: Int = Utils.dp2px(context, 25f)

    // 每行按钮数，横屏8个，竖屏4个
    private var spanCount: Int = 4

    // 有效子view
    private val visibleChildren = arrayListOf<View>()

    init {
        setOrientation(context.resources.configuration.orientation)
    }

    private fun setOrientation(orientation: Int) {
        // Only landscape gives 8; portrait, square and undefined orientations all give 4.
        spanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 8 else 4
    }

    override fun compare(o1: View?, o2: View?): Int {
        // A missing tag, or one that is not an Int, counts as order 0.
        val o1order = o1?.getTag(R.id.tag_key_order) as? Int ?: 0
        val o2order = o2?.getTag(R.id.tag_key_order) as? Int ?: 0
        // Second minus first puts larger order values first; for example, comparing order 3 with
        // order 1 returns 1 - 3 = -2, so 3 goes ahead.
        return (o2order - o1order)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setOrientation(newConfig.orientation)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 宽度为0时使用父控件的宽度
        val size =
            if (MeasureSpec.getSize(widthMeasureSpec) == 0) ((this.parent as ViewGroup).measuredWidth - paddingLeft - paddingRight) else MeasureSpec.getSize(
                widthMeasureSpec
            )

        // The list is rebuilt on every measure, so onLayout only sees children that were visible
        // in the latest pass.
        visibleChildren.clear()
        if (childCount > 0) {
            var viewsWidth = 0
            var validChildCount = 0
            childForLoop@ for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility != View.VISIBLE) {
                    continue@childForLoop
                }
                // Zero parent specs are UNSPECIFIED, so each child reports its own preferred size
                // whatever this layout's width is.
                measureChild(child, 0, 0)
                viewsWidth += child.measuredWidth
                validChildCount++
                visibleChildren.add(child)
            }

            // 没有可见子view时按默认方式测量
            if (validChildCount == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }

            // Example with size 1000, spanCount 4 and three children 100 wide: avgWidth is 100 and
            // spacing is (1000 - 400 - 50) / 5 = 110, unless minWidth is larger.
            val avgWidth = viewsWidth / validChildCount
            spacing = Math.max(
                minWidth,
                ((size - avgWidth * spanCount - avgWidth * 0.5) / (spanCount + 1)).toInt()
            )

            val width = viewsWidth + spacing * (validChildCount + 1)
            // Continuing the example, width = 300 + 110 * 4 = 740, which is below 1000, so spacing
            // becomes (1000 - 300) / 4 = 175 and the row spreads out to fill size; a row wider
            // than size keeps its own width.
            val layoutWidth: Int = if (width < size) {
                // 如果实际总宽度小于分配总宽度，重新计算间隔
                spacing = (size - avgWidth * validChildCount) / (validChildCount + 1)
                size
            } else {
                // 如果实际总宽度不小于分配总宽度
                width
            }
            // Height is the tallest visible child plus the vertical padding, resolved against the
            // parent's height spec.
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY),
                View.resolveSize(visibleChildren.maxOf { it.measuredHeight } + paddingTop + paddingBottom, heightMeasureSpec)
            )

            // 按照tag中的顺序值从大到小排序
            Collections.sort(visibleChildren, this)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Positions start at 0, so the first child sits one spacing in from the left and each
        // later child sits one spacing after the previous right edge.
        var left = 0
        for (view in visibleChildren) {
            // Skips children hidden since the last measure.
            if (view.visibility != View.VISIBLE) {
                continue
            }
            // 垂直居中
            val top = (measuredHeight - view.measuredHeight) / 2
            // 布局子view
            view.layout(
                left + spacing,
                top,
                left + spacing + view.measuredWidth,
                top + view.measuredHeight
            )
            // 累加左边距
            left += spacing + view.measuredWidth
        }
    }
}
