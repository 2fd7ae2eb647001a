package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * The flip of the live view: a pan/tilt camera that can turn its picture over gets the flip button
 * on the custom button bar, which sends the flip to the device.
 */
class LiveMenuComponent(fragment: PlayFragment) : MirrorPlayComponent(fragment), PanelProvider {
    override fun createConfig(): DeviceConfig = MirrorComponent(this)
}
