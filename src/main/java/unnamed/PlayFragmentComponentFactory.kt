package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The capture component of a page whose captures show on the window itself: its controller takes
 * the window's picture, and its play view shows the picture saved on that window. Its pages name
 * each step in one of two ways; each name falls back to the other.
 */
abstract class PlayFragmentComponentFactory(fragment: PlayFragment) : PlayPageController(fragment) {

    /** A page of its own it has not: its views show on the windows, as a capture is saved (PlaybackFileHandler). */
    override fun shouldShowOnResume(): Boolean = false

    override fun isFullyVisible(): Boolean = true

    override fun getComponentKey(): ComponentKey = ComponentKey.CAPTURE

    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3? =
        createComponentController(playController, isLocal)

    open fun createComponentController(playController: PlayController, isLocal: Boolean): PlayController3? =
        createPlayController(playController, isLocal)

    open fun createPlayController(playController: PlayController, isLocal: Boolean): PlayController3? =
        PictureCaptureHandler(playController)

    abstract fun createPlayView(context: Context): ComponentPlayView?

    /** The view of the landscape windows. */
    open fun createSecondaryPlayView(context: Context): ComponentPlayView? = createPreviewPlayView(context)

    open fun createPreviewPlayView(context: Context): ComponentPlayView? = createPlayView(context)

    override fun createPortraitComponent(context: Context): ComponentPlayView? = createPlayView(context)

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = createSecondaryPlayView(context)

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false
}
