/*
 * Sets up the play page's title component. It has the fixed TITLE key, the UNITY display type, and
 * constant true answers for restore, config-change, resume and visibility. Portrait always
 * attaches a VisTitlePortraitFragment, and landscape attaches one only when
 * Constant.showLandscapeTitle is set. The Context-taking factories return null, so no
 * ComponentPlayView is built.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.vis.component.title.page.VisTitlePortraitFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.routertemp.api.constant.Constant

open class TitleComponent(fragment: PlayFragment) : PlayPageController(fragment) {

    /**
     * All four flags are constant true, and each is returned by an override whose name need not
     * match the field's.
     */
    private val showOnLandscape: Boolean = true
    private val showOnPortrait: Boolean = true
    private val key = ComponentKey.TITLE
    private val fullscreenSupported: Boolean = true
    private val playbackSupported: Boolean = true
    private val displayType = DisplayType.UNITY


    override fun getComponentKey(): ComponentKey {
        return key
    }

    override fun keepOnConfigChange(): Boolean {
        return playbackSupported
    }

    override fun getDisplayType(): DisplayType {
        return displayType
    }

    public override fun createController(
        playController: PlayController,
        isFullScreen: Boolean
    ): PlayController3 {
        // isFullScreen is not read, so full-screen and normal modes get the same TitleController
        // wrapping the given play controller.
        return TitleController(playController)
    }

    override fun shouldRestore(): Boolean {
        return fullscreenSupported
    }

    override fun createLandscapeComponent(context: Context): ComponentPlayView? {
        return null
    }

    /**
     * Landscape reuses the portrait fragment type when the global flag is on and shows no title
     * component otherwise.
     */
    override fun createLandscapeComponent(): ComponentAttachable? {
        if (Constant.showLandscapeTitle) {
            return VisTitlePortraitFragment()
        }
        return null
    }

    override fun createPortraitComponent(): ComponentAttachable {
        return VisTitlePortraitFragment()
    }

    override fun createPortraitComponent(context: Context): ComponentPlayView? {
        return null
    }

    override fun shouldShowOnResume(): Boolean {
        return showOnLandscape
    }

    override fun isFullyVisible(): Boolean {
        return showOnPortrait
    }

}
