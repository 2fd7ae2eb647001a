package unnamed

import android.content.Context

/**
 * Chooses whether a device's pages open as React Native pages (stored 2) or as native pages
 * (stored 1); the debug page shows the choice on its switch.
 */
object RnPageSwitcher {
    fun switchPage(context: Context, deviceSerial: String?, reactNative: Boolean) {
        AppPreferences.excelExportRetryCount.set(if (reactNative) 2 else 1)
    }
}
