/*
 * Supplies the play page's fixed button bar as a portrait fragment only, returning null for each
 * landscape or portrait view and for the landscape fragment. Buttons are the non-null models of
 * components that are ModelProviders. The fragment becomes the button listener when createFragment
 * runs. Before that, getCallback hands out an EmptyComponentCallback that ignores every call, so
 * buttons built earlier point at a no-op until createFragment reattaches them.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.play.mainplay.component.fixedbuttonbar.page.FixedButtonsBarPortraitFragment
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.component.fixedbuttonbar.page.BaseFixedButtonsBarFragment
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

class FixedButtonBarComponent(fragment: PlayFragment) : BaseButtonComponent<FixedButton>(fragment) {

    private var callback: ButtonBarListener<FixedButton>? = null
    private val componentKey = ComponentKey.FIXED_BUTTON_BAR

    override fun createController(controller: PlayController, isLocal: Boolean): BaseComponentController {
        return FixedBarConfig(controller)
    }

    override fun getComponentKey(): ComponentKey {
        return componentKey
    }

    override fun createLandscapeComponent(context: Context): ComponentPlayView? {
        return null
    }

    override fun createLandscapeFragment(): ComponentAttachable? {
        return null
    }

    override fun createPortraitComponent(context: Context): ComponentPlayView? {
        return null
    }

    /**
     * Attaches every existing button to the new fragment. Calling rebuildButtons before
     * createFragment therefore still ends with all buttons wired to the fragment.
     */
    override fun createFragment(): ComponentAttachable? {
        val fragment: BaseFixedButtonsBarFragment = FixedButtonsBarPortraitFragment()
        fragment.setSupport(this)
        callback = fragment
        for (button in buttons) {
            button.attach(callback!!)
        }
        return fragment
    }

    override fun rebuildButtons() {
        // Cleared first so repeated rebuilds do not add the same model twice.
        buttons.clear()
        for (component in components) {
            if (component !is ModelProvider) continue
            val model = component.getModel()
            if (model != null) {
                buttons.add(model)
                model.attach(getCallback())
            }
        }
    }

    override fun getCallback(): ButtonBarListener<FixedButton> {
        return callback ?: EmptyComponentCallback()
    }

    /**
     * Placeholder listener used while no fragment exists. Each method does nothing.
     */
    class EmptyComponentCallback : ButtonBarListener<FixedButton> {
        override fun onRefreshRequested() {}
        override fun setSupport(support: ButtonBarSupport<FixedButton>) {}
        override fun onClear() {}
    }
}
