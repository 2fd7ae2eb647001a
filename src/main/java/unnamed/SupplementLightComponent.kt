/*
 * Registers the supplement light V2 panel on the play page. Both orientations show a new
 * SupplementLightSetFragment, and no play-view component is built. The controller wraps the given
 * play controller in a SupplementLightController, and one presenter instance serves the whole
 * component.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.page.SupplementLightSetFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

open class SupplementLightComponent(fragment: PlayFragment) :
    PlayPageController(fragment), PlayPresenterOwner {

    override fun getComponentKey(): ComponentKey = ComponentKey.SUPPLEMENT_LIGHT_V2
    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    override fun getController(): PlayPresenter {
        return presenter
    }

    /**
     * The initializer runs at construction even though it follows getController, so every
     * getController call returns this same instance.
     */
    private val presenter = SupplementLightPlayPresenter(this)

    override fun createPortraitComponent(): ComponentAttachable {
        return SupplementLightSetFragment()
    }

    override fun createLandscapeComponent(): ComponentAttachable {
        return SupplementLightSetFragment()
    }

    /**
     * Returning null from both play-view overloads means this component adds nothing to the play
     * view itself.
     */
    override fun createPortraitComponent(playView: Context): ComponentPlayView? {
        return null
    }

    override fun createLandscapeComponent(playView: Context): ComponentPlayView? {
        return null
    }

    override fun createController(
        livePlayController: PlayController,
        isLocal: Boolean
    ): PlayComponentController {
        // isLocal is ignored, so one controller type serves every device.
        return SupplementLightController(livePlayController)
    }

    /**
     * All four flags return false, so the panel is not kept across configuration changes, not
     * shown again on resume, not reported as fully visible and not restored.
     */
    override fun keepOnConfigChange(): Boolean {
        return false
    }

    override fun shouldShowOnResume(): Boolean {
        return false
    }

    override fun isFullyVisible(): Boolean {
        return false
    }

    override fun shouldRestore(): Boolean {
        return false
    }

}
