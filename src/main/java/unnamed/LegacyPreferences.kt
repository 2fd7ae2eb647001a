package unnamed

/**
 * Values the app kept in its older preference file before [AppPreferences]; they are read once,
 * as the defaults of the keys that replace them.
 */
object LegacyPreferences {

    class LegacyValue<T>(private val read: () -> T) {
        fun get(): T = read()
    }

    private val preferences
        get() = AppContext.INSTANCE.sharedPreferences

    @JvmField
    val loginMode = LegacyValue { preferences.getInt("login_mode", 0) }

    @JvmField
    val userId = LegacyValue { preferences.getString("user_id", "") ?: "" }

    @JvmField
    val floatingLivePlayed = LegacyValue { preferences.getBoolean("floating_live_played", false) }
}
