package hik.common.os.commondownload

/** Where a resource download stands: started, done, or nothing newer to fetch. */
enum class DownloadStatus {
    START,
    SUCCESS,
    CHECK_NO_UPDATE
}
