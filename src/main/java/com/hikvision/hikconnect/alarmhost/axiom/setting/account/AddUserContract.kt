package com.hikvision.hikconnect.alarmhost.axiom.setting.account

import com.hikvision.hikconnect.alarmhost.axiom.model.UserPermissionInfo
import com.hikvision.hikconnect.alarmhost.axiom.view.BaseAxiomContract

/** The older alarm panel's add-user page and its presenter. */
interface AddUserContract {

    interface View : BaseAxiomContract.View

    interface Presenter {
        /**
         * Adds the user to the panel, with a keypad password if given, then the checked permissions over the given
         * subsystems (none when both are null).
         */
        fun addUser(
            userName: String,
            password: String,
            keyBoardPwd: String?,
            userPermissionInfos: List<UserPermissionInfo>?,
            subSystemIds: ArrayList<Int>?
        )
    }
}
