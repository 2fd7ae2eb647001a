/*
 * Function object that applies a fixed scale, pivot and translation to a MatrixUpdate.Builder. The
 * zoom and pivot are set before the translation values.
 */
package unnamed

import android.graphics.PointF

import hik.pm.widget.zoomlayout.AbsolutePoint
import hik.pm.widget.zoomlayout.internal.matrix.MatrixUpdate

class ZoomMatrixUpdate(val scale: Float, val pivot: AbsolutePoint, val translation: PointF) : Function1<MatrixUpdate.Builder, Unit> {

    override fun invoke(builder: MatrixUpdate.Builder): Unit {
        builder.zoomTo(scale, true)
        builder.setPivot(pivot, true)
        builder.translationX = translation.x
        builder.translationY = translation.y
    }
}
