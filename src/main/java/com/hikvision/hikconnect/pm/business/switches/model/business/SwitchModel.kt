package com.hikvision.hikconnect.pm.business.switches.model.business

import com.hikvision.hikconnect.pm.business.switches.model.entity.SwitchDeviceInfo
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.SwitchPanelStatus
import io.reactivex.Single

/** A PoE switch's details as its page shows them. */
interface SwitchModel {
    fun getSwitchInfo(): Single<SwitchDeviceInfo>

    fun getSwitchPanels(): SwitchPanelStatus?
}
