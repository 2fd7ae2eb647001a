/*
 * Builds, only when invoked, a log line naming a play holder's view and its layout position on
 * detach from the window.
 */
package unnamed

internal class ViewDetachedLogMessage(private val holder: PlaySourceAdapter.PlayViewHolder) : Function0<String> {

    override fun invoke(): String {
        return CommonHelpers.newBuilderFrom("onViewDetachedFromWindow view:")
            .append(holder.view)
            .append(" pos:")
            .append(holder.layoutPosition)
            .toString()
    }
}
