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
import hik.common.os.commondownload.ObserverMediator
import kotlinx.coroutines.coroutineScope
import java.io.StringReader

/** The resource manager under the name the web config's downloads give it. */
typealias DownloadConfig = ResourceDownloadManager

/**
 * Downloads resource packs (the alarm panel's voice sounds). The server's "version" file (a
 * properties file) names each pack's md5 and the update time; a pack whose md5 differs from the
 * recorded one is fetched as <type>.zip into cacheFileDir/temp/AxiomSound/. Each outcome reaches
 * ObserverMediator's listeners through DownloadStatusNotifier; the pack's user records the md5
 * once it has unpacked the zip. The device configuration web packs (checkWebConfigUpdate) come the
 * same way through fetchVersion, WebResourceFetcher and ZipDownloadLambda, into temp/WebConfig/.
 */
class ResourceDownloadManager private constructor() {

    var cacheFileDir: File? = null

    var resourcePreferences: ResourcePreferences? = null

    class ResourcePreferences(val sharedPreferences: SharedPreferences)

    /** The option of the web config check under way, under the three names its callers give it. */
    lateinit var config: DownloadOption
    val downloadOption: DownloadOption get() = config
    val downloadConfig: DownloadOption get() = config

    /** The server's version file of the web config packs: each pack's md5, and "updateTime". */
    var resourceProperties: Map<String, String> = emptyMap()

    /** Another address of a pack, by its type, where one is known (none by default). */
    val urlMap = HashMap<String, String>()

    private fun prepare(): ResourcePreferences {
        val context = AppContextHolder.context
        cacheFileDir = File(context.cacheDir, "resource")
        return ResourcePreferences(context.getSharedPreferences("resource_download", Context.MODE_PRIVATE)).also { resourcePreferences = it }
    }

    fun handleDownloadFailed(resourceType: String?) {
        ResourceInfoCache.getInstance().updateStatus(config.configType, resourceType, DownloadStatus.FAILED)
        ObserverMediator.getInstance().notifyStatus(config.configType, resourceType, DownloadStatus.FAILED)
    }

    /**
     * Reads the server's version file of the web config packs and fetches the packs of
     * [resourceTypes] whose md5 differs from the one recorded; the others are told CHECK_NO_UPDATE.
     * Gives the types fetched (their zips in cacheFileDir/temp/WebConfig, their status in
     * ResourceInfoCache); with no version file, each type is told FAILED.
     */
    suspend fun checkWebConfigUpdate(option: DownloadOption, resourceTypes: List<String>): List<String> = coroutineScope {
        val preferences = prepare()
        config = option
        val text = fetchVersion() as String?
        if (text == null) {
            resourceTypes.forEach { handleDownloadFailed(it) }
            return@coroutineScope emptyList<String>()
        }
        val versions = Properties().apply { load(StringReader(text)) }
        resourceProperties = versions.stringPropertyNames().associateWith { versions.getProperty(it) }
        val changed = resourceTypes.filter {
            resourceProperties[it] != null && resourceProperties[it] != preferences.sharedPreferences.getString("DEVICE_CONFIG_WEB_$it", null)
        }
        for (type in resourceTypes - changed) {
            ResourceInfoCache.getInstance().updateStatus(option.configType, type, DownloadStatus.CHECK_NO_UPDATE)
            ObserverMediator.getInstance().notifyStatus(option.configType, type, DownloadStatus.CHECK_NO_UPDATE)
        }
        WebResourceFetcher(changed, this@ResourceDownloadManager).fetch(this)
        changed
    }

    fun checkUpdate(
        config: DownloadOption,
        tagOnSuccess: (String) -> Unit,
        tagOnError: (Throwable) -> Unit,
        resourceOnSuccess: (String) -> Unit,
        resourceOnError: (Throwable) -> Unit
    ) {
        val preferences = prepare()
        val cacheDir = cacheFileDir!!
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
                notifier.notifyStatus(downloadType, resourceType, DownloadStatus.FAILED)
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
