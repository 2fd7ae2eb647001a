package unnamed

/**
 * Log line written when a play window is bound, built only when the log asks for it.
 */
class BindViewHolderLogMessage(
    private val holder: PlaySourceAdapter.PlayViewHolder,
    private val position: Int
) : () -> String? {
    override fun invoke(): String = "onBindViewHolder position=$position view=${holder.view}"
}
