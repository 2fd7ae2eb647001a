/*
 * Builds the onCreateViewHolder log message for a holder's view only when invoked, so the string
 * is made only if the logger asks for it.
 */
package unnamed

internal class ViewHolderLogLambda(private val item: PlayViewHolder) :
    Function0<String> {
    override fun invoke(): String {
        return "onCreateViewHolder view:" + item.view.toString()
    }
}
