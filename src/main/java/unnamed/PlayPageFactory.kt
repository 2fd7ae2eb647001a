/*
 * An AlarmSirenComponent whose createConfig returns a new SirenCoverComponent built on this
 * instance.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayPageFactory(fragment: PlayFragment) : AlarmSirenComponent(fragment), PanelProvider {
    override fun createConfig(): DeviceConfig {
        return SirenCoverComponent(this)
    }
}
