/*
 * Configures a matrix update that zooms to a given scaled point. It clears the focus point, marks
 * the pan as changed and asks for listeners to be notified.
 */
package unnamed

import hik.pm.widget.zoomlayout.ScaledPoint
import hik.pm.widget.zoomlayout.internal.matrix.MatrixUpdate

class ZoomToPointUpdater(val point: ScaledPoint) : Function1<MatrixUpdate.Builder, Unit> {

    override fun invoke(builder: MatrixUpdate.Builder) {
        with(builder) {
            scaledPoint = point
            focusPoint = null
            panChanged = true
            notifyChange = true
        }
    }
}
