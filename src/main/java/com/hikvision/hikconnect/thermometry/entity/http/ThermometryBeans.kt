package com.hikvision.hikconnect.thermometry.entity.http

import com.hikvision.hikconnect.network.bean.BaseRespV3

/** The account the thermometry SDK signs in to a device with. */
class HCAccountReq(val deviceSerial: String)

class HCAccountInfoResp : BaseRespV3() {
    var data: HCAccountInfo? = null

    class HCAccountInfo {
        var userName: String? = null
        var password: String? = null
    }
}

/** The alarms of a channel to subscribe (enable) or unsubscribe. */
class AlarmSubscribeReq(val deviceSerial: String, val channelNo: Int, val subscribes: List<Subscribe>) {
    class Subscribe(val alarmType: AlarmType, val enable: Boolean)
}

/** The thermometry alarms one can subscribe to. */
enum class AlarmType { NoMask }

/** A device's body temperature alarm threshold (°C). */
class ThresholdResp : BaseRespV3() {
    var threshold = 0f
}
