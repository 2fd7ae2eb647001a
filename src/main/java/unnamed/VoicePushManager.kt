/*
 * Downloads a sound resource package, unpacks it into a ringtones folder and turns its audio files
 * into Android notification channels, with one channel per sound prefix for a chosen language.
 * startDownload saves the activity and asks ResourceDownloadManager to check for updates. The
 * listener registered in init receives each status change; on success it runs prepareVoiceAudio on
 * the IO scheduler, and applyPendingChannels then builds whichever channel sets are flagged as
 * pending. getLanguageConfigJson chooses the language and stores it in AppPreferences, where the
 * two channel builders compare it with the last language each one handled.
 * clearNotificationChannels resets those stored languages and deletes the channels, so the next
 * build starts from scratch.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.sdk.androidpn.v2.NotificationChannelNameEnum
import com.hikvision.hikconnect.sdk.androidpn.v2.PyronixVoicePushLanguageModel
import com.hikvision.hikconnect.sdk.androidpn.v2.VoicePushLanguageModel
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager

import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.ObserverMediator
import hik.common.os.commondownload.PlatformType

import io.reactivex.Observable

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

object VoicePushManager {
    /**
     * Read once, when the object is first used. The cast throws if the router lookup returns null,
     * and that would abort the object's initialisation.
     */
    private val isOverseas = (ARouter.getInstance().navigation(
        ApplicationService::class.java
    ) as ApplicationService).isPrivacyMode()
    /**
     * Set by startDownload and used as the Context for unpacking and for creating channels. If the
     * activity has been collected, handleDownloadResult and applyPendingChannels return without
     * doing anything.
     */
    var currentActivity: WeakReference<Activity>? = null

    /**
     * This object only reads these flags, in applyPendingChannels, and never resets them. Setting
     * them before a download completes is left to callers.
     */
    var pyronixChannelPending = false
    var ezvizChannelPending = false

    /**
     * Consulted only while the voice enable preference is still neither OPEN nor CLOSE. A device
     * country in this list switches voice off by default; for example, country "DE" stores CLOSE.
     */
    private val euCountryCodes =
        arrayListOf("GB", "DE", "AT", "CH", "FR")

    /**
     * The order matters. getChannelNames appends the language code to each prefix in this order,
     * and createChannels maps a channel's index back to the prefix at the same position. Every
     * channel set therefore has ten ids.
     */
    private val soundPrefixes = arrayListOf(
        "alert",
        "armed",
        "carbon",
        "chime",
        "disarmed",
        "emerg",
        "event",
        "fire",
        "pa",
        "perim"
    )

    /**
     * Kept as a single field so init can test the mediator's list for this same instance and avoid
     * registering it twice.
     */
    private val downloadListener = object : DownloadUpdateListener {
        @SuppressLint("CheckResult")
        override fun onStatusChanged(
            downloadType: DownloadType,
            resourceType: String,
            result: DownloadStatus
        ) {
            Log.d("VoicePushManager", "alarmHostDownloadListener result: $result")
            handleDownloadResult(downloadType, resourceType, result)
        }
    }

    /**
     * Runs once, on first access. It registers the listener and then replays every status the
     * notifier already holds, so a download that finished earlier can still be handled.
     */
    init {
        val mediator = ObserverMediator.getInstance()
        // 注册下载状态监听，已注册则不重复添加
        if (!mediator.updateListeners.contains(downloadListener)) {
            mediator.updateListeners.add(downloadListener)
        }
        // 将已有的下载状态同步给监听者
        for ((downloadType, statuses) in HashMap(DownloadStatusNotifier.getInstance().statusMap)) {
            for ((resourceType, status) in statuses) {
                mediator.notifyStatusChanged(downloadType, resourceType, status)
            }
        }
    }

    /**
     * Moves channel clearing to the IO scheduler and only logs the outcome. The returned
     * subscription is discarded, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    fun doLogout(context: Context) {
        Observable.fromCallable<Unit> {
            clearNotificationChannels(context)
        }.subscribeOn(IoScheduler.io).subscribe(
            {
                Log.d("VoicePushManager", "doLogout ok")
            },
            {
                Log.d("VoicePushManager", "doLogout error")
            }
        )
    }

    /**
     * Blanking both stored "done" languages makes each builder treat its next language as new. On
     * API 26 and above it deletes every notification channel the app owns, not only the voice
     * channels. Below API 26 only the preferences are cleared.
     */
    fun clearNotificationChannels(context: Context) {
        // 清理已存储的渠道标识
        AppPreferences.X_EzvizVoiceDoneChannels.put("")
        AppPreferences.X_PyronixVoiceDoneChannels.put("")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channels = nm.notificationChannels
            if (channels.isNullOrEmpty().not()) {
                for (channel in channels) {
                    nm.deleteNotificationChannel(channel.id)
                }
            }

        }
    }


    /**
     * Logs the same text as doLogout's inline success handler and ignores its argument.
     */
    fun onLogoutOk(result: Unit) {
        Log.d("VoicePushManager", "doLogout ok")
    }

    fun onLogoutError(throwable: Throwable) {
        Log.d("VoicePushManager", "doLogout error")
    }

    /**
     * Returns a JSON object with a single "language" property, and also stores the chosen
     * languages and possibly the enable switch. Callers therefore change state each time they call
     * it.
     */
    fun getLanguageConfigJson(): String {
        // Locale.language alone would give "pt" for Brazilian Portuguese, so that tag is mapped to
        // the model's own PTRBR language instead.
        var currentLanguage = if (Locale.getDefault().toLanguageTag() == "pt-BR") {
            VoicePushLanguageModel.PTRBR.language
        } else {
            Locale.getDefault().language
        }
        Log.d("VoicePushManager", "currentLanguage $currentLanguage")
        //Pyronix以en为默认语言
        if (PyronixVoicePushLanguageModel.getByLanguage(currentLanguage).isNullOrBlank()) {
            AppPreferences.X_CurrentPyronixLanguage.put("en")
        } else {
            AppPreferences.X_CurrentPyronixLanguage.put(currentLanguage)
        }
        // Three states are handled: OPEN, CLOSE, and any other value, including unset, which is
        // then decided by the device country.
        var enable = AppPreferences.EZVIZ_VOICE_ENABLE.get()
        val json = JsonObject()
        if (enable == "OPEN") {
            // An unsupported language sends and stores "en", so the JSON and the stored value
            // agree.
            if (VoicePushLanguageModel.getByLanguage(currentLanguage) == null) {
                json.addProperty("language", "en")
                AppPreferences.X_EzvizVoiceCurrentLanguage.put("en")
            } else {
                // "et" is sent as "default" but stored as "et". This is the only case where the
                // JSON differs from the stored language.
                if (currentLanguage == "et") {
                    json.addProperty("language", "default")
                } else {
                    json.addProperty("language", currentLanguage)
                }

                AppPreferences.X_EzvizVoiceCurrentLanguage.put(currentLanguage)
            }
        } else if (enable == "CLOSE") {
            // With voice closed, the JSON carries "zh" and the stored language is blanked.
            // createEzvizChannel builds nothing in this state because it needs OPEN.
            json.addProperty("language", "zh")
            AppPreferences.X_EzvizVoiceCurrentLanguage.put("")
        } else {
            // The decision is persisted, so later calls take the OPEN or CLOSE branch. For
            // example, country "FR" stores CLOSE and returns "zh". A country not in the list
            // stores OPEN and then follows the same rules as the OPEN branch.
            var country = Locale.getDefault().country
            if (euCountryCodes.contains(country)) {
                json.addProperty("language", "zh")
                AppPreferences.EZVIZ_VOICE_ENABLE.put("CLOSE")
                AppPreferences.X_EzvizVoiceCurrentLanguage.put("")
            } else {
                AppPreferences.EZVIZ_VOICE_ENABLE.put("OPEN")
                if (VoicePushLanguageModel.getByLanguage(currentLanguage) == null) {
                    json.addProperty("language", "en")
                    AppPreferences.X_EzvizVoiceCurrentLanguage.put("en")
                } else {
                    if (currentLanguage == "et") {
                        json.addProperty("language", "default")
                    } else {
                        json.addProperty("language", currentLanguage)
                    }
                    AppPreferences.X_EzvizVoiceCurrentLanguage.put(currentLanguage)
                }
            }
        }
        // For example, an English locale with voice open yields {"language":"en"}.
        return json.toString()
    }

    /**
     * Builds Ringtones/AxiomSounds under the app-specific external files folder. The folder is not
     * created here, and null is returned when getExternalFilesDir gives none.
     */
    fun getVoiceAudioDir(context: Context): File? {
        val ringtonesDir: File = context.getExternalFilesDir(null) ?: return null
        return File(
            ringtonesDir,
            Environment.DIRECTORY_RINGTONES + File.separator + "AxiomSounds"
        )
    }

    /**
     * Needs a live activity, or it does nothing. Locking on the object keeps the two builders from
     * running concurrently when several download results arrive. The flags are not cleared, so
     * repeated calls rely on each builder's "done" check to skip work.
     */
    fun applyPendingChannels() {
        val activity = currentActivity?.get() ?: return
        synchronized(this) {
            if (ezvizChannelPending) {
                createEzvizChannel(activity)
            }
            if (pyronixChannelPending) {
                createPyronixChannel(activity)
            }
        }
    }

    /**
     * Only a SUCCESS for an AxiomSound download unpacks files. CHECK_NO_UPDATE skips unpacking and
     * only reapplies channels, and every other status is just logged.
     */
    private fun handleDownloadResult(
        downloadType: DownloadType,
        resourceType: String,
        result: DownloadStatus
    ) {
        Log.d("VoicePushManager", "handleDownloadResult result: $result")
        if (result == DownloadStatus.SUCCESS) {
            if (downloadType is DownloadType.AxiomSound) {
                // Without a live activity or an external files folder, the result is dropped and
                // no channels are applied.
                val activity = currentActivity?.get() ?: return
                val soundsDir = getVoiceAudioDir(activity) ?: return
                // Unpacking runs on the IO scheduler. Channels are applied only if
                // prepareVoiceAudio returns normally, so an exception from step 1 skips them.
                Observable.fromCallable<Unit> {
                    prepareVoiceAudio(downloadType, resourceType, soundsDir, activity)
                }.subscribeOn(IoScheduler.io).subscribe(
                    {
                        Log.d("VoicePushManager", "startDownloadVoiceAudio OK")
                        applyPendingChannels()
                    },
                    {
                        Log.d("VoicePushManager", "startDownloadVoiceAudio ERROR")
                    }
                )
            }
        } else if (result == DownloadStatus.CHECK_NO_UPDATE) {
            Log.d("VoicePushManager", "startDownloadVoiceAudio CHECK_NO_UPDATE")
            // Observable.just only moves applyPendingChannels onto the IO scheduler; the emitted
            // value is unused.
            Observable.just(true).subscribeOn(IoScheduler.io).subscribe({
                Log.d("VoicePushManager", "startDownloadVoiceAudio OK")
                applyPendingChannels()
            }, {
                Log.d("VoicePushManager", "startDownloadVoiceAudio ERROR")
            })
        }
    }

    /**
     * Runs on the IO scheduler in numbered steps. Failures in step 1 are rethrown as
     * DownloadException. Steps 3 to 5 do not wrap their errors into DownloadException, and steps 4
     * and 5 catch and ignore them.
     */
    private fun prepareVoiceAudio(
        downloadType: DownloadType,
        resourceType: String,
        soundsDir: File,
        context: Activity
    ) {
        // 1. 将资源压缩包解压到铃声目录
        val downloadManager = ResourceDownloadManager.getInstance()
        val zipPath = soundsDir.absolutePath
        try {
            // A null cache folder is treated as checkUpdate not having run, and it ends the
            // unpacking with an exception.
            if (downloadManager.cacheFileDir == null) {
                throw DownloadException("没有调用checkUpdate方法")
            } else {
                val cacheFileDir = downloadManager.cacheFileDir!!
                // The only caller passes AxiomSound types, so from here the folder name is always
                // "AxiomSound".
                var folderName = if (downloadType is DownloadType.AxiomSound) {
                    "AxiomSound"
                } else {
                    "WebConfig"
                }
                // For example, resourceType "x" resolves to <cacheFileDir>/temp/AxiomSound/x.zip.
                val zipFile =
                    File(cacheFileDir, "temp/" + folderName + "/" + resourceType + ".zip")
                if (!zipFile.exists()) zipFile.parentFile?.mkdirs()
                // When the archive is missing, nothing is unpacked and no error is raised.
                if (zipFile.exists()) {
                    val zipFilePath = zipFile.absolutePath
                    ZipUtils.unzipFile(zipFilePath, zipPath)
                }

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            throw DownloadException(e.message)
        }


        // 2. 确认资源升级：记录资源版本信息并删除临时压缩包
        val resourceInfo = DownloadStatusNotifier.getInstance().resourceInfoMap[resourceType]
        if (resourceInfo != null) {
            downloadManager.resourcePreferences?.let { preferences ->
                preferences.sharedPreferences.edit()
                    .putString("DEVICE_CONFIG_WEB_$resourceType", resourceInfo.md5).apply()
                preferences.sharedPreferences.edit()
                    .putString("DEVICE_CONFIG_UPDATE_TIME_$resourceType", resourceInfo.updateTime).apply()
            }
            // Rebuilds the same archive path as step 1. A plain file is deleted, and then its
            // folder is deleted, which File.delete only does when the folder is empty.
            val cacheFileDir = downloadManager.cacheFileDir
            if (cacheFileDir != null) {
                val folderName = if (downloadType is DownloadType.AxiomSound) {
                    "AxiomSound"
                } else {
                    "WebConfig"
                }
                val zipFile =
                    File(cacheFileDir, "temp/" + folderName + "/" + resourceType + ".zip")
                if (!zipFile.exists()) zipFile.parentFile?.mkdirs()
                if (zipFile.exists()) {
                    // If the archive path is a directory, every entry in its parent folder is
                    // deleted instead, and non-empty subfolders stay because File.delete cannot
                    // remove them.
                    if (zipFile.isDirectory) {
                        zipFile.parentFile?.listFiles()?.forEach { it.delete() }
                    } else if (zipFile.delete()) {
                        zipFile.parentFile?.delete()
                    }
                }
            }
        }


        // 3. 清理临时推送文件
        Environment.getExternalStorageDirectory().path.let {
            val voicePushDirPath =
                it + File.separator + Environment.DIRECTORY_RINGTONES + File.separator + "AxiomSounds"
            val pushAudioDir =
                voicePushDirPath + File.separator + "push"

            // getPushFile builds paths in this same push folder.
            if (File(pushAudioDir).isDirectory && File(pushAudioDir).exists()) {
                val files = File(pushAudioDir).listFiles()
                for (file in files) {
                    val delete = file.delete()
                    Log.d("VoicePushManager", " deleteVoicePushTempFile ${file.name} $delete")
                }
            }
        }

        // 4. 将子目录中的文件移到铃声目录下
        try {
            // Flattens one level: files directly inside any subfolder of soundsDir move up into
            // soundsDir, and deeper levels are left alone. Any failure here, including a null
            // listing, is ignored.
            val subFiles = soundsDir.listFiles()
            for (subFile in subFiles) {
                if (subFile.isDirectory) {
                    val files = subFile.listFiles()
                    for (file in files) {
                        if (file.isFile && file.exists()) {
                            file.renameTo(File(soundsDir.path, file.name))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 移动失败时忽略，继续处理推送铃声
        }
        //推送铃声处理
        try {
            // Every top-level file, including the ones just moved, goes to RingtoneSaver under
            // AxiomSounds/channels. createChannels looks for each channel's sound in that same
            // channels folder.
            var files = soundsDir.listFiles()
            for (file in files) {
                if (file.isFile) {
                    RingtoneSaver.saveToRingtones(
                        file,
                        context,
                        "AxiomSounds" + File.separator + "channels"
                    )
                }
            }
            Log.d("VoicePushManager", "refreshPushChannelFile result:done")
        } catch (e: Exception) {
            Log.d("VoicePushManager", "refreshPushChannelFile result:error")
        }
    }

    /**
     * A null or blank type returns before the activity is saved. Otherwise it saves the activity
     * and starts an update check. All callbacks are empty, so the outcome arrives only through the
     * listener registered in init.
     */
    fun startDownload(
        activity: Activity,
        type: String?
    ) {
        Log.d("VoicePushManager", "startDownloadVoiceAudio")
        if (type.isNullOrBlank()) return
        currentActivity = WeakReference(activity)

        // The configured voice server, else a host by the area id: 114 selects the first host, and
        // every other value selects the second.
        val url = ServerAddressManager.getVoiceServerAddress() ?: if (CloudDomainProvider.getAreaId() == 114) {
            "https://ru.voice-cloud.example"
        } else {
            "https://www.voice-cloud.example"
        }

        // The option wraps type in DownloadType.AxiomSound, which is the only type
        // handleDownloadResult unpacks.
        val downloadManager = ResourceDownloadManager.getInstance()
        val option = DownloadOption(
            url,
            PlatformType.HC_HIK,
            downloadType = DownloadType.AxiomSound(type)
        )
        downloadManager.checkUpdate(
            config = option,
            tagOnSuccess = {},
            tagOnError = {},
            resourceOnSuccess = {},
            resourceOnError = {}
        )
    }

    /**
     * Builds the true-flag channel set for the stored language, only on API 26 and above. It
     * returns early if that language is already marked done. If the other builder already finished
     * the same language, it only records the language as done and creates no channels, relying on
     * that builder's channels.
     */
    fun createPyronixChannel(context: Context) {
        Logger2.logDebug("VoicePushManager", "createPyronixChannel start")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            //todoLanguage 新语言语音识别号 currentTodo
            val pyronixTodo = AppPreferences.X_CurrentPyronixLanguage.get()

            //doneLanguage 已处理好语音识别号 PyronixVoiceDoneChannels
            val pyronixDone = AppPreferences.X_PyronixVoiceDoneChannels.get()

            Logger2.logDebug("VoicePushManager", "createPyronixChannel todo: $pyronixTodo done: $pyronixDone")

            //如果是语言切换，当先语言和之前已经处理好的语言一致
            if (pyronixTodo.isNullOrBlank().not() && pyronixTodo == pyronixDone) {
                Logger2.logDebug("VoicePushManager", "createPyronixChannel pyronixTodo == pyronixDone")
                return
            }

            //如果是ezviz处理好的语言，复用
            if (pyronixTodo.isNullOrBlank().not()&&
                pyronixTodo == AppPreferences.X_EzvizVoiceDoneChannels.get()
            ) {
                AppPreferences.X_PyronixVoiceDoneChannels.put(pyronixTodo)
                Logger2.logDebug("VoicePushManager", "createPyronixChannel todo == EZVIZ_VOICE_DONE_CAHNNEL")
            } else {
                //拿当前语音识别号的所有渠道
                var channelNames = getChannelNames(pyronixTodo,true)
                //如果当前语言不存在，获取英语的通道
                if (channelNames == null) {
                    channelNames = getChannelNames("en",true)
                }
                // If even "en" has no mapping, nothing is created and the done marker stays
                // unchanged, so the next call tries again.
                if (channelNames != null) {
                    createChannels(channelNames, context, notificationManager)
                    //标识当前处理的语音识别号
                    AppPreferences.X_PyronixVoiceDoneChannels.put(pyronixTodo)
                }
            }
        }
    }

    /**
     * Builds the false-flag channel set only on API 26 and above and only while voice is OPEN.
     * Both id lists are computed before any checks: the new language's list is used to create
     * channels, and the old one decides which existing channels to delete.
     */
    fun createEzvizChannel(context: Context) {
        Logger2.logDebug("VoicePushManager", "createEzvizChannel start")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            //如果语音推送开关已开启
            if (AppPreferences.EZVIZ_VOICE_ENABLE.get() == "OPEN") {
                //todoLanguage 新语言语音识别号（当前语言）
                val todoLanguage = AppPreferences.X_EzvizVoiceCurrentLanguage.get()

                //doneLanguage 已处理好语音识别号
                val doneLanguage = AppPreferences.X_EzvizVoiceDoneChannels.get()

                val todoChannels = getChannelNames(todoLanguage, false)
                val doneChannels = getChannelNames(doneLanguage, false)

                Logger2.logDebug("VoicePushManager", "createEzvizChannel todo: $todoLanguage done: $doneLanguage")

                //如果是语言切换，当先语言和之前已经处理好的语言一致
                if (todoLanguage.isNullOrBlank().not() && todoLanguage == doneLanguage) {
                    Logger2.logDebug("VoicePushManager", "createEzvizChannel todo == done")
                    return
                }

                //移除已有的语言通道，刷新新通道
                if (doneLanguage.isNullOrEmpty().not() && doneLanguage != AppPreferences.X_CurrentPyronixLanguage.get() && doneChannels != null) {
                    Logger2.logDebug("VoicePushManager", "createEzvizChannel deleteChannel")
                    val channels = notificationManager.notificationChannels
                    if (channels.isNullOrEmpty().not()) {
                        for (channel in channels) {
                            if (doneChannels.contains(channel.id)) {
                                notificationManager.deleteNotificationChannel(channel.id)
                            }
                        }
                    }
                }


                //如果是Pyronix处理好的语言，复用
                if (todoLanguage.isNullOrBlank().not() && todoLanguage == AppPreferences.X_PyronixVoiceDoneChannels.get()) {
                    AppPreferences.X_EzvizVoiceDoneChannels.put(todoLanguage)
                    Logger2.logDebug("VoicePushManager", "createEzvizChannel todo == PYRONIX_VOICE_DONE_CAHNNEL")
                } else {
                    // A language without a mapping, such as the blank stored after CLOSE, gives
                    // null. Nothing is created and the done marker is left as it was.
                    if (todoChannels != null) {
                        createChannels(todoChannels, context, notificationManager)
                        AppPreferences.X_EzvizVoiceDoneChannels.put(todoLanguage)
                    }
                }
            }
        }
    }

    /**
     * Creates one high-importance channel per id. For indices below the prefix count, the display
     * name is the localized string of the NotificationChannelNameEnum whose sound equals that
     * prefix, or the prefix itself if none matches. Ids from getChannelNames are always ten, so
     * index i takes its name from prefix i.
     */
    fun createChannels(
        channels: ArrayList<String>,
        context: Context,
        notificationManager: NotificationManager
    ) {
        if (channels.isNotEmpty()) {
            for ((index, key) in channels.withIndex()) {
                //名字标识
                var deviceLevel: String
                if (index < soundPrefixes.size) {
                    //声音标识
                    val sound: String = soundPrefixes[index]
                    deviceLevel = sound
                    var alarmEnum: NotificationChannelNameEnum? = null
                    for (it in NotificationChannelNameEnum.values()) {
                        if (it.sound == sound) {
                            alarmEnum = it
                            break
                        }
                    }
                    if (alarmEnum != null) {
                        deviceLevel = context.getString(alarmEnum.nameResId)
                    }
                } else {
                    deviceLevel = key
                }

                //key通道识别号、 deviceLevel通道名称
                //IMPORTANCE_HIGH 高，会在通知栏和抽屉上层显示，允许有声音，允许使用呼吸灯
                val channel =
                    NotificationChannel(key, deviceLevel, NotificationManager.IMPORTANCE_HIGH)
                channel.apply {
                    //是否启用呼吸灯
                    enableLights(true)
                    //呼吸灯的颜色
                    lightColor = Color.GREEN
                    //是否启用震动
                    enableVibration(true)
                    setShowBadge(true)
                    //设置锁屏的可见性
                    lockscreenVisibility = Notification.VISIBILITY_SECRET
                }
                //设置铃声
                val pathDirs =
                    Environment.getExternalStorageDirectory().path + File.separator + Environment.DIRECTORY_RINGTONES + File.separator + "AxiomSounds"
                val fullPath =
                    pathDirs + File.separator + "channels" + File.separator + key + ".mp3"
                val soundFile = File(fullPath)
                if (soundFile.isFile && soundFile.exists()) {
                    channel.setSound(
                        Uri.fromFile(soundFile),
                        Notification.AUDIO_ATTRIBUTES_DEFAULT
                    )
                }
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    /**
     * Only builds a path in the push folder that step 3 of prepareVoiceAudio empties. It neither
     * checks nor creates the file or folder.
     */
    fun getPushFile(fileName: String): File {
        val voicePushDirPath =
            Environment.getExternalStorageDirectory().path + File.separator + Environment.DIRECTORY_RINGTONES + File.separator + "AxiomSounds"
        val pushAudioDir =
            voicePushDirPath + File.separator + "push"
        return File(pushAudioDir, fileName)
    }

    /**
     * Resolves the language through the model for the chosen set and returns null when the lookup
     * gives none. Otherwise it returns ten ids made of each prefix followed by the code; for
     * example, code c gives "alertc", "armedc" and so on through "perimc".
     */
    fun getChannelNames(functionLanguage: String?, isPyronix: Boolean): ArrayList<String>? {
        var currentLanguage: String
        if (isPyronix) {
            currentLanguage = PyronixVoicePushLanguageModel.getByLanguage(functionLanguage) ?: return null
        } else {
            currentLanguage = VoicePushLanguageModel.getByLanguage(functionLanguage) ?: return null
        }
        val list = ArrayList<String>()
        for (prefix in soundPrefixes) {
            list.add("${prefix}${currentLanguage}")
        }
        return list
    }

}
