/*
 * Serializable entry for one wireless receiver or keypad; type picks the kind, and each
 * kind-specific address getter returns null for the other kind. getName builds a display name once
 * and caches it.
 */
package com.hikvision.hikconnect.axiom2.setting.system.model

import android.content.Context
import java.io.Serializable
import unnamed.StringResourceIds

class WirelessRecvInfo : Serializable {
    var address: Int? = null
    var checked: Boolean? = null
    var name: String? = null
    var type: Int? = null

    /**
     * A set name wins. Otherwise, with address 3, type 2 yields the keypad format filled with "3",
     * and any other type, null included, yields the receiver text, a space, then "3".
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

    val wirelessReceiverAddress: Int? get() {
        return if (type != TYPE_WIRELESS_RECV) null else address
    }

    val keypadAddress: Int? get() {
        return if (type != TYPE_KEY_PAD) null else address
    }

    companion object {
        /**
         * Fixes the serialized form's version so serialized instances stay readable while the
         * class changes.
         */
        private val serialVersionUID = 232586634250740873L

        const val TYPE_WIRELESS_RECV = 1
        const val TYPE_KEY_PAD = 2
    }
}
