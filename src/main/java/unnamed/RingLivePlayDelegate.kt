/*
 * Configures the hang-up button component of the ring live-play fragment. It supplies primary and
 * secondary view holders built from factories with this delegate. It also supplies a
 * RingLiveController wrapping the given player control, the HANGUP_BUTTON key and the UNITY
 * display type.
 */
package unnamed

import android.view.View
import com.hikvision.hikconnect.liveplay.base.component.base.DisplayType
import com.hikvision.hikconnect.liveplay.base.component.base.view.ComponentPlayView
import com.hikvision.hikconnect.liveplay.base.core.LivePlayView
import com.hikvision.hikconnect.liveplay.common.ComponentKey
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayFragment

class RingLivePlayDelegate(
    ringLivePlayFragment: RingLivePlayFragment
) : LivePlayComponent(ringLivePlayFragment), OperateButtonComponent {

    /**
     * Both holders are created once at construction and returned on every call.
     */
    private val primaryViewHolder: AlarmHintView<out View> = PrimaryViewFactory(this)
    private val secondaryViewHolder: AlarmHintView<out View> = SecondaryViewFactory(this)
    private val componentKey = ComponentKey.HANGUP_BUTTON
    private val displayType = DisplayType.UNITY

    override fun getPrimaryViewHolder(): AlarmHintView<out View> = primaryViewHolder

    override fun getSecondaryViewHolder(): AlarmHintView<out View> = secondaryViewHolder

    /**
     * The flag is ignored.
     */
    override fun createComponentController(livePlayController: PlayerControl, flag: Boolean): BaseLiveComponent {
        return RingLiveController(livePlayController)
    }

    override fun getComponentKey(): ComponentKey = componentKey

    /**
     * Reports the component as disabled, and createPlayView supplies no play view.
     */
    override fun isEnabled(): Boolean = false

    override fun createPlayView(livePlayView: LivePlayView): ComponentPlayView? = null

    override fun getDisplayType(): DisplayType = displayType
}
