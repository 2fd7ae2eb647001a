package unnamed

import kotlin.jvm.internal.Lambda

// Callback that accepts a boolean and does nothing with it
class IgnoreBooleanAction : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(ignored: Boolean) {
    }

    companion object {
        /**
         * Stateless, so this one shared instance can be passed wherever needed.
         */
        val INSTANCE: IgnoreBooleanAction = IgnoreBooleanAction()
    }
}
