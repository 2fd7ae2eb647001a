package unnamed

/**
 * Names of the shared-preference files that preference keys write to.
 */
object SpNames {
    /** The app's own preference file, the same for every user. */
    @JvmField
    val defaultSpName: () -> String = PrimitivePreferenceKey.DEFAULT_STORE
}
