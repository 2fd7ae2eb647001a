/*
 * Play-page fragment presenter whose createPresenter builds a PlayFragmentPresenter1 around this
 * presenter.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

/**
 * 播放页面Fragment Presenter
 *
 */
class PlayFragmentPresenter2(fragment: PlayFragment) :
    BasePlayFragmentPresenter(fragment), PanelProvider {

    override fun createPresenter(): DeviceConfig {
        return PlayFragmentPresenter1(this)
    }

}
