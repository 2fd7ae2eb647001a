/*
 * Pull-to-refresh handler for AcuSenceMainActivity. It chooses what the presenter reloads from the
 * activity's mode and ignores the view and pull direction.
 */
package unnamed

import com.hikvision.hikconnect.acusence.main.AcuSenceMainActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

class AcuSenceRefreshAction(private val activity: AcuSenceMainActivity) : Function2<PullToRefreshBase<*>, Boolean, Unit> {
    override fun invoke(base: PullToRefreshBase<*>, down: Boolean) {
        // Mode 1 reloads scenes, 2 reloads status and 3 reloads both. Any other value does
        // nothing.
        when (activity.mode) {
            1 -> {
                activity.presenter.refreshScenes()
            }
            2 -> {
                activity.presenter.refreshStatus()
            }
            3 -> {
                activity.presenter.refreshScenes()
                activity.presenter.refreshStatus()
            }
        }
    }
}
