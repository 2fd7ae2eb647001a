package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import unnamed.CardReaderSettingView

class AddUserContract {
    /** The add-user page: its form once the panel's user and permission capabilities are known, or a failed load. */
    interface View2 : CardReaderSettingView {
        fun onCapabilitiesLoaded(
            userManageCap: CloudUserManageCapResp.CloudUserManage?,
            permissionCap: AdminPermissionCapResp.RemotePermissionCap?
        )

        fun showError()
    }
}
