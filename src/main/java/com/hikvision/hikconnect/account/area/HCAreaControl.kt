package com.hikvision.hikconnect.account.area

import android.app.Activity
import unnamed.AreaControl
import unnamed.CloudDomainProvider

/** This app lets the user choose the area before signing in. */
class HCAreaControl : AreaControl {
    override fun isAreaSelectEnabled() = true

    /**
     * True when the user has yet to choose an area: onChecked then hears that the choice is to be
     * made. False when an area is chosen already and the app may go on.
     */
    fun checkArea(activity: Activity, onChecked: (Boolean) -> Unit): Boolean {
        if (!CloudDomainProvider.isAreaNotSelected()) return false
        onChecked(true)
        return true
    }
}
