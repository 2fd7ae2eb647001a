package com.hikvision.hikconnect.axiom2.http.bean.constant

/** A module lock's status, by its ISAPI name. */
enum class LockStatusEnum {
    lock,
    unlock
}
