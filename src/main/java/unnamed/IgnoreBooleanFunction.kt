package unnamed

object IgnoreBooleanFunction : Function1<Any?, Unit> {
        override fun invoke(o: Any?) {
            // The value is discarded, but a null or non-Boolean argument makes the cast throw.
            o as Boolean
        }
    }
