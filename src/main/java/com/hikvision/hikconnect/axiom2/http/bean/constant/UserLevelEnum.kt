package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * A cloud user's level on the panel; the panel names it in lower case.
 */
enum class UserLevelEnum {
    Administrator,
    Installer,
    Operator;

    companion object {
        fun getUserLevel(level: String?): UserLevelEnum? = values().firstOrNull { it.name.equals(level, ignoreCase = true) }
    }
}
