package com.hikvision.hikconnect.pm.business.switches.model.entity.isapi

import com.hikvision.hikconnect.pm.business.switches.model.entity.PortInfo

/** What a switch's panel shows: its ports, and whether the first ports sit on the lower row. */
class PanelInfo(val portList: List<PortInfo>, val isFirstPortBottom: Boolean)
