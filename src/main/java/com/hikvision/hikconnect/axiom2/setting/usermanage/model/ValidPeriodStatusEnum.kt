package com.hikvision.hikconnect.axiom2.setting.usermanage.model

/** Where a temporary user stands against its validity, as the panel reports it. */
enum class ValidPeriodStatusEnum(val status: String) {
    notreached("notReached"),
    available("available"),
    expired("expired"),
}
