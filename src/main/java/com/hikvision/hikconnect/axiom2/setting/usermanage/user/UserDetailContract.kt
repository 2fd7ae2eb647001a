/*
 * Declares what the user detail page must offer its presenter: showing the user, its permission
 * tags and dialog, subsystems, cards and remote controls, the password dialogs with their error
 * resets, and the refreshes that follow a change.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import unnamed.CardReaderSettingView
import unnamed.UserInfoItem

class UserDetailContract {
    interface View : CardReaderSettingView {
        fun showUserInfo(userInfo: UserInfoItem)
        fun showPermissionTags(permissions: List<Axiom2UserPermissionInfo>)
        fun showPermissionDialog(list: MutableList<Axiom2UserPermissionInfo>)
        fun showSubsysList(subsysList: MutableList<UserInfoItem.SubsysItem>, remoteCap: AdminPermissionCapResp.RemotePermissionCap?)
        fun showCardList(cardItems: MutableList<UserInfoItem.CardItem>)
        fun showRemoteCtrlList(remoteCtrlItems: List<UserInfoItem.CardItem>)
        fun showDeleteButton()
        fun setEnableIcon(enable: Boolean)
        /**
         * UserDetailPresenter.editPassword calls both password dialogs with bounds of 4 and 6.
         */
        fun showKeypadPwdDialog(minLength: Int, maxLength: Int)
        fun showDuressPwdDialog(min: Int, max: Int)
        fun clearKeypadPwdError()
        fun clearDuressPwdError()
        fun showValidityPeriod()
    }
}
