package unnamed

/** Values kept in ten-thousandths. */
object ScaledValues {
    class Info(val value: Int)
}
