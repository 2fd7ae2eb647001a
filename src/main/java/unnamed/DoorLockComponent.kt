package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * The live page's door lock (LOCK): the custom bar's open-door button ([DoorLockPlayComponent],
 * "main_live_door_lock_1") over each window's unlock ([DoorUnlockPresenter]). No file of the tree
 * names the component that makes the two; written from them.
 */
open class DoorLockComponent(fragment: PlayFragment) : PlayComponent(fragment), PanelProvider {

    override fun getComponentKey(): ComponentKey = ComponentKey.LOCK

    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE

    override fun createController(playController: PlayController, isLand: Boolean): PlayController3 =
        DoorUnlockPresenter(playController)

    override fun createConfig(): DeviceConfig = DoorLockPlayComponent(this)

    override fun createPortraitComponent(context: Context): ComponentPlayView? = null

    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null

    override fun keepOnConfigChange(): Boolean = false

    override fun shouldRestore(): Boolean = false
}
