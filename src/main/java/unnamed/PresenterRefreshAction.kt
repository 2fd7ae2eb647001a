/*
 * Adapts a CustomAudioManagePresenter to a no-argument function that calls its refresh.
 */
package unnamed

import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter

internal class PresenterRefreshAction(private val presenter: CustomAudioManagePresenter) : () -> Unit {
    override fun invoke() {
        presenter.refresh()
    }
}
