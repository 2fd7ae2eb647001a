package unnamed

import android.content.Context
import android.content.SharedPreferences
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.ResourceInfo
import java.io.File
import java.net.URL
import java.util.Properties
import java.util.concurrent.Executors

/**
 * Downloads resource packs (the alarm panel's voice sounds). The server's "version" file (a
 * properties file) names each pack's md5 and the update time; a pack whose md5 differs from the
 * recorded one is fetched as <type>.zip into cacheFileDir/temp/AxiomSound/. Each outcome reaches
 * ObserverMediator's listeners through DownloadStatusNotifier; the pack's user records the md5
 * once it has unpacked the zip.
 */
class ResourceDownloadManager private constructor() {

    var cacheFileDir: File? = null

    var resourcePreferences: ResourcePreferences? = null

    class ResourcePreferences(val sharedPreferences: SharedPreferences)

    fun checkUpdate(
        config: DownloadOption,
        tagOnSuccess: (String) -> Unit,
        tagOnError: (Throwable) -> Unit,
        resourceOnSuccess: (String) -> Unit,
        resourceOnError: (Throwable) -> Unit
    ) {
        val context = AppContextHolder.context
        val cacheDir = File(context.cacheDir, "resource").also { cacheFileDir = it }
        val preferences = ResourcePreferences(context.getSharedPreferences("resource_download", Context.MODE_PRIVATE))
        resourcePreferences = preferences
        val downloadType = config.downloadType
        val resourceType = (downloadType as DownloadType.AxiomSound).type
        val notifier = DownloadStatusNotifier.getInstance()
        executor.execute {
            val versions = Properties()
            try {
                URL(config.url + "/version").openStream().use { versions.load(it) }
                tagOnSuccess(resourceType)
            } catch (e: Exception) {
                tagOnError(e)
                return@execute
            }
            val md5 = versions.getProperty(resourceType)
            if (md5 == null || md5 == preferences.sharedPreferences.getString("DEVICE_CONFIG_WEB_$resourceType", null)) {
                notifier.notifyStatus(downloadType, resourceType, DownloadStatus.CHECK_NO_UPDATE)
                return@execute
            }
            try {
                notifier.notifyStatus(downloadType, resourceType, DownloadStatus.START)
                val zipFile = File(cacheDir, "temp/AxiomSound/$resourceType.zip")
                zipFile.parentFile?.mkdirs()
                URL("${config.url}/$resourceType.zip").openStream().use { input ->
                    zipFile.outputStream().use { input.copyTo(it) }
                }
                notifier.resourceInfoMap[resourceType] =
                    ResourceInfo(null, md5, versions.getProperty("updateTime"), resourceType)
                resourceOnSuccess(resourceType)
                notifier.notifyStatus(downloadType, resourceType, DownloadStatus.SUCCESS)
            } catch (e: Exception) {
                resourceOnError(e)
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()
        private val instance = ResourceDownloadManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
