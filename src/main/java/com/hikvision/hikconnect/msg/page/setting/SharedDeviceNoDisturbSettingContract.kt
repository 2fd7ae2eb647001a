package com.hikvision.hikconnect.msg.page.setting

import unnamed.BaseView3

class SharedDeviceNoDisturbSettingContract {
    /**
     * The shared-device screen receives its new switch state through setNoDisturbChecked.
     */
    interface NoDisturbView: BaseView3 {
        fun setNoDisturbChecked(checked: Boolean)
    }
}
