package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * Where a camera linked to a zone comes from: the panel's own cameras (host) or the app's (app).
 */
enum class RelatorType {
    host, app
}
