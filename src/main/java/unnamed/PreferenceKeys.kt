/*
 * Declares each stored setting as a ready-made key object that callers read and write directly. A
 * UserKey is one PrimitivePreferenceKey value, kept as plain JSON in the app's default file unless
 * another store name is given. A MapKey keeps a whole String-keyed HashMap as one JSON entry,
 * moved to the secure file and encrypted when an encryption type is set. Several fields are only
 * second names for the same key object.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.sdk.data.sharedpreference.EncryptType
import com.hikvision.hikconnect.sdk.data.sharedpreference.Source
import java.lang.reflect.Type

/**
 * The signed-in user's preferences: single values, and values kept per device (or per key) in
 * one map. Logging out clears them; the passwords and codes of devices are kept encrypted with
 * the user's key.
 */
object PreferenceKeys {

    /** A single value of the user. */
    class UserKey<T>(key: String, type: Type, defaultValue: T? = null, store: () -> String = PrimitivePreferenceKey.DEFAULT_STORE) :
        PrimitivePreferenceKey<T>(store, Source.LOCAL, key, EncryptType.NO_ENCRYPT, type, defaultValue) {

        /**
         * Reading falls back to the key's default when nothing, or nothing parsable, is stored;
         * assigning null removes the entry, so the next read gives the default again.
         */
        var value: T
            get() = get()
            set(value) = set(value)

        fun clear() = remove()
    }

    /** Values of the user kept by key, e.g. by device serial. */
    class MapKey<V>(key: String, valueType: Type, encryptType: EncryptType = EncryptType.NO_ENCRYPT) {

        /**
         * The Gson type is built as HashMap<String, V>, so values come back as V, such as lists of
         * strings for cloudFilePasswords; any encryption type other than none sends the map to the
         * secure file.
         */
        private val store = PrimitivePreferenceKey<HashMap<String, V>?>(
            PrimitivePreferenceKey.DEFAULT_STORE,
            if (encryptType == EncryptType.NO_ENCRYPT) Source.LOCAL else Source.SECURITY,
            key, encryptType, TypeToken.getParameterized(HashMap::class.java, String::class.java, valueType).type
        )

        /**
         * Parses the whole stored map on every lookup; a null key looks up the entry filed under
         * the empty string, and the result is null when no map is stored or the key is absent.
         */
        fun getValue(key: String?): V? = store.get()?.get(key.orEmpty())

        /** Stores [value] under [key]; null removes the key. */
        fun putValue(key: String?, value: V?) {
            val map = store.get() ?: HashMap()
            if (value == null) map.remove(key.orEmpty()) else map[key.orEmpty()] = value
            // The whole map is written back even after its last key was removed, so get then
            // returns an empty map rather than null, unlike after clear.
            store.set(map)
        }

        fun put(key: String?, value: V?) = putValue(key, value)

        /**
         * The key is stored as its string form, so putIndex(3, v) and putValue("3", v) write the
         * same entry.
         */
        fun putIndex(key: Any?, value: V) = putValue(key?.toString(), value)

        /** Replaces all values; null removes them. */
        fun put(all: Map<String, V>?) = store.set(all?.let { HashMap(it) })

        fun set(all: Map<String, V>?) = put(all)

        /**
         * Removes the whole map entry; get and getValue then return null.
         */
        fun clear() = store.remove()

        fun get(): Map<String, V>? = store.get()
    }

    /**
     * Boxed Java classes, so Gson can hand back null for the nullable value types of the keys
     * below.
     */
    private val INT: Type = Int::class.javaObjectType
    private val LONG: Type = Long::class.javaObjectType
    private val BOOLEAN: Type = Boolean::class.javaObjectType
    private val STRING: Type = String::class.java

    @JvmField val lastPlaybackMode = UserKey<Int?>("LAST_PLAYBACK_MODE", INT)
    /**
     * Same object as lastPlaybackMode, not a second key: a write through either name is read
     * through both.
     */
    @JvmField val LAST_PLAYBACK_MODE = lastPlaybackMode
    @JvmField val cloudStoragePrivacyAgreed = UserKey<Boolean?>("CLOUD_STORAGE_PRIVACY_AGREED", BOOLEAN)
    @JvmField val CLOUD_PRIVACY_AGREED = cloudStoragePrivacyAgreed
    /**
     * With default false, an unset flag reads false rather than null, unlike
     * cloudStoragePrivacyAgreed.
     */
    @JvmField val cloudAttendancePrivacyAgreed = UserKey<Boolean?>("CLOUD_ATTENDANCE_PRIVACY_AGREED", BOOLEAN, false)
    @JvmField val trustDeviceQuestionSurvey = UserKey<Boolean?>("TRUST_DEVICE_QUESTION_SURVEY", BOOLEAN, false)
    @JvmField val notShowLocalDevicePlayFailedTip = UserKey<Boolean?>("NOT_SHOW_LOCAL_DEVICE_PLAY_FAILED_TIP", BOOLEAN)
    @JvmField val fingerprintsEnabled = UserKey<Boolean?>("FINGERPRINTS_ENABLED", BOOLEAN)
    @JvmField val SupportConvergenceShowTab = UserKey<Boolean?>("SUPPORT_CONVERGENCE_SHOW_TAB", BOOLEAN, false)
    @JvmField val supportConvergenceShowTab = SupportConvergenceShowTab
    /** 1 when the user joined the experience plan, -1 when declined, 0 (per user) until asked. */
    @JvmField val userExperiencePlan = UserKey<Int?>("USER_EXPERIENCE_PLAN", INT, 0) { AppPreferences.userId.get().orEmpty() }
    @JvmField val surveyQuestion = UserKey<String?>("SURVEY_QUESTION", STRING)
    @JvmField val surveyQuestionV420 = UserKey<String?>("SURVEY_QUESTION_V420", STRING)
    @JvmField val surveyQuestionV422 = UserKey<String?>("SURVEY_QUESTION_V422", STRING)
    @JvmField val bannerCloseVersion = UserKey<Int?>("BANNER_CLOSE_VERSION", INT)
    /** When the favourites banner shows: 1 with any device, 2 with more than five; unset never. */
    @JvmField val bannerGrayType = UserKey<Int?>("BANNER_GRAY_TYPE", INT)
    @JvmField val deviceUpgradeWarnTime = UserKey<Long?>("DEVICE_UPGRADE_WARN_TIME", LONG)
    @JvmField val playViewShortcutButtonCount = UserKey<Int?>("PLAY_VIEW_SHORTCUT_BUTTON_COUNT", INT, 4)
    @JvmField val play_view_shortcut_button_count = playViewShortcutButtonCount
    @JvmField val playBackViewShortcutButtonCount = UserKey<Int?>("PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT", INT, 4)
    @JvmField val play_back_view_shortcut_button_count = playBackViewShortcutButtonCount
    @JvmField val playViewButtonSequenceMap = UserKey<String?>("PLAY_VIEW_BUTTON_SEQUENCE_MAP", STRING)
    @JvmField val playBackViewButtonSequenceMap = UserKey<String?>("PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP", STRING)
    @JvmField val vtduCache = UserKey<String?>("VTDU_CACHE", STRING)
    @JvmField val userLastHomePageMode = UserKey<Int?>("USER_LAST_HOME_PAGE_MODE", INT)
    @JvmField val remoteLogDialog = UserKey<Boolean?>("REMOTE_LOG_DIALOG", BOOLEAN)
    @JvmField val autoHostingConfirmDialogNeverShow = UserKey<Boolean?>("AUTO_HOSTING_CONFIRM_DIALOG_NEVER_SHOW", BOOLEAN)
    @JvmField val skipTrustDeviceGuid = UserKey<Boolean?>("SKIP_TRUST_DEVICE_GUIDE", BOOLEAN)

    /**
     * USER_LEVEL builds the cipher key from the app's key seed and the current user id each time
     * the map is read or written.
     */
    @JvmField val deviceVerifyCode = MapKey<String>("DEVICE_VERIFY_CODE", STRING, EncryptType.USER_LEVEL)
    @JvmField val safeModePassword = MapKey<String>("SAFE_MODE_PASSWORD", STRING, EncryptType.USER_LEVEL)
    @JvmField val deviceLoginPassword = MapKey<String>("DEVICE_LOGIN_PASSWORD", STRING, EncryptType.USER_LEVEL)
    /**
     * Each map key holds a whole list of strings, rebuilt as a List<String> through the
     * parameterized type.
     */
    @JvmField val cloudFilePasswords = MapKey<List<String>>(
        "CLOUD_FILE_PASSWORDS", TypeToken.getParameterized(List::class.java, String::class.java).type, EncryptType.USER_LEVEL
    )
    @JvmField val deviceLoginIp = MapKey<String>("DEVICE_LOGIN_IP", STRING)
    @JvmField val deviceLoginName = MapKey<String>("DEVICE_LOGIN_NAME", STRING)
    @JvmField val deviceLoginPort = MapKey<Int>("DEVICE_LOGIN_PORT", INT)
    @JvmField val devicePtzSpeed = MapKey<Int>("DEVICE_PTZ_SPEED", INT)
    @JvmField val userVideoQualityConfig = MapKey<Int>("USER_VIDEO_QUALITY_CONFIG", INT)
    @JvmField val preVideoLevel = MapKey<Int>("PRE_VIDEO_LEVEL", INT)
    @JvmField val lastSetBitRateTime = MapKey<Long>("LAST_SET_BIT_RATE_TIME", LONG)
    @JvmField val channelServiceCaptureCache = MapKey<Long>("CHANNEL_SERVICE_CAPTURE_CACHE", LONG)
    @JvmField val CAPTURE_TIME = channelServiceCaptureCache
    @JvmField val noiseCancellingLevel = MapKey<Int>("NOISE_CANCELLING_LEVEL", INT)
    @JvmField val homeCardCollectionIndexCache = MapKey<Int>("HOME_CARD_COLLECTION_INDEX_CACHE", INT)
}
