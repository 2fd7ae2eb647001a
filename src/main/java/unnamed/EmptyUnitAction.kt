/*
 * A no-op function object for callers that need a () -> Unit.
 */
package unnamed

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}
