package com.hikvision.hikconnect.axiom2.http.bean.constant

import unnamed.R

/**
 * A cloud user's level on the panel; the panel names it in lower case.
 */
enum class UserLevelEnum(val resId: Int) {
    Administrator(R.string.ax2_user_level_admin),
    Installer(R.string.installer),
    Operator(R.string.ax2_user_level_operator);

    companion object {
        fun getUserLevel(level: String?): UserLevelEnum? = values().firstOrNull { it.name.equals(level, ignoreCase = true) }
    }
}
