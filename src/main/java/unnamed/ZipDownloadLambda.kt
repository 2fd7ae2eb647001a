/*
 * Downloads one zip of a download config, chosen by type, into the cache directory and returns the
 * type paired with DownloadRequestor's result. It first announces START through the shared
 * DownloadStatusNotifier, and calling the object as a function runs download().
 */
package unnamed

import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.repository.Result
import java.io.File

class ZipDownloadLambda(private val downloadConfig: DownloadConfig, private val type: String) {

    operator fun invoke() = download()

    fun download(): Pair<String?, Result?> {
        // Reuses the shared notifier if it exists. Otherwise it creates one and stores it as the
        // instance.
        var download =
            DownloadStatusNotifier.instance ?: DownloadStatusNotifier()
                .also { DownloadStatusNotifier.instance = it }
        download.notifyStatus(downloadConfig.config.configType, type, DownloadStatus.START)
        val downloadUrl =
            AppUtils.buildDownloadUrl(downloadConfig.config, type, false)
        // cacheFileDir must be non-null, or !! throws. AxiomSound configs go under temp/AxiomSound
        // and all others under temp/WebConfig, so type "en" on a web config gives
        // temp/WebConfig/en.zip.
        val file = File(
            downloadConfig.cacheFileDir!!,
            "temp/${if (downloadConfig.config.configType is DownloadType.AxiomSound) "AxiomSound" else "WebConfig"}/$type.zip"
        )
        // Only the parent directories are created, and an existing file is left for the requestor
        // to handle.
        if (!file.exists()) {
            file.parentFile?.mkdirs()
        }
        // urlMap yields null when the type has no entry, and that null is passed on to the
        // requestor.
        return Pair(type, DownloadRequestor.download(downloadUrl, downloadConfig.urlMap[type], file))
    }
}
