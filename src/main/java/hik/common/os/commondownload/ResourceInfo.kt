package hik.common.os.commondownload

/** The version of one downloaded resource: its server version, md5 and update time. */
class ResourceInfo(
    val version: String?,
    val md5: String?,
    val updateTime: String?,
    val resourceType: String?
)
