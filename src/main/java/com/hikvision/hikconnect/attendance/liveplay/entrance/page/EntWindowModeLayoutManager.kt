/*
 * Window layout manager for the attendance live page that picks gravity and the starting aspect
 * ratio from Constant.isAllInOne: centred with 0 when set, top-aligned with 0.5625 otherwise.
 */
package com.hikvision.hikconnect.attendance.liveplay.entrance.page

import android.content.Context
import android.view.Gravity

import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.routertemp.api.constant.Constant

class EntWindowModeLayoutManager(context: Context) : WindowModeLayoutManager(context) {

    override fun getGravity(): Int {
        return if (Constant.isAllInOne) Gravity.CENTER else Gravity.TOP
    }

    /**
     * Initial value only; setAspectRatio replaces it and getAspectRatio returns whatever was set
     * last.
     */
    private var aspectRatio = if (Constant.isAllInOne) 0f else 0.5625f

    override fun getAspectRatio(): Float {
        return aspectRatio
    }

    override fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
    }

    // The window count is ignored here
    override fun setWindowCount(count: Int) {

    }
}
