/*
 * Gives a play fragment's speed component a PlayViewFactory and returns that same factory as its
 * presenter.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

internal class PlayFragmentDelegateHolder(fragment: PlayFragment) : SpeedComponent(fragment),
    PresenterHolder {

    val delegate: PlayViewFactory = PlayViewFactory(this)

    override fun getPresenter(): PlayViewFactoryInterface = delegate
}
