package com.hikvision.hikconnect.axiom2.setting.zone

import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import unnamed.AXProViewContract
import unnamed.BaseView
import unnamed.ZoneOptionItem

/**
 * Groups the presenter and view interfaces for the zone setting list.
 */
class DefendZoneSettingListContract {

    interface Presenter : AXProViewContract {
        fun updateDetectorSupport(detectorType: DetectorType, detectorEnabled: Boolean, supported: Boolean)
    }


    /**
     * Each zone option edited in the list is a ZoneOptionItem; updateOption and getOptionList work
     * on these.
     */
    interface View2 : BaseView {

        fun showZoneDetail(resp: ZoneConfigResp, item: ZoneOptionItem)

        fun showOptionEditor(item: ZoneOptionItem)

        fun showZoneStatus(status: ZoneStatusResp)

        fun showZoneCapability(resp: ZoneConfigResp, cap: ZoneCapInfo)

        fun getOptionList(): List<ZoneOptionItem>

        fun updateOption(item: ZoneOptionItem)

        /**
         * The result is nullable, so callers must handle an unknown answer as well as true and
         * false.
         */
        fun isDoubleKnockSupported(): Boolean?

        fun setDoubleKnockEnabled(enabled: Boolean?)

        fun refreshOptions()

        fun finishPage()

        fun notifyDataChanged()

        fun onDetectorTypeChanged(detectorType: DetectorType)

        fun refreshView()
    }
}
