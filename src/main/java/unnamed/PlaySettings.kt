package unnamed

/** The play page's settings as the playback bar's buttons read them. */
object PlaySettings {
    /** How many buttons the playback bar shows before "more". */
    @JvmField
    val TOOLBAR_BUTTON_COUNT = Setting { PlayToolbarSettings.PLAYBACK_MAX_COUNT.get() }

    class Setting<T>(private val read: () -> T) {
        fun value(): T = read()
    }
}
