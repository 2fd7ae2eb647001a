/*
 * Supplies, on each createController call, a new AlarmOutputPage bound to this presenter.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayFullScreenController(fragment: PlayFragment) : PlayPagePresenter(fragment),
    PanelProvider {

    override fun createController(): PlayPanel {
        return AlarmOutputPage(this)
    }
}
