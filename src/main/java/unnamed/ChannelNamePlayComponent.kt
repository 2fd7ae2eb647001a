/*
 * Configures the channel-name play component, which shows a ChannelNameView in both orientations
 * and has no attachable UI page. It uses a plain ComponentController whatever isLocal is, with the
 * UNITY display type. Every flag is true, so the component shows on resume, survives configuration
 * changes, counts as fully visible and is restored.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.mainlive.component.channelname.page.ChannelNameView
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class ChannelNamePlayComponent(component: PlayFragment) : LivePlayComponentBase(component) {
    override fun createLandscapeUi(): ComponentAttachable? = null

    override fun createPortraitUi(): ComponentAttachable? = null

    /**
     * A new ChannelNameView is built for the given context on each call.
     */
    override fun createLandscapeComponent(context: Context): ComponentPlayView = ChannelNameView(context)

    override fun createPortraitComponent(context: Context): ComponentPlayView = ChannelNameView(context)

    override fun createController(playController: PlayController, isLocal: Boolean): ComponentController = ComponentController(playController)

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun shouldShowOnResume(): Boolean = true

    override fun getComponentKey(): ComponentKey = ComponentKey.CHANNEL_NAME

    override fun keepOnConfigChange(): Boolean = true

    override fun isFullyVisible(): Boolean = true

    override fun shouldRestore(): Boolean = true
}
