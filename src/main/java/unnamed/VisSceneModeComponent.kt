/*
 * Describes the scene-mode panel for the VIS live-play page. Both orientations create a
 * VisSceneModeFragment only when the fragment's device reports scene-switch support and is online,
 * and they return null otherwise. Landscape also needs Constant.landscapeEnabled. The overloads
 * that take a Context always return null, and the controller is always a VisSceneModeController.
 */
package unnamed

import android.content.Context
import com.hikvision.hikconnect.liveplay.vis.component.scenemode.page.VisSceneModeFragment
import com.hikvision.hikconnect.liveplay.vis.page.VisLivePlayFragment
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.common.ComponentKey
import com.hikvision.hikconnect.routertemp.api.constant.Constant

public class VisSceneModeComponent constructor(private val visFragment: VisLivePlayFragment) : PlayPageController(visFragment) {
    /**
     * Each fixed flag is returned by one override: full-screen by shouldShowOnResume, zoom by
     * isFullyVisible, record by shouldRestore, and snapshot by keepOnConfigChange.
     */
    private val enableFullScreen: Boolean = true
    private val enableZoom: Boolean = true
    private val enableRecord: Boolean = true
    private val enableSnapshot: Boolean = true

    public override fun isFullyVisible(): Boolean {
        return enableZoom
    }

    public override fun getComponentKey(): ComponentKey {
        return ComponentKey.VIS_SCENE_MODE
    }

    public override fun keepOnConfigChange(): Boolean {
        return enableSnapshot
    }

    public override fun getDisplayType(): DisplayType {
        return DisplayType.UNITY
    }

    public override fun createLandscapeComponent(): ComponentAttachable? {
        return if (Constant.landscapeEnabled && isSceneSwitchSupported()) {
            VisSceneModeFragment()
        } else null
    }

    public override fun createPortraitComponent(): ComponentAttachable? {
        return if (isSceneSwitchSupported()) {
            VisSceneModeFragment()
        } else null
    }

    public override fun shouldShowOnResume(): Boolean {
        return enableFullScreen
    }

    /**
     * isLocal is ignored; every device gets the same controller.
     */
    public override fun createController(controller: PlayController, isLocal: Boolean): ComponentController {
        return VisSceneModeController(controller)
    }

    public override fun shouldRestore(): Boolean {
        return enableRecord
    }

    public final fun isSceneSwitchSupported(): Boolean {
        val storageInfo = visFragment.deviceInfoExt
        val ability = storageInfo?.getDeviceSupport()
        // Support requires deviceInfoExt, its support data and supportSceneSwitch equal to 1, and
        // then an online device. Any null or any other value yields false.
        return if (storageInfo != null && ability != null && ability.supportSceneSwitch == 1) {
            val deviceInfo = visFragment.deviceInfoExt
            deviceInfo != null && deviceInfo.isOnline()
        } else {
            false
        }
    }

    /**
     * The view-based overloads return null, so this component supplies only the fragment form.
     */
    public override fun createLandscapeComponent(context: Context): ComponentPlayView? {
        return null
    }

    public override fun createPortraitComponent(context: Context): ComponentPlayView? {
        return null
    }
}
