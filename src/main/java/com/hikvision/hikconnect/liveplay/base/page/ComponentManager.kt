package com.hikvision.hikconnect.liveplay.base.page

import com.hikvision.hikconnect.playui.base.page.LivePlayComponentManager
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.source.PlaySource
import unnamed.CameraState

/**
 * The component manager of the older live pages: the play UI's live manager, whose selected play
 * source is the selected window, so that the page's window selection reaches [setSelectedWindow].
 */
abstract class ComponentManager(fragment: PlayFragment) : LivePlayComponentManager(fragment) {

    val currentWindow: CameraState? get() = currentPlaySource

    open fun getSelectedWindow(): CameraState? = currentPlaySource

    open fun setSelectedWindow(cameraState: CameraState?) {
        currentPlaySource = cameraState
    }

    final override fun getPlaySource(): PlaySource? = getSelectedWindow()

    final override fun setPlaySource(playSource: PlaySource?) = setSelectedWindow(playSource)

    /** The page is shown again: its components bring their state up to date. */
    open fun onRefresh() {
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }
}
