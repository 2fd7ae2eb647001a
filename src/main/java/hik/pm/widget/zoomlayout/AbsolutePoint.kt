/*
 * A mutable point in unscaled coordinates. plus and minus return new points, while the setters
 * overwrite x and y in place and convert any Number to Float.
 */
package hik.pm.widget.zoomlayout

/**
 * 未缩放（绝对）坐标系中的点
 */
data class AbsolutePoint(var x: Float = 0f, var y: Float = 0f) {
    operator fun minus(point: AbsolutePoint): AbsolutePoint = AbsolutePoint(x - point.x, y - point.y)
    operator fun plus(point: AbsolutePoint): AbsolutePoint = AbsolutePoint(x + point.x, y + point.y)

    /**
     * 用另一个点的坐标替换自身的坐标
     */
    fun copyFrom(point: AbsolutePoint) {
        setCoordinates(point.x, point.y)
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
