/*
 * Holds the view interface through which the shared-device screen receives switch state.
 */
package com.hikvision.hikconnect.msg.page.setting

import unnamed.BaseView


class SharedDeviceNoDisturbSettingContract {
    interface NoDisturbView: BaseView {
        fun setNoDisturbChecked(checked: Boolean)
    }
}
