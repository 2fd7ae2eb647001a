/*
 * Report payload for a device-share operation. It carries the shared devices, each given as a
 * serial plus a group id, along with the result string and two account ids.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class UserShareOperateReportRequest(
    //分享的设备sn列表
    val deviceInfoList: MutableList<SiteDeviceInfo>,
    //分享操作结果
    val result: String,
    //业务平台账号id
    val hcAccount: String,
    //原分享的账号id
    val hcUserAccount: String
) : ProguardFree{
    class SiteDeviceInfo(
        //设备sn
        val deviceSerial : String,
        //场景id
         val groupId : String
    ): ProguardFree
}
