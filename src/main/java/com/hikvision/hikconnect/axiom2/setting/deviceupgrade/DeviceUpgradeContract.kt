package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import unnamed.CardReaderSettingView

/**
 * The page of the panel's peripheral upgrades and what its presenter tells it.
 */
interface DeviceUpgradeContract {

    interface View : CardReaderSettingView {
        /** The peripherals that a new version was found for, with where each upgrade stands. */
        fun showDeviceList(list: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>)

        fun showUpgradeList(list: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>) = showDeviceList(list)

        fun refreshDeviceList(list: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>) = showDeviceList(list)

        /** No peripheral waits for an upgrade. */
        fun showNoDeviceDialog()

        /** The list could not be loaded. */
        fun showErrorView()

        fun startRefreshing()

        fun stopRefreshing()

        /** Where the panel's check for new versions stands (an AsyncAddStatus name) and its progress. */
        fun updateUpgradeStatus(status: String?, progress: Int?)
    }

    interface DeviceUpgradeView : View
}
