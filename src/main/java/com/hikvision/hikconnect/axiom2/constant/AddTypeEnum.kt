/*
 * Pairs the IP-address and host-name forms with their label resources and camel-case type strings.
 */
package com.hikvision.hikconnect.axiom2.constant

import unnamed.StringResourceIds

enum class AddTypeEnum(val nameResId: Int, val type: String) {
    IP(nameResId = StringResourceIds.hc_add_ip_address, type = "ipAddress"),
    HOST(nameResId = StringResourceIds.ax2_DomainName, type = "hostName");

    companion object AddTypeLookup {
        /**
         * The match is case-sensitive, so "ipaddress" returns null here even though
         * EHomeServerTypeEnum accepts it.
         */
        fun findByType(type: String?): AddTypeEnum? {
            return AddTypeEnum.values().firstOrNull { it.type == type }
        }
    }
}
