package com.hikvision.hikconnect.sdk.util

import unnamed.PreferenceKeys

/**
 * The device passwords the user has typed, kept by device serial in the user's preferences: the
 * device password (its verify code) and the safe-mode password, which a device that lets its safe
 * password be changed shares with the device password.
 */
object DevPwdUtil {

    class Config {
        /** Whether passwords of devices the app holds no record of are kept too. */
        var localSaveEnabled = true
    }

    @JvmField
    val config = Config()

    @JvmStatic
    @JvmOverloads
    fun savePassword(deviceSerial: String?, password: String?, supportChangeSafePasswd: Int = 0) {
        PreferenceKeys.deviceVerifyCode.put(deviceSerial, password)
        if (supportChangeSafePasswd == 1) {
            PreferenceKeys.safeModePassword.put(deviceSerial, password)
        }
    }

    @JvmStatic
    fun saveDevicePassword(deviceSerial: String?, password: String?, supportChangeSafePasswd: Int) =
        savePassword(deviceSerial, password, supportChangeSafePasswd)

    /** For a device with no record here: kept as both passwords when local saving is on. */
    @JvmStatic
    fun saveLocalPassword(deviceSerial: String?, password: String?) {
        if (config.localSaveEnabled) {
            PreferenceKeys.safeModePassword.put(deviceSerial, password)
            PreferenceKeys.deviceVerifyCode.put(deviceSerial, password)
        }
    }

    /**
     * The password kept for the device by the signed-in user (whose preferences hold them): mode
     * 1 the device password, any other mode the safe-mode one; null when none is kept.
     */
    @JvmStatic
    fun getPassword(deviceSerial: String?, username: String?, mode: Int): String? {
        val key = if (mode == 1) PreferenceKeys.deviceVerifyCode else PreferenceKeys.safeModePassword
        return key.getValue(deviceSerial)
    }
}
