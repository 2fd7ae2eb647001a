/*
 * Routes the answers to AutoWifiNetConfigActivity's location permission request: a grant goes to
 * onLocationPermissionGranted, a denial asks again with a fresh callback, and a permanent denial
 * closes the activity.
 */
package unnamed

import com.hikvision.hikconnect.add.wificonfig.smartconfig.AutoWifiNetConfigActivity

class WifiPermissionCallback(private val activity: AutoWifiNetConfigActivity) : PermissionCallback3 {
    override fun onPermissionGranted(perms: List<String>) {
        AutoWifiNetConfigActivity.onLocationPermissionGranted(activity)
    }

    override fun onPermissionDenied(perms: List<String>) {
        // Because every denial requests again, the prompt repeats until the permission is granted
        // or denied permanently.
        activity.checkAndRequestPermission(WifiPermissionCallback(activity), "android.permission.ACCESS_FINE_LOCATION")
        Logger2.logInfo("WifiGenerate", "onPermissionsDenied()")
    }

    override fun onPermissionDeniedPermanently() {
        activity.finish()
    }
}
