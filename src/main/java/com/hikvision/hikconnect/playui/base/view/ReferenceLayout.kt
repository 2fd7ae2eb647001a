/*
 * FrameLayout that stretches every added child to fill it. When the referenceId attribute is set,
 * it also places a Space with that id inside the child's RelativeLayout or ConstraintLayout, so
 * views there can align to a shared rectangle. addView finds that container and inserts the Space,
 * the referenceRect setter resizes and moves every Space it created, and removeView stops tracking
 * a Space. Spaces are created only after init has read referenceId.
 */
package com.hikvision.hikconnect.playui.base.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.R

class ReferenceLayout constructor(
    context: Context, attrs: AttributeSet?,
    defStyleAttr: Int
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Resource id taken from the referenceId attribute; 0 turns off the Space insertion.
     */
    var referenceId: Int = 0
    /**
     * Spaces inserted by addView; all of them are updated together when referenceRect changes.
     */
    private val referenceSpaces = arrayListOf<Space>()
    var referenceRect: Rect = Rect()
        set(value) {
            // Rect equality compares coordinates, so assigning an equal rectangle does nothing;
            // new coordinates are copied into the existing Rect.
            if (field != value) {
                field.set(value)
                if (referenceId > 0) {
                    for (space in referenceSpaces) {
                        // Each Space gets new params that match its current parent's type, sized
                        // to the rectangle and offset by its left and top.
                        space.layoutParams = when (val parent = space.parent) {
                            is RelativeLayout -> {
                                createRelativeParams(referenceRect)
                            }
                            is ConstraintLayout -> {
                                createConstraintParams(referenceRect)
                            }
                            else -> {
                                // 其他父容器使用通用边距参数
                                createMarginParams(value)
                            }
                        }
                        // Both the container and the Space are asked to lay out again so the new
                        // position takes effect.
                        space.parent.requestLayout()
                        space.requestLayout()
                    }
                }
            }
        }

    /**
     * 创建通用边距布局参数
     */
    private fun createMarginParams(rect: Rect): MarginLayoutParams {
        return MarginLayoutParams(rect.width(), rect.height()).apply {
            topMargin = rect.top
            leftMargin = rect.left
        }
    }

    /**
     * 创建相对布局参数
     */
    private fun createRelativeParams(rect: Rect): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(rect.width(), rect.height()).apply {
            topMargin = rect.top
            leftMargin = rect.left
        }
    }

    /**
     * 创建约束布局参数
     */
    private fun createConstraintParams(rect: Rect): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(rect.width(), rect.height()).apply {
            // 0 is ConstraintLayout's parent id, which anchors the Space to the parent's top and
            // left before the margins apply.
            topToTop = 0
            leftToLeft = 0
            topMargin = rect.top
            leftMargin = rect.left
        }
    }

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    init {
        // Read once here, and addView depends on it; children inflated from XML are added after
        // construction, so they see this value.
        context.obtainStyledAttributes(attrs, R.styleable.ReferenceLayout).apply {
            referenceId = getResourceId(R.styleable.ReferenceLayout_referenceId, 0)
            recycle()
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        params.apply {
            // The caller's params object is changed in place, so every child fills this layout.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (referenceId > 0) {
            var curChild: View = child
            // Walks down through wrappers: for example, a FrameLayout whose only child is a
            // MATCH_PARENT ConstraintLayout makes curChild that ConstraintLayout. A non-ViewGroup,
            // a ViewGroup with zero or several children, or an only child that does not fill both
            // dimensions ends the search, and the child is added with no Space.
            while (curChild !is RelativeLayout && curChild !is ConstraintLayout) {
                if (curChild is ViewGroup) {
                    // 只向下查找唯一且铺满的子view
                    if (curChild.childCount == 1) {
                        val firstChild: View = curChild.getChildAt(0)
                        if (firstChild.layoutParams != null && firstChild.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && firstChild.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                            curChild = firstChild
                            continue
                        }
                    }
                    // 找不到可插入参考占位的布局时直接添加
                    super.addView(child, index, params)
                    return
                } else {
                    super.addView(child, index, params)
                    return
                }
            }
            val space = Space(context)
            space.id = referenceId
            // The container is tagged with its Space under the referenceId key, which setTag
            // requires to be a resource id; removeView reads this tag.
            curChild.setTag(referenceId, space)
            referenceSpaces.add(space)
            // The Space becomes the container's first child, sized and placed from the current
            // referenceRect.
            val spacePrams = when (curChild) {
                is RelativeLayout -> {
                    createRelativeParams(referenceRect)
                }
                is ConstraintLayout -> {
                    createConstraintParams(referenceRect)
                }
                else -> {
                    createMarginParams(referenceRect)
                }
            }
            (curChild as ViewGroup).addView(space, 0, spacePrams)
        }
        super.addView(child, index, params)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        // Only the removed view's own tag is checked, so a Space stops being tracked when the view
        // passed in is the one that was tagged.
        view?.getTag(referenceId)?.let {
            referenceSpaces.remove(it)
        }
    }
}
