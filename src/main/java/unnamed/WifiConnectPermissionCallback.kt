package unnamed

import com.hikvision.hikconnect.add.wificonfig.ap.activity.YsApConnectWifiActivity

/**
 * A plain denial closes the activity; a permanent denial does nothing here.
 */
class WifiConnectPermissionCallback(private val activity: YsApConnectWifiActivity) : PermissionCallback3 {
    override fun onGranted(list: List<String>) {
        YsApConnectWifiActivity.onPermissionGranted(activity)
    }
    override fun onDenied() {
        activity.finish()
    }
    override fun onDeniedPermanently(list: List<String>) {}
}
