/*
 * Presents a stored RouterDeviceInfo as a DeviceInfoEx with fixed router answers: no sharing, not
 * local, not IPC, no upgrade, model ROUTER and an empty DeviceMapSupport. Login password, online
 * status and MAC address are read from the record once, at construction. Later changes to the
 * record do not show here.
 */
package com.hikvision.hikconnect.hikrouter.device.data

import com.hikvision.hikconnect.hikrouter.device.data.dao.RouterDeviceInfo
import com.hikvision.hikconnect.network.bean.ProguardFree
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.model.ability.DeviceMapSupport
import com.ys.devicemgr.model.ability.DeviceSupport

class RouterDeviceInfoEx(
    val routerDeviceInfo: RouterDeviceInfo
) : DeviceInfoEx(), ProguardFree {

    override fun supportShare(): Boolean = false

    override fun isSharing(): Boolean = false

    override fun isShared(): Boolean = false

    override fun isTempEnable(): Boolean = super.isTempEnable()

    override fun isLocal(): Boolean = false

    // Router status codes that count as online
    override fun isOnline(): Boolean {
        // The manager stores -2 when the login ack has is_none equal to 1, and otherwise the login
        // result code, so a code-0 login counts as online. The value 3001, stored when a different
        // router answers, does not.
        return onlineStatus == 0
                || onlineStatus == -2
                || onlineStatus == 1
                || onlineStatus == 10086
    }

    override fun isIPCDevice(): Boolean = false
    override fun isHikConvergenceDevice(): Boolean = false
    override fun hasUpgrade(): Boolean = false
    override fun isEN(): Boolean = true
    override fun getShareOwner(): String = ""

    override fun supportArcSharePermission(): Boolean = false

    val loginPwd: String = routerDeviceInfo.loginPwd
    val onlineStatus: Int = routerDeviceInfo.onlineStatus
    val macAddress: String? = routerDeviceInfo.macAddress

    override fun getEnumModel(): DeviceModel? {
        return DeviceModel.ROUTER
    }

    override fun getDeviceSupport(): DeviceSupport {
        return DeviceMapSupport("")
    }
}
