/*
 * Play-button component that holds one PlayButtonOperation, built with itself, and returns it as
 * its play presenter.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlayViewDelegate(playFragment: PlayFragment) : PlayButtonComponent2(playFragment),
    PlayPresenterHost {
  val playPresenter: PlayButtonOperation = PlayButtonOperation(this)

  override fun providePlayPresenter(): PlayPresenter = playPresenter
}
