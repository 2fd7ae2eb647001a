package com.hikvision.hikconnect.devicesetting.wifitopo.view

import android.os.SystemClock
import android.view.View

/** A click listener that lets one click through in each half second: [onSingleClick] hears it. */
open class SingleClickListener : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            onSingleClick(v)
        }
    }

    open fun onSingleClick(v: View) {}
}
