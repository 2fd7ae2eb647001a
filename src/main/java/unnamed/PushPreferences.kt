package unnamed

/** The push settings kept in the app's preferences. */
object PushPreferences {
    /** How an alarm's notification sounds without a sound of its own: 2 plays the strong notice sound. */
    @JvmField
    val pushSpeakerLight = PrimitivePreferenceKey.create("PUSH_SPEAKER_LIGHT", Int::class.java, 0)
}
