package unnamed

import android.content.Context

/**
 * Whether the tip about the panel using mobile data has been shown; it is shown once.
 */
object NetworkTipPrefs {
    private const val PREFS = "axiom2_tips"
    private const val KEY = "mobile_network_tip_shown"

    fun isTipShown(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false)

    fun setTipShown(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, true).apply()
    }
}
