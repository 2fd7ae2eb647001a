/*
 * Describes the event-playback cover component to the play fragment. It supplies its key and a
 * unified display type, and builds a plain controller over the play controller. It asks to be
 * restored and kept across configuration changes, and it uses the same cover view in both
 * orientations.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.eventcover.MainEventCoverView
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class EventCoverComponentFactory(fragment: PlayFragment) :
    PlayComponent(fragment) {
    override fun getComponentKey(): ComponentKey {
        return ComponentKey.EVENT_PLAYBACK_COVER
    }

    override fun getDisplayType(): DisplayType {
        return DisplayType.UNITY
    }

    override fun createController(
        playController: PlayController,
        isLocal: Boolean
    ): ComponentController {
        // isLocal is ignored; a plain controller always wraps playController.
        return ComponentController(playController)
    }

    /**
     * Returning true asks for the component to be restored rather than dropped.
     */
    override fun shouldRestore(): Boolean {
        return true
    }

    /**
     * Returning true keeps the component instead of rebuilding it when the configuration changes.
     */
    override fun keepOnConfigChange(): Boolean {
        return true
    }

    /**
     * Landscape and portrait both get a new MainEventCoverView, so the cover looks the same in
     * either orientation.
     */
    override fun createLandscapeComponent(context: Context): ComponentPlayView {
        return MainEventCoverView(context)
    }

    override fun createPortraitComponent(context: Context): ComponentPlayView {
        return MainEventCoverView(context)
    }
}
