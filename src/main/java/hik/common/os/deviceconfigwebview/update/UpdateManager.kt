/*
 * Runs update checks for the web config packs in a background coroutine scope. checkUpdate
 * launches update, which asks ResourceDownloadManager which device types changed. For each type
 * whose download status is SUCCESS, update unpacks the zip, deletes it and stores the md5 and
 * update time in the download manager's preferences. Afterwards it recomputes every type's support
 * flag from the folders on disk.
 */
package hik.common.os.deviceconfigwebview.update

import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.PlatformType
import hik.common.os.deviceconfigwebview.model.DeviceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.DeviceConfigManager
import unnamed.DeviceConfigSwitch
import unnamed.DownloadLog
import unnamed.ResourceDownloadManager
import unnamed.ResourceInfoCache
import unnamed.ZipUtils
import java.io.File

/**
 * Keeps the device configuration web packs up to date: with the network switch on, each device
 * type's pack that changed on the server (baseUrl's "version" file) is fetched and unpacked into
 * DeviceConfigManager.cacheDirPath/WebConfig/<type>, its md5 recorded, and the type marked as
 * supported in DeviceConfigManager.deviceTypeSupport.
 */
class UpdateManager {
    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later checkUpdate calls
     * can still run; the work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun checkUpdate(baseUrl: String): Job? {
        // With the switch off no work starts, and the caller gets null instead of a Job.
        if (!DeviceConfigSwitch.enabled) return null
        return scope.launch {
            try {
                update(baseUrl)
            } catch (e: Exception) {
                DownloadLog.logger?.log("web config update failed: $e")
            }
        }
    }

    private suspend fun update(baseUrl: String) {
        val manager = ResourceDownloadManager.getInstance()
        val types = DeviceType.values().map { it.value }
        val option = DownloadOption(baseUrl, PlatformType.HC_HIK, DownloadType.WebConfig)
        for (type in manager.checkWebConfigUpdate(option, types)) {
            val cache = ResourceInfoCache.getInstance()
            // Types whose download did not end in SUCCESS are skipped and keep their earlier
            // unpacked pages.
            if (cache.statusMap[DownloadType.WebConfig]?.get(type) != DownloadStatus.SUCCESS) continue
            val zip = File(manager.cacheFileDir, "temp/WebConfig/$type.zip")
            // The old folder is cleared first, so files from an earlier pack do not mix with the
            // new one.
            val target = File(DeviceConfigManager.cacheDirPath, "WebConfig/$type").apply { deleteRecursively(); mkdirs() }
            try {
                ZipUtils.unzipFile(zip.absolutePath, target.absolutePath)
            } catch (e: Exception) {
                // A half-unpacked folder is removed, so the type counts as unsupported below; the
                // zip stays in place.
                target.deleteRecursively()
                DownloadLog.logger?.log("web config unzip failed for $type: $e")
                continue
            }
            zip.delete()
            // The md5 and time are saved only after a good unzip; if the preferences are
            // unavailable, nothing is saved.
            manager.resourcePreferences?.sharedPreferences?.edit()
                ?.putString("DEVICE_CONFIG_WEB_$type", cache.resourceInfoMap[type]?.md5)
                ?.putString("DEVICE_CONFIG_UPDATE_TIME_$type", cache.resourceInfoMap[type]?.updateTime)?.apply()
        }
        // A type is supported once its pages stand unpacked (this time or before).
        for (type in DeviceType.values()) {
            DeviceConfigManager.deviceTypeSupport[type] = File(DeviceConfigManager.cacheDirPath, "WebConfig/${type.value}").isDirectory
        }
    }

    companion object {
        @Volatile
        var instance: UpdateManager? = null
    }
}
