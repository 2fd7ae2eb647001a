package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment
import com.hikvision.hikconnect.playui.common.ComponentKey

open class PlayPagePresenter(fragment: PlayFragment) : PlayFragmentBase(fragment),
    PlayPresenterHost {
    override fun getComponentKey(): ComponentKey = ComponentKey.ALARM

    override fun createController(
        playController: PlayController,
        cameraBean: Boolean
    ): ComponentController {
        return DefaultComponentController(playController)
    }
}

/** The alarm output's controller of a window, under the name the alarm box component gives it. */
typealias DefaultComponentController = AlarmOutputHandler
