package unnamed

/** What the page that asks for the Wi-Fi of a device's set-up offers its presenter. */
interface ApInputWifiView : BaseView2 {
    fun finishPage()
}
