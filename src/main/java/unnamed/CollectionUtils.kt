package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo

/**
 * Small null and empty checks, and two activity helpers the add pages use.
 */
object CollectionUtils {
    @JvmStatic
    fun isNull(any: Any?): Boolean = any == null

    @JvmStatic
    fun isNotNull(any: Any?): Boolean = any != null

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun setPortraitOrientation(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /** The intent's string extra, or the default when it has none or cannot be read. */
    @JvmStatic
    fun getStringExtraWithDefault(intent: Intent?, key: String, default: String = ""): String =
        intent?.getStringExtraSafe(key) ?: default
}
