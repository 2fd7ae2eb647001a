/*
 * Puts the door station's message list on the live page as a page-level component: the page gets a
 * fragment for portrait, while no player controller and no views over the window are made.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.vis.component.message.page.VisMessageListFragment
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.ComponentKey

/** The door station's messages under its window in portrait (VisMessageListFragment); nothing on the window itself. */
class VisMessageComponent(fragment: VisLivePlayFragment) : PlayPageController(fragment) {

    override fun getComponentKey(): ComponentKey = ComponentKey.VIS_MESSAGE

    override fun getDisplayType(): DisplayType = DisplayType.UNITY

    override fun createPortraitComponent(): ComponentAttachable = VisMessageListFragment()

    /**
     * With no controller tied to the player, this component hears none of the window's play
     * events.
     */
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3? = null

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    override fun shouldShowOnResume(): Boolean = true

    override fun isFullyVisible(): Boolean = true

    /**
     * The list is neither restored nor kept across a configuration change.
     */
    override fun shouldRestore(): Boolean = false

    override fun keepOnConfigChange(): Boolean = false
}
