package com.hikvision.hikconnect.pm.business.switches.model

import com.hikvision.hikconnect.isapi.BodyType
import com.hikvision.hikconnect.isapi.params.DeviceNo
import com.hikvision.hikconnect.isapi.params.Format
import com.hikvision.hikconnect.isapi.params.GET
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.DeviceStatus
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.SwitchPanelStatus
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.SwitchesBasicInfo
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.SwitchesWorkState

/**
 * A PoE switch over ISAPI, through the cloud; made with
 * ISAPIFactory.emitter().create(IsapiSwitchService::class.java). Each call blocks until the switch
 * answers.
 */
interface IsapiSwitchService {

    /** CPU, memory and PoE power use, the time up and whether the switch is sound. */
    @GET("/ISAPI/System/status?format=json")
    @Format(BodyType.JSON)
    fun getDeviceStateInfo(@DeviceNo deviceSerial: String): DeviceStatus

    /** Each port's link, run type, failure and traffic, and how the panel lays out its ports. */
    @GET("/ISAPI/Switches/workState?format=json")
    @Format(BodyType.JSON)
    fun getSwitchWorkState(@DeviceNo deviceSerial: String): SwitchesWorkState

    /** Each port's name. */
    @GET("/ISAPI/Switches/basicInfo?format=json")
    @Format(BodyType.JSON)
    fun getSwitchBasicInfo(@DeviceNo deviceSerial: String): SwitchesBasicInfo

    /** The panel's ports as they stand on the front. */
    @GET("/ISAPI/Switches/panels?format=json")
    @Format(BodyType.JSON)
    fun getSwitchPanels(@DeviceNo deviceSerial: String): SwitchPanelStatus?
}
