package unnamed

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Turns a view's touches into drags, flings and long presses, and, as [TouchGestureListener]
 * does, pinches: [onScaleChanged] gets the pinch's factor since it began, which the listeners
 * multiply their start scale by.
 */
abstract class GestureTouchListener(context: Context) : TouchGestureListener(context) {

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!scaleDetector.isInProgress) onScroll(distanceX, distanceY, e2.x, e2.y)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            onFling(velocityX, velocityY)
            return true
        }

        override fun onLongPress(e: MotionEvent) = onLongPress(e.x, e.y)
    })

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        super.onTouch(v, event)
        gestures.onTouchEvent(event)
        return true
    }

    override fun onScale(factor: Float, position: Float, x: Float, y: Float) = onScaleChanged(factor, position, x, y)

    abstract fun onScroll(distanceX: Float, distanceY: Float, x: Float, y: Float)

    abstract fun onFling(distanceX: Float, distanceY: Float)

    abstract fun onLongPress(x: Float, y: Float)

    abstract fun onScaleChanged(scaleFactor: Float, span: Float, focusX: Float, focusY: Float)
}
