package hik.common.os.commondownload

/** Where a resource download stands: started, done, nothing newer to fetch, or failed. */
enum class DownloadStatus {
    START,
    SUCCESS,
    CHECK_NO_UPDATE,
    FAILED
}
