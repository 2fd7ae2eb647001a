package com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant

/**
 * How an external device is attached to a panel.
 */
enum class ExtDeviceLinkType {
    wired,
    wireless
}
