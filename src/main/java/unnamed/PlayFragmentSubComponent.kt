/*
 * Supplies one presenter, created at construction, and a new FixedButtonImpl model bound to this
 * component on every getModel call.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayFragmentSubComponent(fragment: PlayFragment) : ToolbarComponent(fragment),
    PanelProvider,
    ModelProvider {

    @JvmField
    val presenter = PlaySubPresenter(this)

    override fun getPresenter(): DeviceConfig = presenter

    override fun getModel(): FixedButton {
        return FixedButtonImpl(this)
    }
}
