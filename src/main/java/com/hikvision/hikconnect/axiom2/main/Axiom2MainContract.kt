/*
 * Declares the view contract for the alarm panel main page. Axiom2MainView extends
 * CardReaderSettingView with callbacks for loading and refresh state, lists of subsystems,
 * devices, zones and alarms, device status, and per-subsystem arm results.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import unnamed.CardReaderSettingView
import unnamed.SubsysInfo

class Axiom2MainContract {

    interface Axiom2MainView : CardReaderSettingView {
        fun setLoading(isLoading: Boolean)
        fun setPullToRefreshEnabled(enable: Boolean)

        fun showSubSystems(subSystemInfoList: List<SubsysInfo>)

        fun setArmMode(armMode: Int)

        fun setAlarmCount(size: Int)

        fun showDeviceList(devices: List<DeviceInfo>)

        fun showMessage(name: String)

        fun showZoneList(faults: List<String>)

        /**
         * enableArm travels with the alarm list so the view decides whether arming is offered.
         */
        fun showAlarmList(faults: List<String>, enableArm: Boolean)

        fun showSubSysConfig(name: String, config: SubsysConfigItem)
        /**
         * Each status part is nullable, so an implementation has to cope with any of them missing.
         */
        fun showDeviceStatus(
            hostStatusResp: AlarmHostStatusResp.HostStatus?,
            communiStatusResp: CommuniStatusResp?,
            batteryResp: BatteryResp?
        )

        fun onRefreshFailed()

        fun onRefreshFinish()

        fun onLoadTimeout(arm: Int)

        fun onTimeout()

        fun isDisarmed(): Boolean

        fun onLoadError()

        fun onDataLoaded()

        fun showEmptyView()

        fun updateSubSysStatus(position: Int, isOn: Boolean)

        fun onSubSysSelected(position: Int)

        /**
         * Takes the same shape that ArmProcessDialogFragment.newInstance takes: a subsystem id, an
         * arm type string and a list of subsystem ids.
         */
        fun onSubSysResult(subSysId: Int, armType: String, combineSubSysIds: ArrayList<Int>)

        fun showArmedSubSys(subSysId: Int, combineSubSysIds: ArrayList<Int>)
    }

}
