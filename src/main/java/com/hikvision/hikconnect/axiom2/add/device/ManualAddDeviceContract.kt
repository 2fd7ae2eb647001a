/*
 * Declares the callbacks a manual-add presenter uses to drive the screen: showing subtype choices,
 * setting a chosen model, or clearing the model so a new one must be picked.
 */
package com.hikvision.hikconnect.axiom2.add.device

import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import unnamed.CardReaderSettingView as BaseView

class ManualAddDeviceContract {

    interface ManualAddDeviceView : BaseView {

        fun showDeviceTypes(deviceTypes: List<ActionSheetListDialog.ItemInfo>)

        fun showSubdeviceType(deviceModel: String?, hasSubdeviceType: Boolean)

        fun showSubdeviceChoose(model: ExtDeviceModelEnum?, hasSubdeviceType: Boolean)

    }
}
