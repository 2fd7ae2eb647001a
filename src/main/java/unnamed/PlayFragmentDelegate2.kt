/*
 * Gives a PlayFragment a PlayFragmentController, created with this delegate, as its component
 * controller.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayFragmentDelegate2(fragment: PlayFragment) : 
    PlayFragmentBase(fragment), 
    PanelProvider {

    override fun createComponentController(): DeviceConfig {
        return PlayFragmentController(this)
    }
}
