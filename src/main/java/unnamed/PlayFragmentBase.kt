package unnamed

import android.content.Context
import com.hikvision.hikconnect.playui.base.component.base.DisplayType
import com.hikvision.hikconnect.playui.base.component.base.playview.ComponentPlayView
import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

/**
 * A component that only puts a button on the page's bars and gives each window a controller for
 * it: no view over the windows, nothing to restore. Unless a subclass names another, it is the
 * door lock (LOCK), each window's unlock [DoorUnlockPresenter]: the live page's two lock lines
 * (`PlayFragmentPresenter` the first lock, `PlayFragmentDelegate2` the second) name no more.
 */
abstract class PlayFragmentBase(fragment: PlayFragment) : BasePlayComponent(fragment) {
    override fun getComponentKey(): ComponentKey = ComponentKey.LOCK
    override fun getDisplayType(): DisplayType = DisplayType.MULTIPLE
    override fun createPortraitComponent(context: Context): ComponentPlayView? = null
    override fun createLandscapeComponent(context: Context): ComponentPlayView? = null
    override fun createController(playController: PlayController, isLocal: Boolean): PlayController3? =
        DoorUnlockPresenter(playController)
    override fun keepOnConfigChange(): Boolean = false
    override fun shouldRestore(): Boolean = false
}
