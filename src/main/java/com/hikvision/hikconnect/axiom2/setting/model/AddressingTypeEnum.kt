package com.hikvision.hikconnect.axiom2.setting.model

/**
 * How the panel's wired interface gets its address, under the panel's own key.
 */
enum class AddressingTypeEnum(val key: String) {
    dynamic("dynamic"),
    static("static")
}
