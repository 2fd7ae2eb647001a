/*
 * Lists timeout types with their string resources and finds one by exact, case-sensitive constant
 * name, returning null for null or unknown names.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import unnamed.StringResourceIds

/**
 * 超时类型
 */
enum class TimeoutTypeEnum(val resId: Int) {
    tigger(StringResourceIds.axiom_timeout_tigger),//触发
    recover(StringResourceIds.axiom_timeout_recover);//恢复

    companion object {
        @JvmStatic
        fun getType(name: String?): TimeoutTypeEnum? {
            return values().find { it.name == name }
        }
    }
}
