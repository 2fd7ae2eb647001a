package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/** Turns a view's touches into drags, flings, long presses and pinches. */
abstract class GestureTouchListener(context: Context) : View.OnTouchListener {

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!scales.isInProgress) onScroll(distanceX, distanceY, e2.x, e2.y)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            onFling(velocityX, velocityY)
            return true
        }

        override fun onLongPress(e: MotionEvent) = onLongPress(e.x, e.y)
    })

    private val scales = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var span = 0f

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            span = detector.currentSpan
            onScaleBegin(detector.focusX)
            return true
        }

        /** The factor is taken from the pinch's start, which the listeners multiply their start scale by. */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (span > 0f) onScaleChanged(detector.currentSpan / span, detector.currentSpan, detector.focusX, detector.focusY)
            return false
        }
    })

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scales.onTouchEvent(event)
        gestures.onTouchEvent(event)
        return true
    }

    abstract fun onScroll(distanceX: Float, distanceY: Float, x: Float, y: Float)

    abstract fun onFling(distanceX: Float, distanceY: Float)

    abstract fun onLongPress(x: Float, y: Float)

    abstract fun onScaleBegin(focusX: Float)

    abstract fun onScaleChanged(scaleFactor: Float, span: Float, focusX: Float, focusY: Float)
}
