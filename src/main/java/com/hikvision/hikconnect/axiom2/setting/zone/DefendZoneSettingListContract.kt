package com.hikvision.hikconnect.axiom2.setting.zone

import android.content.Context
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import unnamed.AXProViewContract
import unnamed.BaseView
import unnamed.CardReaderSettingView
import unnamed.ZoneOptionItem

/**
 * Groups the presenter and view interfaces for the zone setting list.
 */
class DefendZoneSettingListContract {

    interface Presenter : AXProViewContract {
        fun updateDetectorSupport(detectorType: DetectorType, detectorEnabled: Boolean, supported: Boolean)
    }


    /**
     * Each zone option edited in the list is a ZoneOptionItem; the presenters work on the view's
     * list (getOptionList) and ask it to redraw (refreshOptionList, under the names refreshOptions
     * and notifyDataChanged too).
     */
    interface View2 : BaseView, CardReaderSettingView {

        fun showZoneConfig(config: ZoneConfigResp?, cap: ZoneCapInfo?)

        fun showLoadFailed()

        fun onConfigUpdated(config: ZoneConfigResp?, item: ZoneOptionItem?)

        fun onZoneStatusLoaded(status: ZoneStatusResp?)

        fun isBypassed(): Boolean?

        fun onOptionTurnedOn(item: ZoneOptionItem)

        fun onOptionTurnedOff(item: ZoneOptionItem)

        fun onExtDevRefresh()

        fun updateDeviceIcon(connected: Boolean?)

        fun hideDeleteButton()

        fun getOptionList(): List<ZoneOptionItem>

        fun refreshOptionList()

        fun onDetectorTypeChanged(newDetectorType: DetectorType?)

        val context: Context
            get() = getViewContext()!!

        fun refreshOptions() = refreshOptionList()

        fun notifyDataChanged() = refreshOptionList()

        /** The pircam's link state reached the page: its icon follows it. */
        fun setDoubleKnockEnabled(enabled: Boolean?) = updateDeviceIcon(enabled)
    }
}
