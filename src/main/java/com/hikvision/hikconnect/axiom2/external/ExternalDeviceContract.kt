/*
 * Pairs a presenter interface and a view interface for an external device screen. The presenter
 * requests zone status, zone config, detector status and alarm host status by condition or zone
 * ID, and the view receives the results, including a zone detail built from status, config and a
 * detector object.
 */
package com.hikvision.hikconnect.axiom2.external

import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import unnamed.AXProViewContract
import unnamed.CardReaderSettingView

class ExternalDeviceContract {
    interface ExternalDevicePresenter : AXProViewContract {
        fun requestZoneStatus(zoneId: Int)

        fun requestZoneConfig(zoneId: Int)

        fun queryDetectorStatus(alarmHostStatusCondInfo: AlarmHostStatusCondInfo, detectorType: DetectorType, zoneStatus: Int)

        fun queryAlarmHostStatus(alarmHostStatusCondInfo: AlarmHostStatusCondInfo)

        fun setLoadingVisible(visible: Boolean)
    }

    interface ExternalDeviceView : CardReaderSettingView {
        fun showAlarmHostStatus(alarmHostStatus: AlarmHostStatusResp.AlarmHostStatus, displayType: Int)

        /**
         * detectorInfo is a non-null Any here, so a null detector object cannot be passed to this
         * method.
         */
        fun showZoneDetail(zoneStatus: ZoneStatusResp, zoneConfig: ZoneConfigResp, displayType: Int, detectorInfo: Any)

        fun showExtDeviceStatus(extDevStatusInfo: AlarmHostStatusResp.ExtDevStatusInfo)

        fun dismissLoading()
    }
}
