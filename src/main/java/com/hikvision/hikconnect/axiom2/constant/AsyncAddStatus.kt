package com.hikvision.hikconnect.axiom2.constant

/**
 * Where a long job on the panel stands (adding a device, a USSD query, an upgrade, a test).
 */
enum class AsyncAddStatus {
    processing, success, failed
}
