/*
 * Shows a popup bubble beside an anchor view. Callers set the content, anchor, preferred sides and
 * dim option before the dialog is shown. onCreate then wraps the content in the bubble, clears the
 * window background and calls place. place measures the bubble, picks a side, keeps the bubble on
 * the screen, aims the arrow at the anchor's centre and writes the window's position. Placement is
 * worked out only in onCreate, so setters called after that do not move a dialog that is already
 * created.
 */
package com.hikvision.hikconnect.bubble

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * A popup in a [BubbleLayout] next to its anchor view, on the first of the preferred sides where it
 * fits on the screen, with the bubble's arrow pointing at the anchor.
 */
open class BubbleDialog(context: Context) : Dialog(context) {

    enum class Position { LEFT, TOP, RIGHT, BOTTOM }

    /** The bubble that holds [content]; a plain one is made when none is given. */
    var bubble: BubbleLayout? = null
    var content: View? = null
    private var anchor: View? = null
    /**
     * The sides to try, in order; by default only below the anchor.
     */
    private var positions = arrayOf(Position.BOTTOM)
    private var transparentBackground = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setPosition(position: Position) {
        positions = arrayOf(position)
    }

    fun setPreferredPositions(vararg preferred: Position) {
        // An empty call keeps the current list, so positions is never empty, which
        // positions.first() in place relies on.
        if (preferred.isNotEmpty()) positions = arrayOf(*preferred)
    }

    /** Leaves the page behind the popup undimmed. */
    fun setTransparentBackground() {
        transparentBackground = true
    }

    fun setAnchorView(view: View) {
        anchor = view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bubble is made here and kept in the property when the caller gave none.
        val layout = bubble ?: BubbleLayout(context).also { bubble = it }
        // A view that already has a parent is not added again; addView throws for a view that has
        // a parent.
        content?.let { if (it.parent == null) layout.addView(it) }
        setContentView(layout)
        setCanceledOnTouchOutside(true)
        val window = window ?: return
        // Clears the window background so only the bubble's own rounded shape and arrow show.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (transparentBackground) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        place(window, layout)
    }

    private fun place(window: Window, layout: BubbleLayout) {
        // Without an anchor, the dialog keeps the window's default placement.
        val view = anchor ?: return
        val metrics = context.resources.displayMetrics
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Measuring with UNSPECIFIED gives the bubble's natural size before any layout, which the
        // fit test and offsets below need.
        layout.measure(unspecified, unspecified)
        val w = layout.measuredWidth
        val h = layout.measuredHeight
        // Takes the first preferred side on which the whole bubble fits on the screen. For
        // example, with an anchor at y 1800 and height 100, a bubble height of 300 and a screen
        // height of 2000, BOTTOM needs 2200 and fails, while TOP needs 1500 ≥ 0 and fits. If no
        // side fits, the first preferred side is used.
        val position = positions.firstOrNull {
            when (it) {
                Position.BOTTOM -> loc[1] + view.height + h <= metrics.heightPixels
                Position.TOP -> loc[1] - h >= 0
                Position.LEFT -> loc[0] - w >= 0
                Position.RIGHT -> loc[0] + view.width + w <= metrics.widthPixels
            }
        } ?: positions.first()
        val centreX = loc[0] + view.width / 2
        val centreY = loc[1] + view.height / 2
        var x = when (position) {
            Position.LEFT -> loc[0] - w
            Position.RIGHT -> loc[0] + view.width
            else -> centreX - w / 2
        }
        var y = when (position) {
            Position.TOP -> loc[1] - h
            Position.BOTTOM -> loc[1] + view.height
            else -> centreY - h / 2
        }
        // Clamping keeps the bubble on the screen. maxOf keeps the range valid when the bubble is
        // wider or taller than the screen, because coerceIn throws when its minimum exceeds its
        // maximum.
        x = x.coerceIn(0, maxOf(0, metrics.widthPixels - w))
        y = y.coerceIn(0, maxOf(0, metrics.heightPixels - h))
        // The arrow goes on the bubble side that faces the anchor.
        layout.look = when (position) {
            Position.BOTTOM -> BubbleLayout.Look.TOP
            Position.TOP -> BubbleLayout.Look.BOTTOM
            Position.LEFT -> BubbleLayout.Look.RIGHT
            Position.RIGHT -> BubbleLayout.Look.LEFT
        }
        // The arrow's offset is taken from the clamped x or y, so the arrow still points at the
        // anchor's centre after a shift. For example, with centreX 100 and w 300, x is -50 and is
        // clamped to 0, which gives lookPosition 100.
        layout.lookPosition = if (position == Position.TOP || position == Position.BOTTOM) centreX - x else centreY - y
        val params = window.attributes
        // With TOP|START gravity, x and y are offsets from the top-left corner.
        params.gravity = Gravity.TOP or Gravity.START
        params.x = x
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        // Subtracts the top of the visible display frame, turning the screen y from
        // getLocationOnScreen into the window's y.
        params.y = y - frame.top
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }
}
