package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.custombar.page.CustomButtonsBarLandscapeFragment
import com.hikvision.hikconnect.play.mainplay.component.custombar.page.CustomButtonsBarPortraitFragment
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.custombar.page.BaseCustomButtonsBarFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The custom button bar under the live or playback windows: it gathers the button of every
 * component that supplies one ([PanelProvider]) and hands them to its page: in portrait the user's
 * shortcuts in a row and the rest under "more", in landscape the shortcuts in a column beside the
 * windows and the rest in a grid under them.
 */
class CustomButtonsBarController(fragment: PlayFragment) : BaseButtonComponent<DeviceConfig>(fragment) {

    private var callback: ButtonBarListener<DeviceConfig>? = null

    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3 =
        ButtonBarState(playController)

    override fun getComponentKey(): ComponentKey = ComponentKey.CUSTOM_BUTTON_BAR

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeFragment(): ComponentAttachable? = showButtons(CustomButtonsBarLandscapeFragment())

    override fun createFragment(): ComponentAttachable? = showButtons(CustomButtonsBarPortraitFragment())

    /** Hands the buttons to the page of the orientation the play page turns to. */
    private fun showButtons(fragment: BaseCustomButtonsBarFragment): ComponentAttachable {
        fragment.setSupport(this)
        callback = fragment
        for (button in buttons) {
            button.attach(fragment)
        }
        return fragment
    }

    override fun rebuildButtons() {
        buttons.clear()
        for (component in components) {
            if (component !is PanelProvider) continue
            val button = component.createComponentFactory() ?: continue
            buttons.add(button)
            button.attach(getCallback())
        }
    }

    override fun getCallback(): ButtonBarListener<DeviceConfig> = callback ?: object : ButtonBarListener<DeviceConfig> {}
}
