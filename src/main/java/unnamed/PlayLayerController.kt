/*
 * Hosts one AlarmLampButton, created with this controller at construction, and returns that same
 * instance as its layer presenter on every getController call.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.component.base.PlayPresenterHost
import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayLayerController(playFragment: PlayFragment) :
    PlayLayerControllerBase(playFragment),
    PlayPresenterHost<PlayLayerPresenter> {

    private val controller: AlarmLampButton = AlarmLampButton(this)

    override fun getController(): PlayLayerPresenter {
        return controller
    }
}
