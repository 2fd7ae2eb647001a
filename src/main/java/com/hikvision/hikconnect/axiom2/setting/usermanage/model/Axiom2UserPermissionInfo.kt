package com.hikvision.hikconnect.axiom2.setting.usermanage.model

import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

/** A permission of a user as the permission dialog lists it; the "select all" entry has none. */
class Axiom2UserPermissionInfo(
    var permission: UserPermissionEnum?,
    name: String?,
    checked: Boolean,
    enable: Boolean,
    isSelectAll: Boolean = false
) : MultiSelectDialog.ItemInfo(name, checked, enable, isSelectAll) {
    val isEnable get() = enable

    fun copy() = Axiom2UserPermissionInfo(permission, name, checked, enable, isSelectAll)
}
