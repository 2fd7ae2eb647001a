/*
 * Gives the host its single main presenter, which is created at construction and bound to this
 * component.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayFragmentController2(fragment: PlayFragment) : QualityComponent(fragment),
    PlayPresenterHost {

    @JvmField
    val presenter = PlayPresenterImpl(this)

    override fun getMainPresenter(): PlayPresenter {
        return presenter
    }
}
