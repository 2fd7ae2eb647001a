/*
 * Declares the play component for the active-defense key, which may be shown in multiple places at
 * once. It builds no landscape or portrait view and is neither kept across configuration changes
 * nor restored. Its only working part is the controller: every call to createController returns a
 * new ActiveDefenseController wrapping the given play controller.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

open class ActiveDefenseComponent(fragment: PlayFragment) : PlayComponent(fragment) {
    override fun getComponentKey(): ComponentKey {
        return ComponentKey.ACTIVE_DEFENSE
    }

    override fun getDisplayType(): DisplayType {
        return DisplayType.MULTIPLE
    }

    /**
     * Returning null in both orientations means the component adds no view of its own.
     */
    override fun createLandscapeComponent(context: Context): ComponentPlayView? {
        return null
    }

    override fun createPortraitComponent(context: Context): ComponentPlayView? {
        return null
    }

    /**
     * The device's local flag does not change which controller is built.
     */
    override fun createController(
        playController: PlayController,
        isLocal: Boolean
    ): ComponentController {
        return ActiveDefenseController(playController)
    }

    /**
     * False here and in shouldRestore, so the component is not carried over when the configuration
     * changes or when the page is restored.
     */
    override fun keepOnConfigChange(): Boolean {
        return false
    }

    override fun shouldRestore(): Boolean {
        return false
    }
}
