package unnamed

/**
 * Where the user put each custom bar button, by function key, in live view and in playback, and
 * how many of them the bar shows; the rest are under "more".
 */
object PlayToolbarSettings {

    class Order(key: String) {
        private val slots = PreferenceKeys.MapKey<Int>(key, Int::class.javaObjectType)

        fun getInt(functionKey: String): Int? = slots.getValue(functionKey)

        fun putInt(functionKey: String, value: Int) = slots.putValue(functionKey, value)
    }

    @JvmField val LIVE_ORDER = Order("PLAY_VIEW_BUTTON_SEQUENCE_MAP")
    @JvmField val PLAYBACK_ORDER = Order("PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP")
    @JvmField val LIVE_MAX_COUNT = PreferenceKeys.playViewShortcutButtonCount
    @JvmField val PLAYBACK_MAX_COUNT = PreferenceKeys.playBackViewShortcutButtonCount
}
