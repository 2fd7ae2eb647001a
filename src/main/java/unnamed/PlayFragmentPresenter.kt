/*
 * Open play fragment base that also acts as a PanelProvider and supplies its device configuration
 * as a PlayFragmentPresenterImpl bound to itself.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

open class PlayFragmentPresenter(fragment: PlayFragment) : PlayFragmentBase(fragment), PanelProvider {

    override fun createDeviceConfig(): DeviceConfig {
        return PlayFragmentPresenterImpl(this)
    }
}
