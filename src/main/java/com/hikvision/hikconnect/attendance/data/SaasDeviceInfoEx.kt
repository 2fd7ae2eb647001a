/*
 * Wraps a SaasDeviceInfo for the pages and reads its fields on each access; a null name shows the
 * serial instead, and only status 1 counts as online.
 */
package com.hikvision.hikconnect.attendance.data

import com.hikvision.hikconnect.attendance.datasource.dao.SaasDeviceInfo

/** An attendance device as the pages use it. */
class SaasDeviceInfoEx(val saasDeviceInfo: SaasDeviceInfo) {
    val deviceSerial: String get() = saasDeviceInfo.deviceSerial
    val deviceName: String get() = saasDeviceInfo.deviceName ?: saasDeviceInfo.deviceSerial
    val isOnline: Boolean get() = saasDeviceInfo.status == 1
}
