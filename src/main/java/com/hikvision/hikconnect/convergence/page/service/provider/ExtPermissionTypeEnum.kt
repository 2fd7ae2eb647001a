package com.hikvision.hikconnect.convergence.page.service.provider

import com.hikvision.hikconnect.routertemp.api.model.saas.ArcSubPermission
import unnamed.R

/**
 * The device-usage permissions an installer may hold over a site's devices (the types of
 * ArcSubPermission.PERMISSION), with the label each shows under.
 */
enum class ExtPermissionTypeEnum(val type: Int, val nameRes: Int) {
    SHARE(ArcSubPermission.PERMISSION.PERMISSION_SHARE.type, R.string.site_device_usage_permission_share);

    companion object {
        /** A type the app doesn't know shows as an unnamed permission. */
        @JvmStatic
        fun getPermissionNameRes(type: Int): Int = values().firstOrNull { it.type == type }?.nameRes ?: R.string.ext_permission_other
    }
}
