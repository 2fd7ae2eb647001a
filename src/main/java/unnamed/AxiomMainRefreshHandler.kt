/*
 * Handles a pull-to-refresh on the Axiom main screen by forwarding activity.refreshType to the
 * presenter and calling the refresh that matches it. A type of 0 is first replaced by 3, so a
 * refresh with no type set runs the fullest branch. Nothing runs when the presenter is null.
 */
package unnamed

import com.hikvision.hikconnect.alarmhost.axiom.main.AxiomMainNewActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

class AxiomMainRefreshHandler(private val activity: AxiomMainNewActivity) :
    Function2<PullToRefreshBase<*>, Boolean, Unit> {
    override fun invoke(base: PullToRefreshBase<*>, fromStart: Boolean) {
        if (activity.refreshType == 0) {
            activity.refreshType = 3
        }
        val presenter = activity.presenter
        if (presenter != null) {
            // The presenter gets the type before any refresh call. Values outside 1–5 only copy
            // the type.
            presenter.refreshType = activity.refreshType
            when (activity.refreshType) {
                1, 2 -> {
                    presenter.refreshStatus()
                }
                3 -> {
                    // Type 3 subscribes the status and config requests for presenter.deviceSerial,
                    // then refreshes the status as types 1 and 2 do.
                    presenter.subscribe(AxiomStatusRequest(presenter.deviceSerial).rxGet(), AxiomStatusSubscriber(presenter))
                    presenter.subscribe(AxiomConfigRequest(presenter.deviceSerial).rxGet(), AxiomConfigSubscriber(presenter))
                    presenter.refreshStatus()
                }
                4 -> {
                    presenter.refreshDevices()
                }
                5 -> {
                    presenter.refreshRecords()
                }
            }
        }
    }
}
