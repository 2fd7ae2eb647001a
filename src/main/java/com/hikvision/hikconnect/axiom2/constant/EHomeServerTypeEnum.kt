/*
 * Names the two eHome server address forms with their labels and all-lowercase type strings.
 */
package com.hikvision.hikconnect.axiom2.constant

import unnamed.StringResourceIds

/**
 * axiom 配置信息eHomeServer服务器类型
 */
enum class EHomeServerTypeEnum(val resId: Int, val type: String) {
    IP(resId = StringResourceIds.hc_add_ip_address, type = "ipaddress"),
    HOST(resId = StringResourceIds.ax2_DomainName, type = "hostname");

    companion object EHomeServerTypeLookup {
        /**
         * The match is case-sensitive, so "ipAddress" returns null here. Null or unknown input
         * also returns null.
         */
        fun findByType(type: String?): EHomeServerTypeEnum? {
            return EHomeServerTypeEnum.values().firstOrNull { it.type == type }
        }
    }
}
