package com.hikvision.hikconnect.account.area

import unnamed.AreaControl

/** This app lets the user choose the area before signing in. */
class HCAreaControl : AreaControl {
    override fun isAreaSelectEnabled() = true
}
