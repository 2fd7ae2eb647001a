/*
 * Supplies info's value divided by 10000, truncated toward zero.
 */
package unnamed

class ScaledValueProvider(private val info: ScaledValues.Info): () -> Int {
    override fun invoke(): Int {
        return info.value / 10000
    }

}
