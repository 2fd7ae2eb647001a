/*
 * Declares the speed component. It reports the SPEED key and MULTIPLE display type, uses a new
 * SpeedFragment for both portrait and landscape, and builds a SpeedController from the play
 * controller. It opts out of restore, keeping on config change, showing on resume and full
 * visibility, and supplies no play views.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.speed.page.SpeedFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

open class SpeedComponent(fragment: PlayFragment) : PlayPageController(fragment) {
    override val componentKey: ComponentKey
        get() = ComponentKey.SPEED

    override val displayType: DisplayType
        get() = DisplayType.MULTIPLE

    override fun createPortraitComponent(): Attacher {
        return SpeedFragment()
    }

    override fun createLandscapeComponent(): Attacher {
        return SpeedFragment()
    }

    override fun createController(playController: MultichannelChain<*>, z: Boolean): BasePlayComponent {
        // The controller must be a ChannelGroup. Any other MultichannelChain throws
        // IllegalArgumentException with this message, and z is ignored.
        require(playController is ChannelGroup<*>) { "Failed requirement." }
        return SpeedController(playController)
    }

    override fun shouldRestore(): Boolean {
        return false
    }

    override fun keepOnConfigChange(): Boolean {
        return false
    }

    override fun shouldShowOnResume(): Boolean {
        return false
    }

    override fun isFullyVisible(): Boolean {
        return false
    }

    override fun createPortraitPlayView(playView: Context): ComponentPlayView? {
        return null
    }

    override fun createLandscapePlayView(playView: Context): ComponentPlayView? {
        return null
    }
}
