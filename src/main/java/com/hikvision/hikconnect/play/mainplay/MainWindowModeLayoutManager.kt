/*
 * Supplies the main page's window-mode layout settings: an item height that starts at 48 and can
 * be overwritten, and a window ratio chosen from a global flag and the current window mode.
 */
package com.hikvision.hikconnect.play.mainplay

import android.content.Context
import com.hikvision.hikconnect.playui.base.page.WindowMode
import com.hikvision.hikconnect.playui.base.page.layoutmanager.WindowModeLayoutManager
import com.hikvision.hikconnect.routertemp.api.constant.Constant

class MainWindowModeLayoutManager(context: Context) : WindowModeLayoutManager(context) {
    private var itemHeight: Int = 48

    override fun getItemHeight(): Int {
        return itemHeight
    }

    override fun setItemHeight(height: Int) {
        itemHeight = height
    }

    /**
     * Example: with freeWindowRatio set the result is 0 even in SIXTEEN mode, because that check
     * comes first; otherwise SIXTEEN gives 0.75 and every other mode gives 0.5625.
     */
    override fun getWindowRatio(): Float {
        return when {
            Constant.freeWindowRatio -> {
                0f
            }
            windowMode === WindowMode.SIXTEEN -> {
                3 / 4f
            }
            else -> {
                9 / 16f
            }
        }
    }


    override fun updateScale(scale: Float) {
        this.scale = scale
    }
}
