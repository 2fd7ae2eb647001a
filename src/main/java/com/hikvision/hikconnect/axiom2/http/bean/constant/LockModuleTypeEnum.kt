package com.hikvision.hikconnect.axiom2.http.bean.constant

/** The kinds of module a module lock belongs to, by their ISAPI names. */
enum class LockModuleTypeEnum {
    keypad,
    cardReader
}
