/*
 * Hosts the player's video surface and turns pinch and drag gestures into zoom and pan, with a
 * label that shows the current scale. Touches go to the inner gesture listener, which asks the
 * zoom controller to zoomTo or move, and the controller calls back onScale and onMove here. When
 * the controller is a PlayerZoomController, the player does the zoom from a view rectangle and a
 * zoom rectangle that onLayout resets, and this view only updates the label. Otherwise onScale and
 * onMove scale and translate the texture view itself.
 */
package com.hikvision.hikconnect.playui.base.component.zoom.playview

import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import java.text.DecimalFormat
import unnamed.AppUtils
import unnamed.GestureTouchListener
import unnamed.Logger2
import unnamed.PlayerZoomController
import unnamed.R
import unnamed.ZoomController
import unnamed.ZoomView

/**
 * Zoom play view.
 *
 */
open class ZoomPlayView(context: Context):
        ComponentPlayView(context),
    ZoomView {
    companion object {
        private val TAG = ZoomPlayView::class.simpleName

        /**
         * Shared by every instance and formats one decimal, so a scale of 2.0 is shown as "2.0X".
         */
        private val decimalFormat by lazy { DecimalFormat("0.0") }
    }

    /**
     * Scale captured when a pinch starts; onScaleChanged multiplies the gesture factor onto this
     * value, not onto the controller's live scale.
     */
    private var scale = 1.0f

    init {
        // The layout must contain a TextView with id scale_text, which showScaleText looks up on
        // each call.
        setContentView(R.layout.zoom_play_view)
        registerComponent(this)
        // Every touch on this view goes through ZoomGestureListener, which decides whether the
        // touch is consumed.
        setOnTouchListener(ZoomGestureListener(getContext()))
    }

    ////////////////////////////////////////////// Interface //////////////////////////////////////

    override fun onPlayViewAttached() {
        // This lifecycle callback and the status callbacks below pass this view to the matching
        // AppUtils method and hold no logic of their own.
        AppUtils.onPlayViewAttached(this)
    }

    override fun onPlayStarted() {
        AppUtils.onPlayStarted(this)
    }

    override fun onPlayResumed() {
        AppUtils.onPlayResumed(this)
    }

    override fun onPlayPaused() {
        AppUtils.onPlayPaused(this)
    }

    override fun onPlayStopped() {
        AppUtils.onPlayStopped(this)
    }

    override fun onPlayError() {
        AppUtils.onPlayError(this)
    }

    override fun onPlayRecovered() {
        AppUtils.onPlayRecovered(this)
    }

    override fun onViewReady() {
    }

    override fun onViewDetached() {
    }

    override fun onStatusChanged(status: Int, text: String?) {
        AppUtils.onStatusChanged(this, status, text)
    }

    override fun onSizeChanged(width: Int, height: Int) {
        AppUtils.onSizeChanged(this, width, height)
    }

    override fun onProgressChanged(progress: Int) {
        AppUtils.onProgressChanged(this, progress)
    }

    override fun onIndexChanged(index: Int) {
        AppUtils.onIndexChanged(this, index)
    }

    override fun onFullScreenChanged(fullScreen: Boolean) {
        AppUtils.onFullScreenChanged(this, fullScreen)
    }

    ////////////////////////////////////////////// Override ///////////////////////////////////////

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A rotation changes the view's geometry, so the controller is asked to apply the current
        // zoom again.
        getController()?.refreshZoom()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only on a real change are the player's rectangles reset to the full view: a 1080x608
        // layout gives viewRect and zoomRect (0,0,1080,608), so the whole picture is in view until
        // refreshZoom runs.
        if (changed) {
            getController()?.run {
                val zoomController = this as? PlayerZoomController ?: return@run
                zoomController.viewWidth = right - left
                zoomController.viewHeight = bottom - top
                zoomController.viewRect.set(0f, 0f, zoomController.viewWidth.toFloat(), zoomController.viewHeight.toFloat())
                zoomController.zoomRect.set(zoomController.viewRect)
            }
            getController()?.refreshZoom()
        }
    }

    //////////////////////////////////////////// Interface ////////////////////////////////////////////////

    override fun reset() {
        Logger2.logDebug(TAG, "reset")
        // With a player-side zoom only the label is hidden; otherwise the texture view's
        // translation and scale are restored, with the pivot at its centre.
        if (controller is PlayerZoomController) {
            showScaleText(1f)
        } else {
            getPlayView() ?: return
            getPlayView()!!.run {
                translationX = 0f
                translationY = 0f
                pivotX = width / 2f
                pivotY = height / 2f
                scaleX = 1f
                scaleY = 1f
                showScaleText(1f)
            }
        }
    }

    override fun onMove(deltaX: Float, deltaY: Float) {
        Logger2.logDebug(TAG, "move deltaX=$deltaX deltaY=$deltaY")
        // A player-side zoom pans through the zoom rectangle in onScroll, so nothing moves here.
        if (controller is PlayerZoomController) {
            return
        }
        getPlayView() ?: return
        val scale = getController()?.currentScale ?: 1f
        getPlayView()!!.run {
            val mMovedX = deltaX
            val mMovedY = deltaY
            // The translation is clamped so the scaled view still covers its bounds: scaling by s
            // about pivot p allows (s-1)(p-width) up to (s-1)p. With width 1000, pivotX 500 and
            // scale 2 the range is -500..500; at scale 1 it is 0..0, so an unzoomed view cannot
            // move.
            val xMax = pivotX - width
            val yMax = pivotY - height
            val maxXoffset = (scale - 1) * xMax
            val maxYOffset = (scale - 1) * yMax
            val xOffset = translationX + mMovedX
            val yOffset = translationY + mMovedY
            val resultX = Math.max(maxXoffset, Math.min(xOffset, ((scale - 1) * pivotX)))
            val resultY = Math.max(maxYOffset, Math.min(yOffset, (scale - 1) * pivotY))
            translationX = resultX
            translationY = resultY
        }
    }

    override fun onScale(scale: Float, focusX: Float, focusY: Float) {
        Logger2.logDebug(TAG, "scale scale=$scale centerX=$focusX centerY=$focusY")
        if (controller is PlayerZoomController) {
            showScaleText(scale)
        } else {
            getPlayView() ?: return
            val curScale = getController()?.currentScale ?: 1f
            getPlayView()!!.run {
                if (curScale != scale) {
                    // The pivot follows the pinch focus, so the point under the fingers stays in
                    // place while the view grows.
                    pivotX = focusX
                    pivotY = focusY
                    scaleX = scale
                    scaleY = scale
                    showScaleText(scale)
                    Logger2.logDebug(TAG, "judge")
                    getPlayView()?.run {
                        // Moving the pivot shifts the allowed range, so the current translation is
                        // clamped again with the same bounds as onMove.
                        if (translationX < (pivotX - width) * (scale - 1)) {
                            translationX = (pivotX - width) * (scale - 1)
                        } else if (translationX > (pivotX) * (scale - 1)) {
                            translationX = pivotX * (scale - 1)
                        }

                        if (translationY < (pivotY - height) * (scale - 1)) {
                            translationY = (pivotY - height) * (scale - 1)
                        } else if (translationY > (pivotY) * (scale - 1)) {
                            translationY = pivotY * (scale - 1)
                        }
                    }
                }
            }
        }
    }

    final override fun getController(): ZoomController? {
        // The base controller must be a ZoomController or null; any other type makes this cast
        // throw.
        return super.getController() as ZoomController?
    }

    ////////////////////////////////////////// Private ////////////////////////////////////////////

    private fun getPlayView(): View? {
        // Reaches the texture view through the base controller's play controller, and returns null
        // if any link in that chain is null.
        return super.getController()?.playController?.playView?.getTextureView()
    }

    /**
     * Gesture listener for zoom play view.
     *
     * The listener process the gesture of user. Then it notify the logic layer the gesture event.
     */
    inner class ZoomGestureListener(context: Context) : GestureTouchListener(context) {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            getController()?.let {
                // Returning false leaves the touch unconsumed, so gestures are ignored when zoom
                // is disabled, when decoding is in hardware, or when the player is neither playing
                // nor paused.
                if (!it.isZoomEnabled() || it.isHardDecode()) {
                    return false
                }
                if (!it.isPlaying() && it.playStatus != PlayStatus.PAUSE) {
                    return false
                }
                if (it.currentScale != 1f) {
                    // keep the parent from intercepting the touches while zoomed in
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                // Once the checks pass, the base listener gets every event so it can detect scroll
                // and pinch, and the touch is consumed.
                super.onTouch(v, event)
                return true
            }
            return false
        }

        override fun onScroll(
            distanceX: Float,
            distanceY: Float,
            x: Float,
            y: Float
        ) {
            getController()?.run {
                // Controllers other than PlayerZoomController only receive move. For
                // PlayerZoomController the zoom rectangle is shifted by the scroll distance, kept
                // inside the view rectangle and sent to the player, and move is then called as
                // well.
                val zoomController = this@run as? PlayerZoomController ?: return@run this@run.move(distanceX, distanceY)
                zoomController.zoomRect.set(zoomController.zoomRect.left + distanceX, zoomController.zoomRect.top + distanceY,
                    zoomController.zoomRect.right + distanceX, zoomController.zoomRect.bottom + distanceY)
                zoomController.constrainZoomRect(zoomController.viewRect, zoomController.zoomRect)
                zoomController.playController.zoom(zoomController.viewRect, zoomController.zoomRect)
                this@run.move(distanceX, distanceY)
            }
        }

        override fun onFling(distanceX: Float, distanceY: Float) {
        }

        override fun onLongPress(x: Float, y: Float) {
        }

        override fun onScaleBegin(focusX: Float) {
            // Remembers the scale at the start of the pinch, or 1 when there is no controller.
            scale = getController()?.currentScale ?: 1f
        }

        override fun onScaleChanged(scaleFactor: Float, span: Float, focusX: Float, focusY: Float) {
            // The target is the starting scale times the factor: a pinch that starts at 2.0 with a
            // factor of 1.5 asks for 3.0.
            getController()?.zoomTo(scale * scaleFactor, focusX, focusY)
        }
    }

    fun showScaleText(scale: Float) {
        // Exactly 1 hides the label; any other value, such as 1.5, shows "1.5X".
        if (scale == 1.0f) {
            findViewById<TextView>(R.id.scale_text).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.scale_text).text =
                decimalFormat.format(scale) + "X"
            findViewById<TextView>(R.id.scale_text).visibility = View.VISIBLE
        }
    }
}
