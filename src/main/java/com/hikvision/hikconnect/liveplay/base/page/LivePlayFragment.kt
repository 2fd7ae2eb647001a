package com.hikvision.hikconnect.liveplay.base.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.hikvision.hikconnect.playui.base.page.ComponentManager
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.page.PlayLayout
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.PlayStatus
import com.hikvision.hikconnect.playui.common.source.LivePlaySource
import unnamed.DeviceCameraInfo
import unnamed.DeviceCameraItem
import unnamed.LivePlayDragListener
import unnamed.PlaySourceAdapter
import unnamed.R

/**
 * Base of the older live pages (ring, call, full screen): a play page whose content view holds
 * its play windows under the id play_layout (a [PlayLayout]) and whose channels are given as
 * [DeviceCameraInfo]s.
 */
abstract class LivePlayFragment : PlayFragment() {

    var currentWindowMode: WindowMode = WindowMode.ONE
        private set

    /** Whether the window mode may be changed; a page with one fixed window turns it off. */
    var isWindowSwitchEnabled = true
        private set

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return onCreateContentView(inflater, container ?: FrameLayout(inflater.context), savedInstanceState)
    }

    override fun getPlayLayout(): PlayLayout? = view?.findViewById(R.id.play_layout)

    fun getWindowContainer(): PlayLayout = requireView().findViewById(R.id.play_layout)

    open fun getWindowMode(): WindowMode = currentWindowMode

    /** The windows' new mode, unless the page keeps its windows as they are. */
    open fun onWindowModeChanged(value: WindowMode) {
        if (!isWindowSwitchEnabled) return
        currentWindowMode = value
        (getLayoutManager() as? WindowModeLayoutManager)?.setWindowMode(value)
        componentManager?.dispatchWindowMode(value)
    }

    fun setWindowSwitchEnabled(enabled: Boolean) {
        isWindowSwitchEnabled = enabled
    }

    /** How far the windows stand below the top of the page. */
    open fun getContentTopOffset(): Int = getWindowContainer().paddingTop

    /** Places the windows in the page by the given gravity. */
    open fun applyTopInset(insetTop: Int) {
        setLayoutGravity(insetTop)
    }

    fun initComponentManager(manager: ComponentManager) {
        bindComponentManager(manager)
        // The older core finds the components' layer under its own id: a dragged window hides it.
        manager.componentLayout.id = R.id.live_play_component_layout
        getPlayLayout()?.setOnDragListener(LivePlayDragListener(this))
    }

    fun initWindowLayout(layoutManager: WindowModeLayoutManager, adapter: PlaySourceAdapter) {
        layoutManager.setWindowMode(currentWindowMode)
        bindAdapter(layoutManager, adapter)
    }

    /** One live window for each channel, in order. */
    open fun setCameraInfoList(cameraInfoList: List<DeviceCameraInfo>) {
        setPlaySources(cameraInfoList.map { info ->
            LivePlaySource().also { it.playInfo = DeviceCameraItem(info.deviceInfo, info.cameraInfo) }
        })
    }

    /**
     * Starts every window that is stopped; with [retryFailed] also those whose last play failed.
     */
    fun startAllPlay(retryFailed: Boolean) {
        val layout = getPlayLayout() ?: return
        for (i in 0 until layout.childCount) {
            val controller = (layout.getChildAt(i) as? PlayView)?.playController ?: continue
            val status = controller.playStatus
            if (status == PlayStatus.STOP || retryFailed && status == PlayStatus.FAILURE) {
                controller.startPlay(false)
            }
        }
    }

    fun stopAllPlay() {
        stopAllPlayers()
    }

    /** One window plays its sound; several play muted. */
    fun setSingleWindowMode(single: Boolean) {
        val layout = getPlayLayout() ?: return
        for (i in 0 until layout.childCount) {
            (layout.getChildAt(i) as? PlayView)?.playController?.setAudioEnabled(single)
        }
    }
}
