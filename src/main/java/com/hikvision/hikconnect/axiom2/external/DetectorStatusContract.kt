/*
 * Defines the two interfaces between the detector status screen and its presenter. The presenter
 * refreshes one zone by id. The view receives the online state, the status rows, the device
 * number, version and address, name changes, image updates and a flag saying whether loading
 * failed.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.eventbus.RefreshExtStatusEvent
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import unnamed.AXProViewContract
import unnamed.CardReaderSettingView
import unnamed.ExternalDeviceItemInfo

class DetectorStatusContract {
    interface DetectorStatusPresenterContract : AXProViewContract {
        fun refreshZoneStatus(zoneId: Int)
    }

    interface DetectorStatusView : CardReaderSettingView {
        fun updateOnlineStatus(isOnline: Boolean?, detectorType: DetectorType?)
        fun refreshStatusList(statusList: List<ExternalDeviceItemInfo>)
        fun updateStatusValues(deviceNo: Int?, version: String?, address: Int?)
        fun onNameChanged(name: String?)
        fun getStatusEvent(): RefreshExtStatusEvent
        fun updateDeviceImage()
        fun onStatusLoaded(loadError: Boolean)
    }
}
