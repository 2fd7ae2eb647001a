package com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant

/**
 * The state of an output (relay, siren): on, off, or not linked to anything.
 */
enum class OutputStatus {
    on,
    off,
    notRelated
}
