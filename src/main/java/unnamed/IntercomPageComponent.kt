/*
 * A talk page controller whose portrait and landscape UIs come from two abstract fragment
 * factories that subclasses supply. It registers under the INTERCOM key with the MULTIPLE display
 * type. It returns false from each resume, visibility, configuration-change and restore hook, and
 * null for both component play views.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The talk page of the live view: each window gets a [CameraController] that talks through its
 * player, and the page (one a orientation) shows while talk runs.
 */
abstract class IntercomPageComponent(fragment: PlayFragment) : PlayPageController(fragment) {

    /**
     * Subclasses supply the portrait page; createPortraitUi returns this same object as the
     * PlayPageUi.
     */
    abstract fun createPortraitFragment(): ComponentAttachable

    abstract fun createLandscapeFragment(): ComponentAttachable

    override fun createPortraitUi(): PlayPageUi? = createPortraitFragment()

    override fun createLandscapeUi(): PlayPageUi? = createLandscapeFragment()

    override fun getComponentKey(): ComponentKey = ComponentKey.INTERCOM

    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    /**
     * isLocal is ignored, so every window gets a CameraController wrapping its own player.
     */
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        CameraController(playController)

    override fun shouldShowOnResume(): Boolean = false

    override fun isFullyVisible(): Boolean = false

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
}
