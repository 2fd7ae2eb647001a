/*
 * A shared () -> Unit callback whose invocation does nothing.
 */
package unnamed

internal object NoOpAction2 : () -> Unit {
    @Suppress("NOTHING_TO_INLINE")
    override inline operator fun invoke() {
        // do nothing
    }

}
