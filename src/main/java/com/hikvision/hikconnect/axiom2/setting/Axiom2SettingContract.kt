package com.hikvision.hikconnect.axiom2.setting

import unnamed.ArmStatusInfo
import unnamed.CardReaderSettingView
import unnamed.SettingItem
import unnamed.SettingItem2

/**
 * The panel's settings page and what its presenter tells it.
 */
interface Axiom2SettingContract {

    interface SettingView : CardReaderSettingView {
        /** The panel's picture, name, model, serial and version, and whether it may be deleted. */
        fun showDeviceDetail(info: ArmStatusInfo)

        fun showDeviceName(deviceName: String)

        fun showOffline()

        /** The rows of the list: each group followed by its rows. */
        fun showOptions(optionList: List<SettingItem>)

        /** The groups of settings the user may open, shown with all their rows. */
        fun showItems(items: List<SettingItem2>) {
            showOptions(items.flatMap { listOf<SettingItem>(it) + it.subItems })
        }

        /** The page's requests have ended. */
        fun finishLoading() {
            dismissWaitingDialog()
        }

        /** Asks the user to confirm the delete; an armed panel can't be deleted. */
        fun showDeleteDialog(showArmedTip: Boolean)

        /** Whether any area of the panel is armed, in answer to a delete. */
        fun showArmingState(armed: Boolean) {
            showDeleteDialog(armed)
        }

        fun updateAuthorizeStatus(deviceInfo: ArmStatusInfo)

        /** The state of the panel's alarm line: 0 off, 1 on, 3 failed to load, 4 loading. */
        fun showLineStatus(status: Int)

        fun showUpgradePrompt(isEngineer: Boolean, force: Boolean, connectMode: Int)

        /**
         * A panel that needs the user's authorization: whether it is authorized, shared, and the
         * group's push state.
         */
        fun showAuthorize(isAuthorized: Boolean, isShared: Boolean, groupPushStatus: Int) {}

        /** The new name is saved. */
        fun onSaveSuccess(value: String?) {
            value?.let { showDeviceName(it) }
        }
    }
}
