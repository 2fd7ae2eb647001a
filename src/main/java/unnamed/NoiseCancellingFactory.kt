/*
 * Supplies the noise-cancelling UI for a play fragment: createPanel returns a
 * NoiseCancellingComponent bound to this instance, and createLandscapeComponent returns a new
 * NoiseCancellingLandscapeFragment on each call.
 */
package unnamed

import com.hikvision.hikconnect.play.mainplay.component.noisecancelling.page.NoiseCancellingLandscapeFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment

class NoiseCancellingFactory(fragment: PlayFragment) : NoiseCancellingComponent2(fragment),
    PanelProvider {
    override fun createPanel(): DeviceConfig {
        return NoiseCancellingComponent(this)
    }

    override fun createLandscapeComponent(): ComponentAttachable {
        return NoiseCancellingLandscapeFragment()
    }
}
