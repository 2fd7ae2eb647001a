package unnamed

import android.app.Activity
import android.content.Intent

/**
 * The string extra, or null when it is missing or the extras cannot be read (a malformed parcel
 * from another app).
 */
fun Intent.getStringExtraSafe(key: String): String? = try {
    getStringExtra(key)
} catch (e: RuntimeException) {
    null
}

/** The intent's string extra, or the default. */
fun getStringExtraWithDefault(intent: Intent?, key: String, default: String = ""): String =
    CollectionUtils.getStringExtraWithDefault(intent, key, default)

/** Holds the page upright. */
fun Activity.setPortraitOrientation() = CollectionUtils.setPortraitOrientation(this)
