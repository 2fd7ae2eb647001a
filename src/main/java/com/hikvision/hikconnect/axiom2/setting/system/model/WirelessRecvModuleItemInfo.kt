/*
 * Serializable receiver or keypad entry like WirelessRecvInfo, plus a module ID and module name.
 * It uses the same type constants, address getters and cached display name, and the same
 * serialVersionUID value.
 */
package com.hikvision.hikconnect.axiom2.setting.system.model

import android.content.Context
import java.io.Serializable
import unnamed.StringResourceIds

class WirelessRecvModuleItemInfo:Serializable {
    var address: Int? = null
    var checked: Boolean? = null
    var name: String? = null
    var moduleID:Int? = null
    var moduleName:String? = null
    var type: Int? = null

    /**
     * moduleName plays no part here. With address 5, type 2 gives the keypad format with "5"; any
     * other type gives the receiver text, a space, then "5"; a null address prints as "null".
     */
    fun getName(context: Context): String {
        if (name != null) return name!!
        name = if (type == TYPE_KEY_PAD) {
            context.getString(StringResourceIds.axiom_keypad_format, address.toString())
        } else {
            "${context.getString(StringResourceIds.axiom_WirelessRecv)} $address"
        }
        return name!!
    }

    /**
     * Non-null only for type 1 entries.
     */
    val wirelessReceiverAddress: Int? get() {
        return if (type != TYPE_WIRELESS_RECV) null else address
    }

    val keypadAddress: Int? get() {
        return if (type != TYPE_KEY_PAD) null else address
    }

    companion object {
        private val serialVersionUID = 232586634250740873L

        const val TYPE_WIRELESS_RECV = 1
        const val TYPE_KEY_PAD = 2
    }
}
