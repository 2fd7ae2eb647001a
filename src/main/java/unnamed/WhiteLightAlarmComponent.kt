/*
 * Registers the white-light alarm as a play-page component with no view of its own. Every
 * landscape and portrait factory returns null, and all restore, resume, visibility and
 * config-change flags are false. Its behaviour comes only from the presenter it creates for each
 * play controller, and its display type is MULTIPLE.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

open class WhiteLightAlarmComponent(fragment: PlayFragment) : PlayPageController(fragment) {
    override fun getComponentKey() = ComponentKey.WHITE_LIGHT_ALARM
    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    /**
     * Always builds a new presenter around the given controller, whatever isLocal says.
     */
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 {
        return WhiteLightAlarmPresenter(playController)
    }

    /**
     * Null in both orientations means no view is attached for this component.
     */
    override fun createLandscapeComponent(): ComponentAttachable? {
        return null
    }

    override fun createLandscapeComponent(playView: Context): ComponentPlayView? {
        return null
    }

    override fun createPortraitComponent(): ComponentAttachable? {
        return null
    }

    override fun createPortraitComponent(playView: Context): ComponentPlayView? {
        return null
    }

    /**
     * This flag and the three below all return false.
     */
    override fun shouldRestore(): Boolean {
        return false
    }

    override fun shouldShowOnResume(): Boolean {
        return false
    }

    override fun isFullyVisible(): Boolean {
        return false
    }

    override fun keepOnConfigChange(): Boolean {
        return false
    }
}
