package com.hikvision.hikconnect.axiom2.extdev

import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenInfo
import unnamed.CardReaderSettingView

/**
 * The siren settings page and its presenter.
 */
interface SirenSettingContract {

    interface View2 : CardReaderSettingView {
        /** Shows the siren's settings, the rows the capabilities offer and the user may change. */
        fun showSirenInfo(info: SirenInfo?, cap: SirenCapResp?, adminPermissionCap: AdminPermissionCapResp?)
    }
}
