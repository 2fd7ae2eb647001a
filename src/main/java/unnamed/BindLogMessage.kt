/*
 * Builds a debug log line for a row bind, made of the holder view's string form and the adapter
 * position.
 */
package unnamed

class BindLogMessage(
    val holder: PlaySourceAdapter.PlayViewHolder,
    val position: Int
) : Function0<String> {

    override fun invoke(): String {
        val one = "onBindViewHolder view:"
        val two = " pos:"
        return one + holder.view.toString() + two + position.toString()
    }
}
