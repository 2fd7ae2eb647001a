/*
 * Declares the app's client preference keys as fields of one singleton, each binding a stored name
 * to a value type, a default and, for some, an EncryptType; callers read and write values through
 * these key objects. Each stored field is built once, when the object is first initialized, so
 * defaults taken from LegacyPreferences, AppContext.INSTANCE or AppManager are read at that moment
 * and those must already be usable by then. Many later fields are aliases that hold the same key
 * object as an earlier field, so both names see the same value. newAlbumFolderPath and
 * getVisScrollHint instead build a fresh key object on every use.
 */
package unnamed

import android.content.res.Configuration
import android.os.Environment
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.hikvision.hikconnect.sdk.data.sharedpreference.EncryptType
import com.hikvision.hikconnect.sdk.util.AESUtils
import com.hikvision.hikconnect.utils.StorageUtils
import com.hikvision.hikconnect.utils.Utils

import java.io.File
import java.util.HashMap
import java.util.UUID

/**
 * 移动端客户端偏好配置
 */
object AppPreferences {



    /**
     * The default is a random UUID drawn once, at object initialization, so every read in one
     * process that falls back to it gets the same string; a new process computes a new one.
     */
    @JvmField
    val appUuid = PrimitivePreferenceKey.create("APP_UUID", String::class.java, UUID.randomUUID().toString())
    /**
     * The default is System.currentTimeMillis() taken at object initialization, not at the time of
     * a read: if the object is first touched at 1000 ms, 1000 stays the fallback for the rest of
     * the process.
     */
    @JvmField
    val appTimestamp = PrimitivePreferenceKey.create("APP_TIMESTAMP", Long::class.java, System.currentTimeMillis())

    /**
     * Built with createDefault rather than create, which most keys here use; the default is false.
     */
    @JvmField
    val terminalBindEnable = PrimitivePreferenceKey.createDefault("TERMINAL_BIND_ENABLE", Boolean::class.java, false)


    /**
     * A Boolean key defaulting to false, stored apart from the Long key below.
     */
    @JvmField
    val supportGuest = PrimitivePreferenceKey.create("SUPPORT_GUEST", Boolean::class.java, false)
    /**
     * A Long key defaulting to 0L, kept under its own name beside SUPPORT_GUEST.
     */
    @JvmField
    val supportGuestGetTime = PrimitivePreferenceKey.create("SUPPORT_GUEST_GET_TIME", Long::class.java, 0L)


    /**
     * A plain key with default 0; loginMode below takes its default from LegacyPreferences
     * instead.
     */
    @JvmField
    val lastLoginMode = PrimitivePreferenceKey.create("LAST_LOGIN_MODE", Int::class.java, 0)
    /**
     * Its default is read from LegacyPreferences.loginMode once, at object initialization, so the
     * legacy value is the fallback and LegacyPreferences must be usable before AppPreferences is
     * first touched.
     */
    @JvmField
    val loginMode = PrimitivePreferenceKey.create("LOGIN_MODE", Int::class.java, LegacyPreferences.loginMode.get())// 登录模式
    /**
     * Stored with EncryptType.SYSTEM_LEVEL; its default comes from LegacyPreferences.userId at
     * object initialization. lastUserId further down is this same object, not a copy.
     */
    @JvmField
    val userId = PrimitivePreferenceKey.key("USER_ID", String::class.java, LegacyPreferences.userId.get(), EncryptType.SYSTEM_LEVEL)

    /**
     * A Long key with default 0L.
     */
    @JvmField
    val notifyCloseTimePoint = PrimitivePreferenceKey.create("NOTIFY_CLOSE_TIME_POINT", Long::class.java, 0L)

    /**
     * The default is AppContext.INSTANCE.userName as it stands when this object initializes; a
     * later change to that name does not change this default.
     */
    @JvmField
    val userLoginName =
        PrimitivePreferenceKey.key("USER_LOGIN_NAME", String::class.java, AppContext.INSTANCE.userName, EncryptType.SYSTEM_LEVEL)

    /**
     * The default is derived from the legacy shared-preferences entry user_pwd: an empty or
     * missing entry (getString returns "" here) gives null, and any other string is AES-decrypted
     * with a key generated from AppContext.INSTANCE.keySeed. nullableKey is needed because that
     * default can be null. For example, with no saved user_pwd the default is null. loginPassword
     * further down is this same object.
     */
    @JvmField
    val userLoginPassword =
        PrimitivePreferenceKey.nullableKey(
            "USER_LOGIN_PASSWORD",
            String::class.java,
            AppContext.INSTANCE.sharedPreferences.getString("user_pwd", "").let { password ->
                if (!TextUtils.isEmpty(password)) AESUtils.decrypt(Utils.generateKey(AppContext.INSTANCE.keySeed), password) else null
            },
            EncryptType.SYSTEM_LEVEL
        )


    /**
     * The default is read from the legacy shared-preferences entry tourist_username, falling back
     * to an empty string when that entry is missing.
     */
    @JvmField
    val guestUsername =
        PrimitivePreferenceKey.key("GUEST_USERNAME", String::class.java, AppContext.INSTANCE.sharedPreferences.getString("tourist_username", ""), EncryptType.SYSTEM_LEVEL)

    /**
     * Built with nullableKey, so null is an allowed value, yet unlike userLoginPassword its
     * default is an empty string, not null.
     */
    @JvmField
    val guestLoginPassword =
        PrimitivePreferenceKey.nullableKey(
            "GUEST_LOGIN_PASSWORD",
            String::class.java,
            "",
            EncryptType.SYSTEM_LEVEL
        )
    /**
     * A non-null key with SYSTEM_LEVEL encryption and an empty-string default.
     */
    @JvmField
    val guestApiDomain =
        PrimitivePreferenceKey.key("GUEST_API_DOMAIN", String::class.java, "",
            EncryptType.SYSTEM_LEVEL)


    /**
     * 是否是第一次，点击悬浮窗
     */
    @JvmField
    val firstFloatingLivePlay = PrimitivePreferenceKey.create("FIRST_FLOATING_LIVE_PLAY", Boolean::class.java, !LegacyPreferences.floatingLivePlayed.get())

    /**
     * Nullable, with null as its default and SYSTEM_LEVEL encryption.
     */
    @JvmField
    val sessionId = PrimitivePreferenceKey.nullableKey("SESSION_ID", String::class.java, null, EncryptType.SYSTEM_LEVEL)


    /**
     * 是否支持解绑设备
     */
    @JvmField
    val supportAppUnbindDevice = PrimitivePreferenceKey.createDefault("SUPPORT_APP_UNBIND_DEVICE", Boolean::class.java, true)


    // 不再显示"分享设备"弹框
    init {
        PrimitivePreferenceKey.createDefault("SHARE_DEVICE_DIALOG_BLOCK_FLAG", Int::class.java, -1)
    }

    /**
     * 是否扫描本地相册
     */
    @JvmField
    val scanedLocalAlbum = PrimitivePreferenceKey.create("SCANED_LOCAL_ALBUM", Boolean::class.java, false)
    /**
     * 实时抓拍提醒
     */
    @JvmField
    val liveCaptureTip = PrimitivePreferenceKey.create("LIVE_CAPTURE_TIP", Boolean::class.java, true)

    /**
     * 相册文件夹名称
     */
    @JvmField
    val newAlbumFolderName =
        PrimitivePreferenceKey.createDefault("NEW_ALBUM_FOLDER_NAME", String::class.java, AppContext.INSTANCE.appName + " Album")

    /**
     * 相册文件路径
     */
    val newAlbumFolderPath
        get() = PrimitivePreferenceKey.createDefault(
            "NEW_ALBUM_FOLDER_PATH",
            String::class.java,
            StorageUtils.getPublicDirectoryPath(Environment.DIRECTORY_PICTURES) + File.separator + AppContext.INSTANCE.appName + " Album"
        )

    /**
     * 是否是pad版
     */
    @JvmField
    val padVersion =
        PrimitivePreferenceKey.create("PAD_VERSION", Boolean::class.java, AppManager.getInstance().context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE)

    /**
     * VIS滚动提示，根据device来区分
     */
    fun getVisScrollHint(device: String): PrimitivePreferenceKey<Boolean> {
        // The key name embeds the device string, so each device keeps its own flag: device "D1"
        // maps to VIS_SCROLL_HINT_D1. A new key object is built on every call, and calls with the
        // same string name the same stored entry; the default is true.
        return PrimitivePreferenceKey.create(
            "VIS_SCROLL_HINT_$device",
            Boolean::class.java,
            true
        )
    }

    /**
     * A Boolean key defaulting to false.
     */
    @JvmField
    val faqClicked =
        PrimitivePreferenceKey.create("FAQ_CLICKED", Boolean::class.java, false)

    /**
     * 是否提醒指纹
     */
    @JvmField
    val fingerprintsPrompt =
        PrimitivePreferenceKey.create("FINGERPRINTS_PROMPT", Boolean::class.java, true)

    /*
    * 是否恢复最近设备的预览
    */
    @JvmField
    val recoveryRecentLive =
        PrimitivePreferenceKey.create("RECOVERY_RECENT_LIVE", Boolean::class.java, false)
    /**
     * Uses Int::class.javaObjectType, the boxed java.lang.Integer class, where the other Int keys
     * here pass Int::class.java, the primitive int class.
     */
    @JvmField
    val homeSource =
        PrimitivePreferenceKey.createDefault("HOME_SOURCE", Int::class.javaObjectType, 0)
    /**
     * 检测网络时间
     */
    @JvmField
    val pingNetTime =
        PrimitivePreferenceKey.create("PING_NET_TIME", Long::class.java, 0L)

    /**
     * 铃声直播播放时是否进入后台
     */
    @JvmField
    val ringLiveplayIntoBackground =
        PrimitivePreferenceKey.createDefault("RING_LIVEPLAY_INTO_BACKGROUND", Boolean::class.java, false)
    /**
     * 铃声直播播放时进入后台的时间
     */
    @JvmField
    val ringLiveplayIntoBackgroundTime =
        PrimitivePreferenceKey.createDefault("RING_LIVEPLAY_INTO_BACKGROUND_TIME", Long::class.java, 0L)

    /**
     * 铃声直播播放时，是否进入后台挂断
     */
    @JvmField
    val intercepHangupSwitch =
        PrimitivePreferenceKey.createDefault("INTERCEP_HANGUP_SWITCH", Boolean::class.java, false)


    /**
     * 是否支持GooglePlay服务
     */
    @JvmField
    val isSupportGoogleService =
        PrimitivePreferenceKey.createDefault("IS_SUPPORT_GOOGLE_SERVICE", Boolean::class.java, true)

    // FCM服务是否正在运行
    init {
        PrimitivePreferenceKey.create("FCM_RUNNING", Boolean::class.java, true)
    }


    /**
     * 推送配置提示是否显示
     */
    @JvmField
    val pushConfiguration =
        PrimitivePreferenceKey.create("PUSH_CONFIGURATION", Boolean::class.java, true)

    /**
     * 调查问卷是否显示
     */
    @JvmField
    val questionSurvey =
        PrimitivePreferenceKey.create("QUESTION_SURVEY", Boolean::class.java, false)

    /**
     * 是否显示设备跟踪内容提示
     */
    @JvmField
    val showTrackingTip =
        PrimitivePreferenceKey.create("SHOW_TRACKING_TIP", Boolean::class.java, true)

    /**
     * 是否展示下载引导提示
     */
    @JvmField
    val showDownloadGuideTip =
        PrimitivePreferenceKey.create("SHOW_DOWNLOAD_GUIDE_TIP", Boolean::class.java, true)

    /**
     * 是否展示下载新功能提示
     */
    @JvmField
    val showDownloadNewTip =
        PrimitivePreferenceKey.create("SHOW_DOWNLOAD_NEW_TIP", Boolean::class.java, true)
    /**
     * 是否展示回放倍速新功能提示
     */
    @JvmField
    val showPlaybackSpeedNewTip =
        PrimitivePreferenceKey.create("SHOW_PLAYBACK_SPEED_NEW_TIP", Boolean::class.java, true)

    //是否开启门禁记忆周期
    @JvmField
    val entranceGuardMemoryCycle =
        PrimitivePreferenceKey.createDefault("ENTRANCE_GUARD_MEMORY_CYCLE", Boolean::class.java, true)
    /**
     * 是否开启未读消息的外露功能
     */
    @JvmField
    val hasOutsideMessage =
        PrimitivePreferenceKey.createDefault("HAS_OUTSIDE_MESSAGE", Boolean::class.java, false)

    /**
     * DSK指纹开启状态
     */
    @JvmField
    val dskFingerPrintEnable =
        PrimitivePreferenceKey.create("DSK_FINGER_PRINT_ENABLE", String::class.java, "")

    /**
     * A Boolean key defaulting to true.
     */
    @JvmField
    val dskFirstDoorHint =
        PrimitivePreferenceKey.create("DSK_FIRST_DOOR_HINT", Boolean::class.java, true)

    /**
     * 是否显示消息中心的系统消息入口
     */
    @JvmField
    val systemMsgEnable =
        PrimitivePreferenceKey.createDefault("SYSTEM_MSG_ENABLE", Boolean::class.java, false)
    /**
     * 是否需要跳转服务tab
     */
    @JvmField
    val gotoServerTab =
        PrimitivePreferenceKey.createDefault("GOTO_SERVER_TAB", Boolean::class.java, false)
    /**
     * 是否需要跳转客流页面
     */
    @JvmField
    val gotoPassengerFlowPage =
        PrimitivePreferenceKey.createDefault("GOTO_PASSENGER_FLOW_PAGE", Boolean::class.java, false)
    /**
     * 是否需要跳转体温页面
     */
    @JvmField
    val gotoThermometryPage =
        PrimitivePreferenceKey.createDefault("GOTO_THERMOMETRY_PAGE", Boolean::class.java, false)
    // 上次停止提示的版本
    init {
        PrimitivePreferenceKey.create("STOP_REMIND_VERSION", Int::class.java, 0)
    }
    //添加设备提示
    @JvmField
    val addDevicePrompt =
        PrimitivePreferenceKey.create("ADD_DEVICE_PROMPT", Boolean::class.java, true)
    /** Whether the account uses the older convergence (site) service; the add pages then ask it who owns a device. */
    @JvmField
    val mOldConvergenceEnabled = PrimitivePreferenceKey.create("OLD_CONVERGENCE_ENABLED", Boolean::class.java, false)
    /** The account's role: 1 owner, 3 visitor (each adds devices only with the add switch on); null when none is set. */
    @JvmField
    val mOwnerRole = PrimitivePreferenceKey<Int?>(
        PrimitivePreferenceKey.DEFAULT_STORE, com.hikvision.hikconnect.sdk.data.sharedpreference.Source.LOCAL, "OWNER_ROLE",
        EncryptType.NO_ENCRYPT, Int::class.javaObjectType
    )
    // 分段回放的提示
    init {
        PrimitivePreferenceKey.create("SEGMENT_PLAYBACK_PROMPT", Boolean::class.java, true)
    }
    // 是否需要显示公司logo
    init {
        PrimitivePreferenceKey.create("SHOW_COMPANY_LOGO", Boolean::class.java, false)
    }
    /**
     * 是否显示官方账号弹框
     */
    @JvmField
    val showOfficialUserDialog: PrimitivePreferenceKey<Boolean> = PrimitivePreferenceKey.create("SHOW_OFFICIAL_USER_DIALOG", Boolean::class.java, false)

    /**
     * saas密钥
     */
    @JvmField
    val secretKey: PrimitivePreferenceKey<String> = PrimitivePreferenceKey.create("SECRET_KEY", String::class.java, "")
    /**
     * 是否首次保存消息图片
     */
    @JvmField
    val saveMessageImageFirstTime: PrimitivePreferenceKey<Boolean> = PrimitivePreferenceKey.create("SAVE_MESSAGE_IMAGE_FIRST_TIME", Boolean::class.java, true)
    //ipc展示过移动侦测的弹框
    @JvmField
    val isShowedIpcMotionDetectionDialog = PrimitivePreferenceKey.create("IS_SHOWED_IPC_MOTION_DETECTION_DIALOG", Boolean::class.java, false)
    //应用商店的最新版本号
    @JvmField
    val storeLatestAppVersion = PrimitivePreferenceKey.create("STORE_LATEST_APP_VERSION", Int::class.java, 0)
    //saas环境
    @JvmField
    val saasEnv = PrimitivePreferenceKey.create("SAAS_ENV", String::class.java, "")
    //是否展示流媒体播放来源
    @JvmField
    val streamSavePlaySource = PrimitivePreferenceKey.create("STREAM_SAVE_PLAY_SOURCE", Boolean::class.java, false)
    //是否展示流媒体下载来源
    init {
        PrimitivePreferenceKey.create("STREAM_SAVE_DOWNLOAD_SOURCE", Boolean::class.java, false)
    }
    // 短信验证码token
    @JvmField
    val accountSmsToken = PrimitivePreferenceKey.create("ACCOUNT_SMS_TOKEN", String::class.java, "")
    //是否展示过账号归属地弹框
    @JvmField
    val isShowAccountAttributionDialogV2:
            PrimitivePreferenceKey<Boolean> = PrimitivePreferenceKey.create(
        "IS_SHOW_ACCOUNT_ATTRIBUTION_DIALOG_V2",
        Boolean::class.java, false)

    //推送环境配置
    @JvmField
    val pushEnv = PrimitivePreferenceKey.create("PUSH_ENV", String::class.java, "")
    // 是否支持ARC
    @JvmField
    val isSupportArc = PrimitivePreferenceKey.create("IS_SUPPORT_ARC", Boolean::class.java, false)

    // 是否支持Attendance
    @JvmField
    val isSupportAttendance = PrimitivePreferenceKey.create("IS_SUPPORT_ATTENDANCE", Boolean::class.java, false)

    // 新推送平台标识
    @JvmField
    val newPushPlatform = PrimitivePreferenceKey.create("NEW_PUSH_PLATFORM", Int::class.java, -1)

    // 是否支持flow
    @JvmField
    val isSupportFlowService = PrimitivePreferenceKey.create("IS_SUPPORT_FLOW_SERVICE", Boolean::class.java, false)

    // 是否支持temperature
    @JvmField
    val isSupportTempService = PrimitivePreferenceKey.create("IS_SUPPORT_TEMP_SERVICE", Boolean::class.java, false)

    // 国家体温阈值
    @JvmField
    val countryTemperatureThreshold = PrimitivePreferenceKey.create("COUNTRY_TEMPERATURE_THRESHOLD", String::class.java, "")
    //saas运营弹窗展示次数
    @JvmField
    val saasOperationDisplayCount = SpMapCache.createLocal<String, Int>("SAAS_OPERATION_DISPLAY_COUNT", EncryptType.NO_ENCRYPT, object : TypeToken<HashMap<String, Int>>() {

    }.type)
    // excel文件导出重试次数
    @JvmField
    val excelExportRetryTime = PrimitivePreferenceKey.create("EXCEL_EXPORT_RETRY_TIME", Int::class.java, 0)

    // 记录AP配网时输入的WiFi名称
    @JvmField
    val apConfigWifiName = PrimitivePreferenceKey.nullableKey("AP_CONFIG_WIFI_NAME", String::class.java, "", EncryptType.NO_ENCRYPT)

    // 记录AP配网时输入的WiFi密码
    @JvmField
    val apConfigWifiPassword = PrimitivePreferenceKey.nullableKey("AP_CONFIG_WIFI_PASSWORD", String::class.java, "", EncryptType.NO_ENCRYPT)

    // 是否有修复数据，保存为user级别
    @JvmField
    val hasCouldFixData = PrimitivePreferenceKey.key("HAS_COULD_FIX_DATA", Boolean::class.java, null, EncryptType.USER_LEVEL)

    // 用于判断是否弹出过隐私政策窗口
    @JvmField
    val launchPrivacyDialogShowed = PrimitivePreferenceKey.create("LAUNCH_PRIVACY_DIALOG_SHOWED", Boolean::class.java, false)

    // 是否有外露的告警日志信息
    @JvmField
    val hasOutsideAlarmlogInfo =
        PrimitivePreferenceKey.createDefault("HAS_OUTSIDE_ALARMLOG_INFO", Boolean::class.java, false)

    // PIR摄像机的录像路径
    @JvmField
    val pirCamVideoPath =
        PrimitivePreferenceKey.create("PIR_CAM_VIDEO_PATH", String::class.java, "")

    /**
     * The same key as excelExportRetryTime.
     */
    @JvmField
    val excelExportRetryCount =
        excelExportRetryTime
    // 是否开启鱼眼调试
    @JvmField
    val fishEyeDebugEnable = PrimitivePreferenceKey.create("FISH_EYE_DEBUG_ENABLE", Boolean::class.java, false)

    // 语音推送开启状态
    @JvmField
    val voicePushOpenStatus =
        PrimitivePreferenceKey.create("VOICE_PUSH_OPEN_STATUS", String::class.java, "")

    // 语音需要下载的语言
    @JvmField
    val ezvizVoiceNeedDownloadLanguageSpV2 =
        PrimitivePreferenceKey.create("EZVIZ_VOICE_NEED_DOWNLOAD_LANGUAGE_SP_V2", String::class.java, "")

    // 语音需要下载的语言
    @JvmField
    val pyronixVoiceNeedDownloadLanguageSpV2 =
        PrimitivePreferenceKey.create("PYRONIX_VOICE_NEED_DOWNLOAD_LANGUAGE_SP_V2", String::class.java, "")

    // 语音已完成的通道
    @JvmField
    val ezvizVoiceDoneChannelSpV2 =
        PrimitivePreferenceKey.create("EZVIZ_VOICE_DONE_CAHNNEL_SP_V2", String::class.java, "")

    // 语音已完成的通道
    @JvmField
    val pyronixVoiceDoneChannelSpV2 =
        PrimitivePreferenceKey.create("PYRONIX_VOICE_DONE_CAHNNEL_SP_V2", String::class.java, "")

    // 客户端编号
    @JvmField
    val clientNo = PrimitivePreferenceKey.create("CLIENT_NO", Int::class.java, -1)

    // app类型
    @JvmField
    val appType = PrimitivePreferenceKey.create("APP_TYPE", Int::class.java, -1)

    // dumpLogcat的开关状态
    @JvmField
    val dumpLogcatEnable = PrimitivePreferenceKey.create("DUMP_LOGCAT_ENABLE", Boolean::class.java, false)

    // 播放铃声开关
    @JvmField
    val playSoundOpen =
        PrimitivePreferenceKey.create("PLAY_SOUND_OPEN", Boolean::class.java, true)

    // 接听电话时扬声器开关
    @JvmField
    val isRingPhoneSpeakerOnNew =
        PrimitivePreferenceKey.create("IS_RING_PHONE_SPEAKER_ON_NEW", Int::class.java, 0)

    // 接听电话时扬声器开关
    @JvmField
    val isSpeakerOnRingPhone =
        PrimitivePreferenceKey.create("IS_SPEAKER_ON_RING_PHONE", Boolean::class.java, false)

    // 是否启用Saas联名
    @JvmField
    val saasCoBrandingEnable =
        PrimitivePreferenceKey.create("SAAS_CO_BRANDING_ENABLE", Boolean::class.java, false)

    // 联名的公司名称
    @JvmField
    val saasCoBrandingCompanyName =
        PrimitivePreferenceKey.create("SAAS_CO_BRANDING_COMPANY_NAME", String::class.java, "")


    /**
     * A Boolean key built with create, default false.
     */
    @JvmField
    val switchSimulationDangerousDevice =
        PrimitivePreferenceKey.create("SWITCH_SIMULATION_DANGEROUS_DEVICE", Boolean::class.java, false)


    /**
     * A Boolean key built with create, default false; the stored name keeps the spelling
     * THRESHHOLD, so reads must use this exact name.
     */
    @JvmField
    val switchSetBatchUpgradeThreshhold =
        PrimitivePreferenceKey.create("SWITCH_SET_BATCH_UPGRADE_THRESHHOLD", Boolean::class.java, false)

    // app新功能引导
    @JvmField
    val appNewFeatureGuide =
        PrimitivePreferenceKey.create("APP_NEW_FEATURE_GUID", Boolean::class.java, false)


    // 设备卡片更多功能引导
    val homeCardGuideMore =
        PrimitivePreferenceKey.create("HOME_CARD_GUIDE_MORE", Boolean::class.java, false)

    // 设备卡片图片新功能引导
    val homeGuideCardPicSwitch =
        PrimitivePreferenceKey.create("HOME_GUIDE_CARD_PIC_SWITCH", Boolean::class.java, false)

    // The keys above under the names that sign-in and sign-out use
    @JvmField
    val loginPassword = userLoginPassword
    /**
     * Same object as userId: a write through lastUserId is a write to USER_ID.
     */
    @JvmField
    val lastUserId = userId
    /**
     * Shares the SHOW_OFFICIAL_USER_DIALOG key with showOfficialUserDialog.
     */
    @JvmField
    val officialUserDialogShown = showOfficialUserDialog
    /**
     * Same key as supportAppUnbindDevice, so its default is true.
     */
    @JvmField
    val supportDeviceUnBind = supportAppUnbindDevice
    /**
     * Same key as isSupportFlowService.
     */
    @JvmField
    val hasFlowPkgPermission = isSupportFlowService
    /**
     * This field and hasOpenTempService both point at isSupportTempService, so the two can never
     * hold different values.
     */
    @JvmField
    val hasTempInfoCollectionPermission = isSupportTempService
    @JvmField
    val hasOpenTempService = isSupportTempService
    /**
     * Same key as isSupportArc, stored as IS_SUPPORT_ARC.
     */
    @JvmField
    val faceRecognitionSupported = isSupportArc
    /**
     * Same key as isSupportAttendance.
     */
    @JvmField
    val hasAttendancePermission = isSupportAttendance

    // 消息推送是否开启
    @JvmField
    val messagePush = PrimitivePreferenceKey.create("MESSAGE_PUSH", Boolean::class.java, false)

    // 语音推送：开关（OPEN/CLOSE）、当前语言与已建好通知渠道的语言
    @JvmField
    val EZVIZ_VOICE_ENABLE = PrimitivePreferenceKey.create("EZVIZ_VOICE_ENABLE", String::class.java, "")
    // The current language is the one whose voice pack the home tab downloads.
    @JvmField
    val X_EzvizVoiceCurrentLanguage = ezvizVoiceNeedDownloadLanguageSpV2
    /**
     * A separate key from ezvizVoiceDoneChannelSpV2, whose stored name is
     * EZVIZ_VOICE_DONE_CAHNNEL_SP_V2; the two fields hold independent values.
     */
    @JvmField
    val X_EzvizVoiceDoneChannels = PrimitivePreferenceKey.create("EZVIZ_VOICE_DONE_CHANNELS", String::class.java, "")
    /**
     * Same key as pyronixVoiceNeedDownloadLanguageSpV2.
     */
    @JvmField
    val X_CurrentPyronixLanguage = pyronixVoiceNeedDownloadLanguageSpV2
    /**
     * As with the Ezviz pair, stored as PYRONIX_VOICE_DONE_CHANNELS, apart from
     * pyronixVoiceDoneChannelSpV2.
     */
    @JvmField
    val X_PyronixVoiceDoneChannels = PrimitivePreferenceKey.create("PYRONIX_VOICE_DONE_CHANNELS", String::class.java, "")


    // The Wi-Fi entered for a device's set-up, under the names other set-up pages read it by.
    @JvmField
    val AP_WIFI_SSID = apConfigWifiName
    /**
     * AP_WIFI_PASSWORD and WIFI_PASSWORD are both apConfigWifiPassword, a nullable key without
     * encryption and with an empty-string default.
     */
    @JvmField
    val AP_WIFI_PASSWORD = apConfigWifiPassword
    /**
     * WIFI_SSID and AP_WIFI_SSID are both apConfigWifiName, so a name stored through either field
     * is read back through the other.
     */
    @JvmField
    val WIFI_SSID = apConfigWifiName
    @JvmField
    val WIFI_PASSWORD = apConfigWifiPassword
}
