/*
 * Registers a live-play component under the alarm key with the multiple display type. It is backed
 * by a LiveAlarmButtonComponent state holder that gets this component as its host. It supplies no
 * component view and reports itself as unsupported. The player it builds depends on the flag given
 * to createPlayer.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.common.ComponentKey

/**
 * 报警组件
 */
class ComponentAlarmController(fragment: Fragment) : LivePlayComponent(fragment), ComponentHost {

    private val key = ComponentKey.ALARM
    private val displayType = DisplayType.MULTIPLE
    private val controller = LiveAlarmButtonComponent(this)
    override fun getController(): ComponentStateHolder {
        return controller
    }

    override fun createPlayer(livePlayController: PlayerControl, z: Boolean): BaseLiveComponent {
        // A true flag builds an AlarmOutputPresenter and a false one an AlarmOutputLoader, both
        // wrapping the same player control.
        return if (z) {
            AlarmOutputPresenter(livePlayController)
        } else {
            AlarmOutputLoader(livePlayController)
        }
    }

    override fun createComponentView(livePlayView: LivePlayView): ComponentPlayView? = null

    override fun getComponentKey(): ComponentKey {
        return key
    }

    override fun getDisplayType(): DisplayType {
        return displayType
    }

    override fun isSupported(): Boolean = false
}
