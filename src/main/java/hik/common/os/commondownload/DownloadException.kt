package hik.common.os.commondownload

/** A resource download or unpack that failed. */
class DownloadException(message: String?) : Exception(message)
