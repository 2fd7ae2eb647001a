package com.hikvision.hikconnect.playui.base.component.limit

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.limit.view.LimitPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.playview.PlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.playui.common.source.PlaySource
import unnamed.DeviceCameraItem
import unnamed.LivePlayComponent
import unnamed.PlayComponent
import unnamed.PlayController
import unnamed.PlayController3
import unnamed.PlayLimitController

/**
 * The play time limit of the live windows. Each window gets a [PlayLimitController], which tells
 * this component when the window's stream has played as long as the cloud allows ([setCamera]);
 * the window then shows [LimitPlayView], which counts five seconds down and stops the stream
 * unless the user goes on watching ([startPlay]). A window's controller made anew (its window
 * scrolled back into view, the phone turned) takes over the time the one before it counted.
 */
class LimitComponent(fragment: PlayFragment) : LivePlayComponent(fragment) {

    /** The last controller of each source's window, kept when its window let it go. */
    private val releasedControllers = HashMap<PlaySource?, PlayLimitController>()

    init {
        addControllerListener(object : PlayComponent.ControllerListener<PlayController3> {
            override fun onControllerRemoved(controller: PlayController3) {
                releasedControllers[controller.playController.playSource] = controller as PlayLimitController
            }
        })
    }

    override fun getComponentKey(): ComponentKey = ComponentKey.LIMIT

    override fun getDisplayType(): DisplayType = DisplayType.SINGLE_PER_SOURCE

    override fun createPortraitComponent(context: Context): ComponentPlayView = limitView(context)

    override fun createLandscapeComponent(context: Context): ComponentPlayView = limitView(context)

    /**
     * The view counts down from its onStart. Made on a started page, it would hear that start from
     * the page's lifecycle while it is still being built (before its own timer exists), so it is
     * made on the page's context without that lifecycle and started here, as it shows.
     */
    private fun limitView(context: Context) = LimitPlayView(ContextWrapper(context)).apply { onStart() }

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        PlayLimitController(playController).also { limit ->
            releasedControllers.remove(playController.playSource)?.let { limit.inheritFrom(it) }
        }

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false

    override fun setCamera(camera: DeviceCameraItem?) {
        windowOf(camera)?.let { window ->
            if (playViewComponents[window] == null) displayPlayView(window)
        }
    }

    override fun clearCamera(camera: DeviceCameraItem?) {
        windowOf(camera)?.let { hide(it) }
    }

    /** The user goes on watching: the window's limit view goes, and a window that stopped plays again. */
    override fun startPlay(playSource: PlaySource?) {
        val window = controllerMap.keys.firstOrNull { it.playSource == playSource } ?: return
        hide(window)
        window.playController?.let { if (!it.isPlayingOrLoading()) it.startPlay(true) }
    }

    private fun windowOf(camera: DeviceCameraItem?): PlayView? =
        if (camera == null) null else controllerMap.entries.firstOrNull { (it.value as? PlayLimitController)?.camera == camera }?.key

    /** The view's count-down ticks only while it shows. */
    private fun hide(window: PlayView) {
        playViewComponents[window]?.visibility = View.GONE
        hideByPlaySource(window.playSource)
    }
}
