package com.hikvision.hikconnect.axiom2.http.bean.constant

/** A zone's or output's link state as the panel names it; notRelated: not set up (left out of the area page's zones). */
enum class OutputStatus {
    on,
    off,
    notRelated
}
