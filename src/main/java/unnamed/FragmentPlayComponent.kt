/*
 * Returns a new PlayMenuPanel bound to this component whenever a model or play menu is requested.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class FragmentPlayComponent(fragment: PlayFragment) : BaseFragmentComponent(fragment), ModelProvider, PanelProvider {
    override fun getModel(): FixedButton = PlayMenuPanel(this)

    override fun createPlayMenu(): DeviceConfig = PlayMenuPanel(this)
}
