package com.hikvision.hikconnect.axiom2.setting.model

import unnamed.R

/**
 * How the panel's mail to its SMTP server is encrypted: its key and the text shown for it.
 */
enum class EncryptedTypeEnum(val key: String, val resId: Int) {
    UNENCRYPTED("none", R.string.ax2_encryption_none),
    SSL("SSL", R.string.ax2_encryption_ssl),
    TLS("TLS", R.string.ax2_encryption_tls);

    companion object {
        @JvmStatic
        fun fromValue(key: String?) = values().firstOrNull { it.key == key }

        /** The encryption a choice of the event e-mail page names (by its key). */
        @JvmStatic
        fun fromName(name: String?) = fromValue(name)
    }
}
