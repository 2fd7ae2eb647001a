package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

open class PlayPagePresenter(fragment: PlayFragment) : PlayFragmentBase(fragment),
    PlayPresenterHost {
    val playHelper: AlarmBoxButtonPage = AlarmBoxButtonPage(this)

    /**
     * The presenter is the AlarmBoxButtonPage made once with this host, not the page itself.
     */
    override fun getPresenter(): PlayPresenter {
        return this.playHelper
    }

    override fun createController(
        playController: PlayController,
        cameraBean: Boolean
    ): ComponentController {
        return DefaultComponentController(playController)
    }
}
