/*
 * Declares the callbacks that an area page offers its presenter, on top of those of
 * CardReaderSettingView.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import unnamed.CardReaderSettingView

/**
 * Only groups the View interface; it has no members of its own.
 */
class SubsystemSettingContract {
    /** An area's own page: its arming times, what they take, and its zones. */
    interface View : CardReaderSettingView {
        fun showSubSysTimeCap(cap: SubSysTimeCapabilityResp.SubSysTimeCap)
        fun showSubSysTime(time: SubSysTimeResp.SubSysTime)
        /**
         * The only callback whose argument may be null.
         */
        fun showSubSysCap(cap: SubsysCapResp.SubSysCap?)
        fun showZones(zones: List<ZoneStatusResp>)
    }
}
