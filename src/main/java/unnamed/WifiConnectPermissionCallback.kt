/*
 * Routes permission results for the AP wifi connect screen: a grant goes to the activity's static
 * handler, a plain denial closes the activity, and a permanent denial does nothing.
 */
package unnamed

import com.hikvision.hikconnect.add.wificonfig.ap.activity.YsApConnectWifiActivity

class WifiConnectPermissionCallback(private val activity: YsApConnectWifiActivity) : PermissionCallback3 {
    override fun onPermissionGranted(list: List<String>) {
        YsApConnectWifiActivity.onPermissionGranted(activity)
    }
    override fun onPermissionDenied(perms: List<String>) {
        activity.finish()
    }
    override fun onPermissionDeniedPermanently() {}
}
