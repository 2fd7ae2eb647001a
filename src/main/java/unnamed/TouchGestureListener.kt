/*
 * Feeds every touch to a ScaleGestureDetector first, then maps down, move and up or cancel to the
 * open callbacks; once a pinch begins, moves and the lift are no longer reported until the next
 * down.
 */
package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * Turns the touches on a view into a one-finger press, drag and lift, and a two-finger pinch: the
 * pinch reports the factor since it began, the fingers' distance ([onScale]'s position) and
 * their centre.
 */
abstract class TouchGestureListener(context: Context) : View.OnTouchListener {
    /** The view last touched. */
    lateinit var view: View
    private var startX = 0f
    private var startY = 0f
    private var beginSpan = 0f
    /**
     * Set when a pinch begins and cleared only on the next down, so the rest of that gesture stays
     * a pinch even after one finger lifts.
     */
    private var scaling = false
    protected val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scaling = true
            beginSpan = detector.currentSpan
            this@TouchGestureListener.onScaleBegin(beginSpan)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Example: fingers 100 px apart when the pinch began and 250 px now give a factor of
            // 2.5; a starting span of zero gives 1.
            val factor = if (beginSpan > 0) detector.currentSpan / beginSpan else 1f
            this@TouchGestureListener.onScale(factor, detector.currentSpan, detector.focusX, detector.focusY)
            // Returning false leaves the detector's previous span unchanged, which this factor
            // does not use, since it is measured from beginSpan.
            return false
        }
    })

    open fun onTouchDown(x: Float, y: Float) {}

    open fun onTouchMove(startX: Float, startY: Float, x: Float, y: Float) {}

    open fun onTouchEnd(x: Float, y: Float) {}

    open fun onScaleBegin(position: Float) {}

    open fun onScale(factor: Float, position: Float, x: Float, y: Float) {}

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view = v
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scaling = false
                startX = event.x
                startY = event.y
                onTouchDown(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (!scaling) onTouchMove(startX, startY, event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (!scaling) onTouchEnd(event.x, event.y)
        }
        // Consuming every event keeps the view sending this listener the rest of the gesture.
        return true
    }
}
