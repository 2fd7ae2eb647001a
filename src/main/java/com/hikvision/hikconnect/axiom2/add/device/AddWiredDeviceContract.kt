/*
 * Defines the view callback that receives the wired peripheral capability list for the add screen.
 */
package com.hikvision.hikconnect.axiom2.add.device

import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapResp
import unnamed.CardReaderSettingView as BaseView

class AddWiredDeviceContract {

    interface View2 : BaseView {
        fun showWiredDevice(capList : List<AddWiredExtDevCapResp>)
    }
}
