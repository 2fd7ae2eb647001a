/*
 * Casts any argument to Boolean and discards it; a non-Boolean or null argument throws.
 */
package unnamed

object IgnoreBooleanFunction : Function1<Any?, Unit> {
        override fun invoke(value: Any?) {
            value as Boolean
        }
    }
