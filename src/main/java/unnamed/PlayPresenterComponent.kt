/*
 * Hosts one DefaultPlayPresenter, built with this component as its host, and returns it from
 * getPresenter.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayPresenterComponent(component: PlayFragment) : PlayFragmentComponent(component), PlayPresenterHost {

    val playPresenter = DefaultPlayPresenter(this)

    override fun getPresenter(): PlayPresenter {
        return playPresenter
    }

}
