package unnamed

import com.hikvision.hikconnect.sdk.cloud.CloudFile

/** Where a recording's cover picture is fetched from. */
object CoverUtils {
    /** The cover the server listed for [cloudFile] of the device [serial]; null when it has none. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getCoverUrl(cloudFile: CloudFile, serial: String?): String? =
        cloudFile.coverPic?.takeIf { it.isNotEmpty() }
}
