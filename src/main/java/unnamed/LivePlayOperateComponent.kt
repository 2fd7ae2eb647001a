/*
 * Declares the main operate component of the entrance live play page. It has a fixed key and the
 * UNITY display type, returns true for both restore and keep-on-config-change, builds a controller
 * from the given provider, and supplies separate portrait and landscape views.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.attendance.liveplay.entrance.component.main.view.EntMainOperatePhoneLandscapeView
import com.hikvision.hikconnect.attendance.liveplay.entrance.component.main.view.EntMainOperatePortraitView
import com.hikvision.hikconnect.attendance.liveplay.entrance.page.EntLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.ComponentKey

class LivePlayOperateComponent(fragment: EntLivePlayFragment) : PlayComponent(fragment) {

    /**
     * The key is the same for every instance, so all instances of this component share one
     * identity.
     */
    private val componentKey: ComponentKey = ComponentKey.VIS_OPERATE_MAIN

    /**
     * Both flags are getters that always return true, so no instance can opt out of restoring or
     * of surviving a configuration change.
     */
    private val shouldRestore: Boolean
        get() = true

    private val keepOnConfigChange: Boolean
        get() = true

    override fun getComponentKey() = componentKey

    override fun getDisplayType() = DisplayType.UNITY

    override fun shouldRestore() = shouldRestore

    override fun keepOnConfigChange() = keepOnConfigChange

    /**
     * Each call returns a new LivePlayOperateController wrapping the provider; the component keeps
     * no reference to it.
     */
    override fun createController(
        componentProvider: PlayController,
        restore: Boolean
    ): PlayController3 = LivePlayOperateController(componentProvider)

    /**
     * Landscape uses the phone landscape operate view, while portrait uses its own view from
     * createPortraitComponent.
     */
    @Suppress("SpellCheckingInspection")
    override fun createLandscapeComponent(context: Context): ComponentPlayView =
        EntMainOperatePhoneLandscapeView(context)

    override fun createPortraitComponent(context: Context): ComponentPlayView =
        EntMainOperatePortraitView(context)
}
