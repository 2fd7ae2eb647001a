package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.zoom.playview.ZoomPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The digital zoom of a full-screen page (ZOOM): each window gets a [PlayerZoomController] and a
 * zoom view, laid over the picture from the start, which a pinch enlarges and a drag moves. The
 * portrait view is [createPlayView], the landscape one [createAlternatePlayView].
 */
open class FullScreenPlayViewFactory(fragment: PlayFragment) : PlayComponent(fragment) {

    init {
        applySource(null)
    }

    override fun getComponentKey(): ComponentKey = ComponentKey.ZOOM

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        PlayerZoomController(playController)

    open fun createPlayView(playView: Context): ComponentPlayView = ZoomPlayView(playView)

    open fun createAlternatePlayView(playView: Context): ComponentPlayView = ZoomPlayView(playView)

    override fun createPortraitComponent(context: Context): ComponentPlayView? = createPlayView(context)

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = createAlternatePlayView(context)

    override fun keepOnConfigChange(): Boolean = true

    override fun shouldRestore(): Boolean = false
}
