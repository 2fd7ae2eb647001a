package com.hikvision.hikconnect.sdk.main

import android.provider.Settings
import androidx.fragment.app.Fragment
import unnamed.PermissionCallback3

/**
 * The root of every fragment of the app.
 */
open class RootFragment : Fragment() {

    /**
     * True when the user has turned auto-rotation off.
     */
    fun isOrientationLocked(): Boolean =
        Settings.System.getInt(requireContext().contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0

    /** Asks for [permissions] through the activity (RootActivity.checkAndRequestPermission), answering [callback]. */
    fun requestPermission(callback: PermissionCallback3, vararg permissions: String) {
        (activity as? RootActivity)?.checkAndRequestPermission(callback, *permissions)
    }
}
