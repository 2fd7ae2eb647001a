/*
 * Page controller for a play fragment whose play-view factory is a LocalDownloadOperationButton,
 * created once with this holder as its owner.
 */
package unnamed

import com.hikvision.hikconnect.playui.base.page.PlayFragment

class PlaybackComponentHolder(fragment: PlayFragment) : PlayPageController(fragment),
    PlayComponentInterface {
    val controller = LocalDownloadOperationButton(this)

    /**
     * Returns the same controller instance on every call.
     */
    override fun getPlayViewFactory(): PlayViewFactoryInterface {
        return this.controller
    }
}
