/*
 * Maps channel status names to label resources. The entry names are the status strings themselves,
 * so the lookup compares against name and not a separate field.
 */
package com.hikvision.hikconnect.axiom2.constant

import android.text.TextUtils
import unnamed.StringResourceIds

/**
 * Renaming any entry changes which incoming status string matches it, so entry names must stay
 * spelled exactly as they are.
 */
enum class ChannelStatusEnum(val resId: Int) {
    connect(StringResourceIds.internet_normal),
    overSysBandwidth(StringResourceIds.axiom_overSysBandwidth),
    domainError(StringResourceIds.axiom_domainError),
    ipcStreamFail(StringResourceIds.axiom_ipcStreamFail),
    connecting(StringResourceIds.axiom_connecting),
    chanNoError(StringResourceIds.axiom_chanNoError),
    ipAddrConflictWithDev(StringResourceIds.axiom_ipAddrConflictWithDev),
    ipAddrConflicWithIpc(StringResourceIds.axiom_ipAddrConflicWithIpc),
    errorUserNameOrPasswd(StringResourceIds.third_password_error),
    netUnreachable(StringResourceIds.axiom_netUnreachable),
    unknownError(StringResourceIds.unknow_error),
    notExist(StringResourceIds.not_exist),
    ipcStreamTypeNotSupport(StringResourceIds.axiom_ipcStreamTypeNotSupport), //编码格式不支持
    ipcResolutionNotSupport(StringResourceIds.axiom_ipcResolutionNotSupport),
    connectError(StringResourceIds.ipc_connect_fail);

    companion object ChannelStatusLookup {
        /**
         * TextUtils.equals is case-sensitive and returns false for null here, so a null name
         * yields null. An unknown status also yields null, not unknownError.
         */
        fun findByName(name: String?): ChannelStatusEnum? {
            return ChannelStatusEnum.values().firstOrNull { TextUtils.equals(it.name, name) }
        }
    }
}
