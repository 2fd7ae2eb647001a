/*
 * Declares a live-play component under the FIX_RATIO key with the MULTIPLE display type, but
 * reports itself as unavailable. It builds an IntercomComponent around the controller whatever the
 * flag is, and it creates no play view.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.common.ComponentKey

/**
 * 固定比例组件工厂
 */
open class FixRatioComponentFactory(fragment: Fragment) : LivePlayComponent(fragment) {

    /**
     * Always false in this class; subclasses may override it, since the class is open.
     */
    override val isAvailable: Boolean
        get() = false

    override fun createComponent(livePlayController: PlayerControl, flag: Boolean): BaseLiveComponent? {
        return IntercomComponent(livePlayController)
    }

    override fun createPlayView(livePlayView: LivePlayView): ComponentPlayView? {
        return null
    }

    override val componentKey: ComponentKey
        get() = ComponentKey.FIX_RATIO

    override fun displayType(): DisplayType {
        return DisplayType.MULTIPLE
    }
}
