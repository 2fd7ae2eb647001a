/*
 * Shows a grid of texture views for fisheye play and forwards touches on them to the fisheye
 * controller's FEC player. At construction it inflates the layout and registers itself as
 * callback. It sets touch listener index 0 on the grid and gives each child texture its own index
 * for both its surface listener and its touch listener. The correct mode held in
 * currentCorrectMode decides which textures are attached and how pinch gestures become scale
 * values. The mode is re-read from the controller when play starts and updated through
 * onCorrectModeChanged, and touches are handled only while the controller reports fecEnabled.
 */
package com.hikvision.hikconnect.liveplay.mainlive.component.fisheye.view

import android.content.Context
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import androidx.gridlayout.widget.GridLayout
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import unnamed.FishEyeParams
import unnamed.FishEyePlayContract
import unnamed.FishEyeSurfaceListener
import unnamed.Logger2
import unnamed.R
import unnamed.TouchGestureListener

/**
 * FishEye play view
 *
 */
open class FishEyePlayView(livePlayView: Context) : ComponentPlayView(livePlayView), FishEyePlayContract {
    /**
     * Last mode applied by setCorrectMode, -1 until a mode is known; onScale reads it to pick the
     * scaling rule.
     */
    private var currentCorrectMode = -1

    init {
        setContentView(R.layout.fisheye_play_view)
        this@FishEyePlayView.setCallback(this@FishEyePlayView)

        val groupView = findViewById<GridLayout>(R.id.content_layout)

        groupView.setOnTouchListener(FecTouchListener(0))
        var childCount = findViewById<GridLayout>(R.id.content_layout).childCount
        for (i in 0 until childCount) {

            // Every child of content_layout must be a TextureView, or this cast throws.
            val childView = findViewById<GridLayout>(R.id.content_layout).getChildAt(i) as TextureView
            childView.surfaceTextureListener = FishEyeSurfaceListener(i, this)
            childView.setOnTouchListener(FecTouchListener(i))
        }
        // With no controller the -1 fallback changes nothing, since currentCorrectMode already
        // starts at -1.
        setCorrectMode(this.fishEyeController?.correctMode ?: -1)
    }

    /**
     * Gesture handler for one pane; index tells the FEC player which pane a touch belongs to, and
     * the scale fields persist across gestures on that pane.
     */
    inner class FecTouchListener(val index: Int) : TouchGestureListener(context) {
        private var totalScale = 1.0f
        private var scaleBase: Float = 1.0f
        private var lastValue: Float = 0f

        override fun onTouchDown(x: Float, y: Float) {
            Logger2.logDebug(TAG, "setFecTouchDown index=$index x=$x y=$y")
            // Touches reach the FEC player only once a correct mode other than -1 is set.
            this@FishEyePlayView.fishEyeController?.let { controller -> if (controller.correctMode != -1) controller.getFecPlayer()?.onFECTouchDown(index, x, y) }
        }

        override fun onTouchMove(startX: Float, startY: Float, x: Float, y: Float) {
            Logger2.logDebug(TAG, "setFecTouchMove index=$index x=$x y=$y")
            this@FishEyePlayView.fishEyeController?.let { controller -> if (controller.correctMode != -1) controller.getFecPlayer()?.onFECTouchMove(index, x, y) }
        }

        override fun onTouchEnd(x: Float, y: Float) {
            Logger2.logDebug(TAG, "setFecTouchDown index=$index x=$x y=$y")
            this@FishEyePlayView.fishEyeController?.let { controller -> if (controller.correctMode != -1) controller.getFecPlayer()?.onFECTouchDown(index, x, y) }

        }

        /**
         * A new pinch starts from the total reached by the last one, so its factor multiplies the
         * previous scale.
         */
        override fun onScaleBegin(position: Float) {
            scaleBase = totalScale
            lastValue = position
        }

        override fun onScale(factor: Float, position: Float, x: Float, y: Float) {
            // In modes 4 and 5 the pinch becomes a relative step: the position change since the
            // last event, scaled so a move of a third of the view height gives 1. Example: height
            // 900 and position going from 300 to 150 give 3*150/900 = 0.5; a non-positive position
            // gives a step of 0.
            if (currentCorrectMode == 4
                || currentCorrectMode == 5) {
                var deltaValue = 0f
                if (position > 0) {
                    deltaValue = lastValue - position
                    lastValue = position
                }
                val fValue = 3 * deltaValue / view.measuredHeight
                Logger2.logDebug(TAG, "setFecTouchScale index=$index fValue=$fValue")
                this@FishEyePlayView.fishEyeController?.setFecScale(index, fValue)

            } else {
                // The scale is kept within 1..8. On hitting a limit, scaleBase is rescaled so the
                // limit maps to the current factor. Example: base 2 and factor 5 give 10, which is
                // clamped to 8, and base becomes 1.6.
                var fval = scaleBase * factor
                if (fval < 1) {
                    scaleBase /= fval
                    fval = 1f
                } else if (fval > 8) {
                    scaleBase = scaleBase * 8 / fval
                    fval = 8f
                }
                // The clamped value is kept so the next onScaleBegin starts from it.
                totalScale = fval
                Logger2.logDebug(TAG, "setFecTouchScale index=$index totalScale=$totalScale")
                this@FishEyePlayView.fishEyeController?.setFecScale(index, totalScale)
            }
        }

        /**
         * Without a controller or with FEC off, returns false so the event is not consumed and no
         * gesture callback runs.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val controller = this@FishEyePlayView.fishEyeController
            if (controller != null && controller.fecEnabled) {
                super.onTouch(v, event)
                return true
            }
            return false
        }
    }

    /**
     * Null when there is no base controller; the cast throws if the controller is not a
     * FishEyeParams.
     */
    val fishEyeController: FishEyeParams?
        get() = controller as FishEyeParams?

    // Mode 0 attaches every texture to the FEC player; leaving mode 0 detaches and hides them
    private fun setCorrectMode(value: Int) {
        if (value == 0) {
            val childCount = findViewById<GridLayout>(R.id.content_layout).childCount
            for (i in 0 until childCount) {
                val childView = findViewById<GridLayout>(R.id.content_layout).getChildAt(i) as TextureView
                childView.visibility = View.VISIBLE
                Logger2.logDebug(TAG, "setFecSurface index=$i")
                // Only textures whose surface already exists are attached here.
                if (childView.isAvailable) {
                    this.fishEyeController?.setFecSurface(i, childView.surfaceTexture)
                }
            }
        } else if (currentCorrectMode == 0) {
            val childCount = findViewById<GridLayout>(R.id.content_layout).childCount
            for (i in 0 until childCount) {
                this.fishEyeController?.setFecSurface(i, null)
                findViewById<GridLayout>(R.id.content_layout).getChildAt(i).visibility = View.GONE
            }
        }
        // Stored after the branches so the else-if compares against the previous mode.
        currentCorrectMode = value
    }

    override fun onCorrectModeChanged(value: Int) {
        setCorrectMode(value)
    }

    override fun onPlayStarted() {
        // Calling this again with mode 0 re-attaches every texture whose surface is available.
        setCorrectMode(this.fishEyeController?.correctMode ?: -1)
    }

    companion object {
        val TAG = FishEyePlayView::class.simpleName
    }
}
