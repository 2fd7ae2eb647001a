/*
 * Finds the plaintext password whose double MD5 matches a cloud recording's checksum for a device.
 * Known passwords are kept in a per-serial in-memory map that is backed by
 * PreferenceKeys.cloudFilePasswords. getValidPassword first fills the map entry from preferences
 * if it is absent, then tries each stored password. If none matches, it tries the device password,
 * then the cloud safe-mode password, then two passwords DevPwdUtil derives from the serial and the
 * logged-in username (mode 1, then mode 0). A password found that way goes through savePassword,
 * so the next lookup for that serial finds it in the cached set. Both public methods share the
 * singleton's map and load a serial's entry lazily the first time they see it.
 */
package com.hikvision.hikconnect.sdk.cloud

import com.hikvision.hikconnect.sdk.util.DevPwdUtil
import com.hikvision.hikconnect.utils.MD5Util
import com.ys.devicemgr.DeviceManager
import unnamed.Logger
import unnamed.PreferenceKeys
import unnamed.UserManager

class CloudPlayPasswordRepository {

    /**
     * Pairs a password with its device serial and caches the password's double-MD5 checksum.
     * Equality and hash cover all three values, including the checksum, which can be set after the
     * entry is created.
     */
    class CloudPassword(
        val deviceSerial: String,
        val password: String,
    ) {

        /**
         * Computed during the first comparison in getValidPassword and reused after that; null or
         * empty means it has not been computed yet.
         */
        var md5TwicePassword: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as CloudPassword
            if (deviceSerial != other.deviceSerial) return false
            if (password != other.password) return false
            if (md5TwicePassword != other.md5TwicePassword) return false
            return true
        }

        /**
         * Combines the three fields with the usual 31 multiplier and counts a null checksum as 0,
         * which keeps it consistent with equals.
         */
        override fun hashCode(): Int {
            var result = deviceSerial.hashCode()
            result = 31 * result + password.hashCode()
            result = 31 * result + (md5TwicePassword?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CloudPassword(deviceSerial='$deviceSerial', password='$password', md5TwicePassword=$md5TwicePassword)"
        }

    }

    companion object {
        @JvmField
        val instance = CloudPlayPasswordRepository()
    }

    /**
     * Maps a device serial to its known passwords; an entry is created from preferences the first
     * time either public method sees that serial.
     */
    private val cache = object : HashMap<String, MutableSet<CloudPassword>>() {}

    /**
     * Returns the password whose double MD5 equals cloudFileCheckSum, compared without regard to
     * case, or null when no candidate matches.
     */
    fun getValidPassword(deviceSerial: String, cloudFileCheckSum: String): String? {
        Logger.logDebug("CloudPwdRepo", "Start getValidPassword device=$deviceSerial, checkSum=$cloudFileCheckSum.")
        // 查询内存缓存
        var passwords = cache.get(deviceSerial)
        if (passwords == null) {
            Logger.logDebug("CloudPwdRepo", "Memory cache is null, try create.")
            // Loads from preferences even when nothing is stored, so an empty set is cached and
            // later calls skip the preference read.
            passwords = loadCachedPasswords(deviceSerial)
            cache.put(deviceSerial, passwords)
            Logger.logDebug("CloudPwdRepo", "Get password from local cache. count=${passwords.size}")
        }
        // 检查可用的缓存密码
        for (cachedCloudPwd in passwords) {
            // Hashes each entry at most once and stores the result on the entry, so repeated
            // lookups only hash passwords that are new.
            val cachedCloudPwdChecksum = cachedCloudPwd.md5TwicePassword?.takeIf { it.isNotEmpty() }
                ?: MD5Util.md5Twice(cachedCloudPwd.password).also {
                    cachedCloudPwd.md5TwicePassword = it
                }
            if (cloudFileCheckSum.equals(cachedCloudPwdChecksum, ignoreCase = true)) {
                Logger.logDebug("CloudPwdRepo", "Get valid password from cache.")
                return cachedCloudPwd.password
            }
        }
        // 缓存密码不可用, 检查deviceInfo的密码
        var pwdInfo: String? = null
        // An empty checksum skips all device-side candidates, so pwdInfo stays null and the method
        // returns null.
        if (!cloudFileCheckSum.isNullOrEmpty()) {
            val deviceInfoEx = DeviceManager.getDevice(deviceSerial).local()?.deviceInfoEx
            var deviceInfoPwd: String?
            if (deviceInfoEx != null && !cloudFileCheckSum.isNullOrEmpty()) {
                // 设备密码
                deviceInfoPwd = deviceInfoEx.password
                val deviceInfoPwdChecksum = MD5Util.md5Twice(deviceInfoPwd)
                // 云录像密码
                var safeModePasswd: String? = deviceInfoEx.cloudSafeModePasswd
                val safeModePasswdChecksum = MD5Util.md5Twice(safeModePasswd)
                // Candidates are tried in this order: device password, cloud safe-mode password,
                // username-derived password with mode 1, then mode 0. The first one whose checksum
                // matches is left in deviceInfoPwd.
                if (deviceInfoPwd.isNullOrEmpty()
                    || !cloudFileCheckSum.equals(deviceInfoPwdChecksum, ignoreCase = true)
                ) {
                    // 设备密码不可用, 检查云录像密码是否可用
                    if (safeModePasswd.isNullOrEmpty()
                        || !cloudFileCheckSum.equals(safeModePasswdChecksum, ignoreCase = true)
                    ) {
                        val userInfo = UserManager.getLoggedInUserInfo()
                        // Without a logged-in user the derived passwords cannot be built, so the
                        // search ends with no match.
                        if (userInfo == null) {
                            deviceInfoPwd = null
                        } else {
                            // 由设备序列号和用户名生成的密码
                            deviceInfoPwd = DevPwdUtil.getPassword(
                                deviceSerial, userInfo.username, 1
                            )
                            var devPwdWithUserInCheckSum = MD5Util.md5Twice(deviceInfoPwd)
                            if (deviceInfoPwd.isNullOrEmpty()
                                || !cloudFileCheckSum.equals(devPwdWithUserInCheckSum, ignoreCase = true)
                            ) {
                                // 使用设备序列号和用户名生成的密码不可用, 检查另一种生成的密码是否可用
                                safeModePasswd = DevPwdUtil.getPassword(
                                    deviceSerial, userInfo.username, 0
                                )
                                val mSafeModePasswdChecksumWithUserIn = MD5Util.md5Twice(safeModePasswd)
                                if (safeModePasswd.isNullOrEmpty()
                                    || !cloudFileCheckSum.equals(
                                        mSafeModePasswdChecksumWithUserIn,
                                        ignoreCase = true
                                    )
                                ) {
                                    deviceInfoPwd = null
                                } else {
                                    deviceInfoPwd = safeModePasswd
                                }
                            }
                        }
                    } else {
                        deviceInfoPwd = safeModePasswd
                    }
                }
            } else {
                deviceInfoPwd = null
            }
            pwdInfo = deviceInfoPwd
        }
        // Rechecks the chosen candidate. This check is also what accepts the device password when
        // it matched on the first test, because that branch assigns nothing new.
        if (pwdInfo != null && cloudFileCheckSum.equals(MD5Util.md5Twice(pwdInfo), ignoreCase = true)) {
            // 保存密码
            savePassword(deviceSerial, pwdInfo)
            Logger.logDebug("CloudPwdRepo", "Get valid password from deviceInfo.")
            return pwdInfo
        }
        return null
    }

    /**
     * Builds a fresh mutable set from the stored list for the serial; a missing or empty list
     * gives an empty set.
     */
    private fun loadCachedPasswords(deviceSerial: String): MutableSet<CloudPassword> {
        val passwords = hashSetOf<CloudPassword>()
        PreferenceKeys.cloudFilePasswords.getValue(deviceSerial)?.takeIf { it.isNotEmpty() }
            ?.also {
                for (password in it) {
                    passwords.add(CloudPassword(deviceSerial, password))
                }
            }
        return passwords
    }

    /**
     * Adds a password to the serial's set and rewrites the whole stored list only when the set
     * actually grew.
     */
    fun savePassword(deviceSerial: String, password: String) {
        var passwords = cache.get(deviceSerial)
        if (passwords == null) {
            passwords = loadCachedPasswords(deviceSerial)
            cache.put(deviceSerial, passwords)
        }
        val newPwd = CloudPassword(deviceSerial, password)
        // Returns false when an equal entry (same serial, same password and same checksum state)
        // is already present, and preferences are then left untouched.
        val added = passwords.add(newPwd)
        if (added) {
            PreferenceKeys.cloudFilePasswords.putValue(
                deviceSerial,
                passwords.toList().map { it.password }
            )
        }
    }

    class TestCloudPwdRepo

}
