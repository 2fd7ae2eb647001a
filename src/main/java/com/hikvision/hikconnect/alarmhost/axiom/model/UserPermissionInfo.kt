package com.hikvision.hikconnect.alarmhost.axiom.model

import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum

/** A permission of an older panel's user, and whether it is given. */
class UserPermissionInfo(val permission: UserPermissionEnum, var checked: Boolean = false)
