/*
 * A play fragment component whose presenter is an ActiveDefensePlugin built with this component.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

internal class PlayFragmentComponent(fragment: PlayFragment) : ActiveDefenseComponent(fragment), PanelProvider {
    public override fun createPresenter(): DeviceConfig{
        return ActiveDefensePlugin(this)
    }

}
