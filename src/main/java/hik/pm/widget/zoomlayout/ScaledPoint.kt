/*
 * A mutable point in scaled coordinates, with subtraction, setters that take any Number, and
 * conversion back to unscaled coordinates.
 */
package hik.pm.widget.zoomlayout

/**
 * 缩放后坐标系中的点
 */
data class ScaledPoint(var x: Float = 0f, var y: Float = 0f) {
    operator fun minus(point: ScaledPoint): ScaledPoint = ScaledPoint(x - point.x, y - point.y)

    /**
     * 换算对应的绝对点
     */
    fun toAbsolutePoint(scale: Float, absolutePoint: AbsolutePoint = AbsolutePoint()): AbsolutePoint {
        // Divides by scale, so (30, 60) at scale 2 gives (15, 30). The passed point is overwritten
        // and returned.
        absolutePoint.setCoordinates(x / scale, y / scale)
        return absolutePoint
    }

    /**
     * 以Number接收坐标，Int等类型可直接传入
     */
    @JvmOverloads
    fun setCoordinates(newX: Number, newY: Number) {
        x = newX.toFloat()
        y = newY.toFloat()
    }
}
