package hik.common.os.commondownload

/**
 * Where a resource pack is fetched from: the server's base url, the platform and the pack type,
 * and the version of the packs asked for.
 */
class DownloadOption(
    val url: String,
    val platformType: PlatformType,
    val downloadType: DownloadType,
    val version: String? = null
) {
    val configType: DownloadType get() = downloadType
}
