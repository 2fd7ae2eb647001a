/*
 * Declares, in one place, the persisted settings the app reads and writes. Each field is either a
 * PrimitivePreferenceKey holding one typed value with a default, or an SpMapCache holding a map of
 * values, mostly keyed by String. Most entries receive the lambda { AppPreferences.userId.get() },
 * so the key or cache can look up the user ID itself instead of being handed one; the createGlobal
 * keys and the createLocal maps are built without it. Map caches also get an EncryptType, either
 * NO_ENCRYPT or USER_LEVEL, and a Gson TypeToken Type that keeps the map's generic arguments,
 * which a plain class literal would lose to erasure.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.sdk.data.sharedpreference.EncryptType

object CacheKeys {

    /**
     * vtdu检测上报ip缓存key
     */
    @JvmField
    val VTDU_CACHE: SpMapCache<String, String> = SpMapCache.createSecure(
        "VTDU_CACHE",
        { AppPreferences.userId.get() },
        EncryptType.NO_ENCRYPT,
        object : TypeToken<HashMap<String, String>>() {}.type
    )

    /**
     * 设备安全模式密码
     */
    @JvmField
    val SAFE_MODE_PASSWORD: SpMapCache<String, String> = SpMapCache.createSecure(
        "DEVICE_SAFE_MODE_PWD",
        { AppPreferences.userId.get() },
        EncryptType.USER_LEVEL,
        object : TypeToken<HashMap<String, String>>() {}.type
    )

    /**
     * 设备验证码
     */
    @JvmField
    val DEVICE_VERIFY_CODE: SpMapCache<String, String> = SpMapCache.createSecure(
        "DEVICE_VERIFY_CODE",
        { AppPreferences.userId.get() },
        EncryptType.USER_LEVEL,
        object : TypeToken<HashMap<String, String>>() {}.type
    )

    /**
     * 设备登录账户
     */
    @JvmField
    val DEVICE_LOGIN_NAME: SpMapCache<String, String> = SpMapCache.createLocalWithSp(
        "DEVICE_LOGIN_NAME",
        { AppPreferences.userId.get() },
        EncryptType.USER_LEVEL,
        object : TypeToken<HashMap<String, String>>() {}.type
    )

    /**
     * 设备登录密码
     */
    @JvmField
    val DEVICE_LOGIN_PASSWORD: SpMapCache<String, String> = SpMapCache.createSecure(
        "DEVICE_LOGIN_PASSWORD",
        { AppPreferences.userId.get() },
        EncryptType.USER_LEVEL,
        object : TypeToken<HashMap<String, String>>() {}.type
    )

    /**
     * 设备登录的ip
     */
    @JvmField
    val DEVICE_LOGIN_IP: SpMapCache<String, String> = SpMapCache.createLocalWithSp(
        "DEVICE_LOGIN_IP",
        { AppPreferences.userId.get() },
        EncryptType.USER_LEVEL,
        object : TypeToken<HashMap<String, String>>() {}.type
    )

    /**
     * 设备PTZ速度
     */
    @JvmField
    val DEVICE_PTZ_SPEED: SpMapCache<String, Int> = SpMapCache.createLocalWithSp(
        "DEVICE_PTZ_SPEED",
        { AppPreferences.userId.get() },
        EncryptType.USER_LEVEL,
        object : TypeToken<HashMap<String, Int>>() {}.type
    )

    /**
     * 设备登录的端口
     */
    @JvmField
    val DEVICE_LOGIN_PORT: SpMapCache<String, Int> = SpMapCache.createLocalWithSp(
        "DEVICE_LOGIN_PORT",
        { AppPreferences.userId.get() },
        EncryptType.USER_LEVEL,
        object : TypeToken<HashMap<String, Int>>() {}.type
    )

    /**
     * app保存的云录像文件加密密码
     */
    @JvmField
    val CLOUD_FILE_PASSWORD: SpMapCache<String, List<String>> = SpMapCache.createSecure(
        "DEVICE_CLOUD_FILE_PASSWORD",
        { AppPreferences.userId.get() },
        EncryptType.USER_LEVEL,
        object : TypeToken<HashMap<String, List<String>>>() {}.type
    )

    /**
     * 指纹验证是否开启
     */
    @JvmField
    val FINGERPRINTS_ENABLE: PrimitivePreferenceKey<Boolean> = PrimitivePreferenceKey.create(
        "FINGERPRINTS_ENABLE",
        Boolean::class.javaPrimitiveType!!,
        null,
        { AppPreferences.userId.get() },
    )

    /**
     * 上次预览视频质量
     */
    @JvmField
    val PRE_VIDEO_LEVEL: SpMapCache<String, Int> = SpMapCache.createLocalWithSp(
        "PRE_VIDEO_LEVEL",
        { AppPreferences.userId.get() },
        EncryptType.NO_ENCRYPT,
        object : TypeToken<HashMap<String, Int>>() {}.type
    )

    /**
     * 视频质量保存
     */
    @JvmField
    val USER_VIDEO_QUALITY_CONFIG: SpMapCache<String, Int> = SpMapCache.createLocal(
        "USER_VIDEO_QUALITY_CONFIG", EncryptType.NO_ENCRYPT, object : TypeToken<HashMap<String, Int>>() {}.type
    )

    /**
     * 上次设置视频码流的时间
     */
    @JvmField
    val LAST_SET_BIT_RATE_TIME: SpMapCache<String, Long> = SpMapCache.createLocal(
        "LAST_SET_BIT_RATE_TIME", EncryptType.NO_ENCRYPT, object : TypeToken<HashMap<String, Long>>() {}.type
    )

    /**
     * 问卷调查
     */
    @JvmField
    val SURVERY_QUESTION: PrimitivePreferenceKey<Boolean> = PrimitivePreferenceKey.create(
        "SURVERY_QUESTION",
        Boolean::class.javaPrimitiveType!!,
        false,
        { AppPreferences.userId.get() },
    )

    /**
     * 问卷调查Phase V 4.20
     */
    @JvmField
    val SURVERY_QUESTION_V_4_20: PrimitivePreferenceKey<Boolean> = PrimitivePreferenceKey.create(
        "SURVERY_QUESTION_V_4_20",
        Boolean::class.javaPrimitiveType!!,
        false,
        { AppPreferences.userId.get() },
    )

    /**
     * Runs after the SURVERY_QUESTION_V_4_20 initializer and before BANNER_CLOSE_VERSION, because
     * init blocks and property initializers execute in textual order. The default passed here is
     * System.currentTimeMillis() read once, at the moment CacheKeys initializes, not at each later
     * read.
     */
    init {
        // banner图关闭时间，默认当前时间
        PrimitivePreferenceKey.create(
            "BANNER_CLOSE_TIME",
            Long::class.javaPrimitiveType!!,
            System.currentTimeMillis(),
            { AppPreferences.userId.get() },
        )
    }

    /**
     * banner图关闭时的版本号
     */
    @JvmField
    val BANNER_CLOSE_VERSION: PrimitivePreferenceKey<Int> = PrimitivePreferenceKey.create(
        "BANNER_CLOSE_VERSION",
        Int::class.javaPrimitiveType!!,
        0,
        { AppPreferences.userId.get() },
    )

    /**
     * 云监控隐私政策同意:默认未同意
     */
    @JvmField
    val CLOUD_STORAGE_PRIVACY_AGREED: PrimitivePreferenceKey<Boolean> = PrimitivePreferenceKey.create(
        "CLOUD_STORAGE_PRIVACY_AGREED",
        Boolean::class.javaPrimitiveType!!,
        false,
        { AppPreferences.userId.get() },
    )

    /**
     * 云考勤隐私政策同意:默认未同意
     */
    @JvmField
    val CLOUD_ATTENDANCE_PRIVACY_AGREED: PrimitivePreferenceKey<Boolean> = PrimitivePreferenceKey.create(
        "CLOUD_ATTENDANCE_PRIVACY_AGREED",
        Boolean::class.javaPrimitiveType!!,
        false,
        { AppPreferences.userId.get() },
    )

    /**
     * 用户体验设计计划参与选项，默认0
     */
    @JvmField
    val USER_EXPERIENCE_PLAN: PrimitivePreferenceKey<Int> = PrimitivePreferenceKey.create(
        "USER_EXPERIENCE_PLAN",
        Int::class.javaPrimitiveType!!,
        0,
        { AppPreferences.userId.get() },
    )


    /**
     * Per-user Long with default 0L; Long::class.javaPrimitiveType is never null for Long, so the
     * !! here cannot throw.
     */
    @JvmField
    val DEVICE_UPGRADE_WARN_TIME: PrimitivePreferenceKey<Long> = PrimitivePreferenceKey.create(
        "DEVICE_UPGRADE_WARN_TIME",
        Long::class.javaPrimitiveType!!,
        0L,
        { AppPreferences.userId.get() },
    )

    /**
     * 用户上次登录进入的首页bottom tab
     */
    @JvmField
    val USER_LAST_HOME_PAGE_MODE = PrimitivePreferenceKey.create(
        "USER_LAST_HOME_PAGE_MODE",
        Int::class.java,
        -1,
        { AppPreferences.userId.get() }
    )

    /**
     * 日志管理弹框提醒
     */
    @JvmField
    val REMOTE_LOG_DIALOG = PrimitivePreferenceKey.create(
        "REMOTE_LOG_DIALOG",
        Int::class.java,
        -1,
        { AppPreferences.userId.get() }
    )

    /**
     * 问卷调查Phase V 4.22
     */
    @JvmField
    val SURVERY_QUESTION_V_4_22 = PrimitivePreferenceKey.create(
        "SURVERY_QUESTION_V_4_22",
        String::class.java,
        "",
        { AppPreferences.userId.get() }
    )

    /**
     * As in USER_LAST_HOME_PAGE_MODE above, the type is given as Boolean::class.java; for Kotlin's
     * Boolean and Int that literal already yields the primitive boolean or int class, the same
     * value javaPrimitiveType!! gives in the earlier entries. Per-user, default false.
     */
    @JvmField
    val AUTO_HOSTING_CONFIRM_DIALOG_NEVER_SHOW = PrimitivePreferenceKey.create(
        "AUTO_HOSTING_CONFIRM_DIALOG_NEVER_SHOW",
        Boolean::class.java,
        false,
        { AppPreferences.userId.get() }
    )

    /**
     * Per-user Int with default 0, unlike USER_LAST_HOME_PAGE_MODE and REMOTE_LOG_DIALOG, whose
     * Int default is -1.
     */
    @JvmField
    val LAST_PLAYBACK_MODE = PrimitivePreferenceKey.create(
        "LAST_PLAYBACK_MODE",
        Int::class.java,
        0,
        { AppPreferences.userId.get() }
    )

    /**
     * 信任设备参与调研
     */
    @JvmField
    val TRUST_DEVICE_QUESTION_SURVEY = PrimitivePreferenceKey.createGlobal(
        "TRUST_DEVICE_QUESTION_SURVEY",
        Boolean::class.java,
        false
    )

    /**
     * 跳过信任设备引导开关
     */
    @JvmField
    val SKIP_TRUST_DEVICE_GUID = PrimitivePreferenceKey.createGlobal(
        "SKIP_TRUST_DEVICE_GUID",
        Boolean::class.java,
        false
    )

    /**
     * Per-user Long defaulting to -1L, a value no real millisecond timestamp from
     * System.currentTimeMillis() takes, so a read of -1L can be told apart from a stored time.
     */
    @JvmField
    val USER_FIRST_LOGIN_TIME = PrimitivePreferenceKey.create(
        "USER_FIRST_LOGIN_TIME",
        Long::class.java,
        -1L,
        { AppPreferences.userId.get() }
    )

    /**
     * Per-user String-to-Int map stored through createLocalWithSp with NO_ENCRYPT; it pairs with
     * PLAY_VIEW_SHORTCUT_BUTTON_COUNT just below. The trailing comma after the Type is allowed
     * Kotlin syntax and changes nothing.
     */
    @JvmField
    val PLAY_VIEW_BUTTON_SEQUENCE_MAP = SpMapCache.createLocalWithSp<String, Int>(
        "PLAY_VIEW_BUTTON_SEQUENCE_MAP",
        { AppPreferences.userId.get() },
        EncryptType.NO_ENCRYPT,
        object : TypeToken<HashMap<String, Int>>() {}.type,
    )

    /**
     * Per-user Int with default 4; PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT is a separate key with the
     * same default, so changing one leaves the other as it is.
     */
    @JvmField
    val PLAY_VIEW_SHORTCUT_BUTTON_COUNT = PrimitivePreferenceKey.create(
        "PLAY_VIEW_SHORTCUT_BUTTON_COUNT",
        Int::class.java,
        4,
        { AppPreferences.userId.get() }
    )

    /**
     * Same factory, encryption and Type as PLAY_VIEW_BUTTON_SEQUENCE_MAP, but under its own
     * storage name, PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP, rather than the play view's name.
     */
    @JvmField
    val PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP = SpMapCache.createLocalWithSp<String, Int>(
        "PLAY_BACK_VIEW_BUTTON_SEQUENCE_MAP",
        { AppPreferences.userId.get() },
        EncryptType.NO_ENCRYPT,
        object : TypeToken<HashMap<String, Int>>() {}.type,
    )

    /**
     * Default 4, like PLAY_VIEW_SHORTCUT_BUTTON_COUNT; the two counts are held under different key
     * names.
     */
    @JvmField
    val PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT = PrimitivePreferenceKey.create(
        "PLAY_BACK_VIEW_SHORTCUT_BUTTON_COUNT",
        Int::class.java,
        4,
        { AppPreferences.userId.get() },
    )

    /**
     * Per-user Boolean with default false, built through create with the user ID lambda rather
     * than through createGlobal like the two trust-device keys above.
     */
    @JvmField
    val NOT_SHOW_LOCAL_DEVICE_PLAY_FAILED_TIP = PrimitivePreferenceKey.create(
        "NOT_SHOW_LOCAL_DEVICE_PLAY_FAILED_TIP",
        Boolean::class.java,
        false,
        { AppPreferences.userId.get() },
    )

    /**
     * value:上次存储图片的时间
     */
    @JvmField
    val CHANNEL_SERVICE_CAPTURE_CACHE = SpMapCache.createLocalWithSp<String, Long>(
        "CHANNEL_SERVICE_CAPTURE_CACHE",
        { AppPreferences.userId.get() },
        EncryptType.NO_ENCRYPT,
        object : TypeToken<HashMap<String, Long>>() {}.type,
    )

    /**
     * 是否显示融合Tab
     */
    @JvmField
    val SUPPORT_CONVERGENCE_SHOW_TAB = PrimitivePreferenceKey.create(
        "SUPPORT_CONVERGENCE_SHOW_TAB",
        Boolean::class.java,
        false,
        {
            // Same user ID lookup that every other per-user entry passes. Because it sits inside a
            // lambda, this line does not evaluate AppPreferences.userId.get() while the field
            // initializes; it runs only when the key calls the function.
            AppPreferences.userId.get()
        }
    )

    /**
     * Built with createLocal, so no user ID function is given. The keys are Long rather than
     * String, and the Type names LinkedHashMap<Long, Int>, which keeps insertion order, instead of
     * the HashMap used by every other map above.
     */
    @JvmField
    val HOME_CARD_COLLECTION_INDEX_CACHE = SpMapCache.createLocal<Long, Int>(
        "HOME_CARD_COLLECTION_INDEX_CACHE",
        EncryptType.NO_ENCRYPT,
        object : TypeToken<LinkedHashMap<Long, Int>>() {}.type
    )

}
