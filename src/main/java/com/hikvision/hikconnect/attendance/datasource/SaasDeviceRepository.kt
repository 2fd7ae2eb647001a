/*
 * Holds in memory the last attendance device list, keyed by serial in list order, and the picture
 * accounts, keyed by serial; every access locks the object, and getDeviceList returns a copy.
 */
package com.hikvision.hikconnect.attendance.datasource

import com.hikvision.hikconnect.attendance.datasource.dao.SaasBAccountInfo
import com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo

/** The attendance devices last listed and their picture accounts, kept for the pages while the app runs. */
object SaasDeviceRepository {
    private val devices = LinkedHashMap<String, SaasDeviceInfo>()
    private val accounts = HashMap<String, SaasBAccountInfo>()

    @Synchronized
    fun getDeviceList(): List<SaasDeviceInfo> = ArrayList(devices.values)

    @Synchronized
    fun saveDeviceList(list: List<SaasDeviceInfo>) {
        // Replacing the list drops devices absent from the new one; a serial listed twice keeps
        // its last entry in its first place.
        devices.clear()
        list.forEach { devices[it.deviceSerial] = it }
    }

    @Synchronized
    fun getDeviceInfo(deviceSerial: String?): SaasDeviceInfo? = devices[deviceSerial]

    @Synchronized
    fun saveDeviceInfo(device: SaasDeviceInfo) {
        devices[device.deviceSerial] = device
    }

    @Synchronized
    fun getAccount(deviceSerial: String?): SaasBAccountInfo? = accounts[deviceSerial]

    @Synchronized
    fun saveAccount(account: SaasBAccountInfo) {
        accounts[account.deviceSerial] = account
    }
}
