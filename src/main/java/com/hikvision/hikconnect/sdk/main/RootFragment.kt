package com.hikvision.hikconnect.sdk.main

import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * The root of every fragment of the app.
 */
open class RootFragment : Fragment() {

    /**
     * True when the user has turned auto-rotation off.
     */
    fun isOrientationLocked(): Boolean =
        Settings.System.getInt(requireContext().contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 0
}
