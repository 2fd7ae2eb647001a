/*
 * Smart-lock component for the live-play page. It is registered under the LOCK key, uses the
 * MULTIPLE display type, is not always visible and provides no play view of its own.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.common.ComponentKey

/**
 * 智能锁开关锁组件
 */
open class LockComponent(fragment: Fragment) : LivePlayComponent(fragment) {
    override val componentKey: ComponentKey
        get() = ComponentKey.LOCK

    override fun getDisplayType(): DisplayType {
        return DisplayType.MULTIPLE
    }

    override fun isAlwaysVisible(): Boolean {
        return false
    }

    override fun createPlayView(livePlayView: LivePlayView): ComponentPlayView? {
        return null
    }

    /**
     * forScreenshots does not change the result: a plain LivePlayComponentBase wraps the
     * controller either way.
     */
    override fun createComponent(livePlayController: PlayerControl, forScreenshots: Boolean): BaseLiveComponent {
        return LivePlayComponentBase(livePlayController)
    }
}
