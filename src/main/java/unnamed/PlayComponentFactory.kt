/*
 * Supplies a PlayDeviceConfig bound to this more-buttons component as its controller.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayComponentFactory(playFragment: PlayFragment) :
    AbstractMoreButtonsComponent(playFragment) ,
    PanelProvider {

    override fun createController(): DeviceConfig {
        return PlayDeviceConfig(this)
    }

}
