package hik.common.os.commondownload

/** What kind of resource pack is downloaded. */
sealed class DownloadType {
    /** The alarm panel's voice sounds of one pack type. */
    data class AxiomSound(val type: String) : DownloadType()

    /** The device configuration web pages, one pack per device type (DeviceConfigManager). */
    object WebConfig : DownloadType()
}
