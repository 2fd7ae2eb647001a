/*
 * Base dialog for choosing a window split, giving a lazily resolved window mode provider and a
 * playback check.
 */
package com.hikvision.hikconnect.playui.base.component.windowmode.page

import com.hikvision.hikconnect.playui.base.component.base.page.ComponentDialog
import unnamed.WindowModeProvider

/**
 * 窗口分割方式 fragment
 */
abstract class WindowModeSelectFragment : ComponentDialog() {

    /**
     * Resolved once on first use; a failed cast is cached as null.
     */
    private val presenterLazy = lazy {
        getPlayFragment() as? WindowModeProvider
    }

    val presenter by presenterLazy

    fun isPlaybackMode() = component?.getPlayMode()?.isPlayback() == true
}
