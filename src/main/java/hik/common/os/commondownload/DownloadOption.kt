package hik.common.os.commondownload

/** Where a resource pack is fetched from: the server's base url, the platform and the pack type. */
class DownloadOption(
    val url: String,
    val platformType: PlatformType,
    val downloadType: DownloadType
)
