package unnamed

/**
 * The home page as the target of its add menu's entries.
 */
interface HomePageHost {

    fun onQrCodeScanClick()

    fun onAddDeviceClick()

    fun onAddDeviceLanClick()

    fun onCollectClick()

    fun onLiveClick()
}
