package unnamed

import android.content.Context
import android.view.GestureDetector

/**
 * Holds the gesture detector of a view: the view hands it every touch event.
 */
class GestureHelper(context: Context, listener: GestureDetector.OnGestureListener) {
    val gestureDetector = GestureDetector(context, listener)
}
