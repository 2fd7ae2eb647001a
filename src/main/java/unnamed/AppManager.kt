package unnamed

import android.content.Context

/** The app's process-wide state. */
class AppManager private constructor() {
    val context: Context get() = AppContext.getInstance().context

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
