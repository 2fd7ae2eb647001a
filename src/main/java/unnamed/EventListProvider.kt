package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

open class EventListProvider(
    fragment: PlayFragment
) : PlayFragmentBase(fragment), PanelProvider {
    override fun getComponentKey(): ComponentKey = ComponentKey.AUDIO_ALARM

    /** Each window's audio alarm, under the name its button casts it to. */
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        WhiteLightAlarmController(playController)

    /**
     * Supplies an AudioAlarmComponent, which EventListComponent.rebuildComponents collects from
     * PanelProvider children.
     */
    override fun createComponentFactory(): DeviceConfig {
        return AudioAlarmComponent(this)
    }
}
