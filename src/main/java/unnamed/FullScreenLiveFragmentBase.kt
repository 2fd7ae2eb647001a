package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.mainlivefullscreen.page.FullScreenLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * A component of the full-screen live page that lays its provider's view over the window in
 * either orientation: the window's channel name, as the live page's [ChannelNamePlayComponent] does.
 */
abstract class FullScreenLiveFragmentBase(fragment: FullScreenLivePlayFragment) : PlayComponent(fragment) {

    abstract fun getComponentProvider(): FullScreenComponentProvider

    override fun getComponentKey(): ComponentKey = ComponentKey.CHANNEL_NAME

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 = ComponentController(playController)

    override fun createPortraitComponent(context: Context): ComponentPlayView = getComponentProvider().getView(context, 0)

    override fun createLandscapeComponent(context: Context): ComponentPlayView = getComponentProvider().getView(context, 0)

    override fun keepOnConfigChange(): Boolean = true

    override fun shouldRestore(): Boolean = true
}

/** The full-screen window's channel name. */
class FullScreenLiveViewProvider(delegate: FullScreenLivePlayDelegate) : FullScreenComponentProvider {
    override fun getView(context: Context, index: Int): ComponentPlayView =
        com.hikvision.hikconnect.liveplay.mainlive.component.channelname.page.ChannelNameView(context)
}
