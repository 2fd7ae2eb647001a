package unnamed

/**
 * Log line of one search for a channel's recordings: the times are milliseconds, the result 0
 * files found, 3 none, 2 aborted, -1 failed; searchWay 1 is the cloud's record list.
 */
class RecordSearchLog(
    val deviceSerial: String,
    val channelNo: Int,
    val startTime: Long,
    val endTime: Long,
    val searchResult: Int,
    val searchWay: Int,
    val hardwareCode: String?,
    val buildNumber: Int,
    val versionName: String
)
