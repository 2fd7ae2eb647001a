package com.hikvision.hikconnect.axiom2.setting.usermanage.model

import unnamed.R

/**
 * The kinds of user the add-user page creates on the panel: a local (keypad) user, a single-key
 * user, or a local user valid for a while only; the name shown and what the kind means.
 */
enum class CloudUserTypeEnum(val nameId: Int, val detailId: Int) {
    local(R.string.ax2_localuser, R.string.ax2_localuser_detail),
    single(R.string.ax2_single_user, R.string.ax2_single_user_detail),
    temporary(R.string.ax2_temporary_user, R.string.ax2_temporary_user_detail)
}
