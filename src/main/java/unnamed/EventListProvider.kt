package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class EventListProvider(
    fragment: PlayFragment
) : PlayFragmentBase(fragment), PanelProvider {
    /**
     * Supplies an AudioAlarmComponent, which EventListComponent.rebuildComponents collects from
     * PanelProvider children.
     */
    override fun createComponentFactory(): DeviceConfig {
        return AudioAlarmComponent(this)
    }
}
