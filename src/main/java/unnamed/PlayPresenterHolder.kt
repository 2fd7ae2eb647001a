/*
 * Creates one PlayPresenterImpl, with this holder as its host, and returns that same instance from
 * every getPresenter call.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayPresenterHolder (fragment: PlayFragment) : PlayFragmentHolder(fragment), PlayPresenterHost {

    private val presenter = PlayPresenterImpl(this)

    override fun getPresenter(): PlayPresenter {
        return presenter
    }

}
