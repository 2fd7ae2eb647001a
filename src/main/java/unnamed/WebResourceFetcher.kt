/*
 * Downloads several web resource types at once and records the result for each type. fetch starts
 * one task per type in the caller's scope, waits for all of them, then goes through the results in
 * input order. A success stores a ResourceInfo in ResourceInfoCache, marks the status SUCCESS and
 * notifies observers through ObserverMediator. A failed result or an exception while recording
 * goes to handleDownloadFailed for that type.
 */
package unnamed

import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.ObserverMediator
import hik.common.os.commondownload.ResourceInfo
import hik.common.os.commondownload.repository.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class WebResourceFetcher(
    private val resourceTypes: List<String>,
    private val resourceManager: DownloadConfig,
) {

    suspend fun fetch(scope: CoroutineScope) {
        // All tasks start before any is awaited, so they run at the same time; if one of them
        // throws, awaitAll throws as well.
        resourceTypes.map { type ->
            scope.async {
                WebResourceFetchTask(resourceManager, type).run()
            }
        }.apply {
            DownloadLog.logger?.log("getSupportWebResources start")
            awaitAll().also {
                DownloadLog.logger?.log("getSupportWebResources end")
            }.forEach { (resourceType, result) ->
                when (result) {
                    is Result.Success -> {
                        DownloadLog.logger?.log("getSupportWebResources success")
                        try {
                            // Without an updateTime property, the return leaves only this type's
                            // iteration: nothing is cached, and neither success nor failure is
                            // reported for it.
                            val downloadTime = resourceManager.resourceProperties
                                .get("updateTime") ?: return@forEach
                            // If the type has no version property, no ResourceInfo is stored, but
                            // the status is still set to SUCCESS and observers are still notified.
                            resourceManager.resourceProperties.get(resourceType)?.let { version ->
                                ResourceInfoCache.getInstance().apply {
                                    resourceInfoMap.put(
                                        resourceType,
                                        ResourceInfo(
                                            resourceManager.downloadConfig.version,
                                            version,
                                            downloadTime,
                                            resourceType
                                        )
                                    )
                                }
                            }
                            ResourceInfoCache.getInstance().updateStatus(
                                resourceManager.downloadConfig.configType,
                                resourceType,
                                DownloadStatus.SUCCESS,
                            );
                            ObserverMediator.getInstance().notifyStatus(
                                    resourceManager.downloadConfig.configType,
                                    resourceType,
                                    DownloadStatus.SUCCESS,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any exception while recording a success is treated as a download
                            // failure for that type.
                            resourceManager.handleDownloadFailed(resourceType)
                        }
                    }
                    else -> {
                        DownloadLog.logger?.log("getSupportWebResources failed")
                        resourceManager.handleDownloadFailed(resourceType)
                    }
                }
            }
        }
    }

    /**
     * Wraps the zip download for one resource type; run() and invoke() do the same work.
     */
    private class WebResourceFetchTask(
        private val resourceManager: DownloadConfig,
        private val resourceType: String,
    ) {
        /**
         * The download runs on the Dispatchers.IO context, not the caller's.
         */
        suspend operator fun invoke() = withContext(Dispatchers.IO) {
            ZipDownloadLambda(resourceManager, resourceType).invoke()
        }

        suspend fun run() = this.invoke()
    }
}
