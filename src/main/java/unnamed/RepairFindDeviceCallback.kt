/*
 * Passes SADP search events to the repair presenter's view: each found device is shown right away,
 * and the end of the search is reported.
 */
package unnamed

import com.hikvision.hikconnect.add.netconnect.repair.activity.RepairFindDevicePresenter
import com.hikvision.ys.pub.sadp.SadpDeviceInfo

class RepairFindDeviceCallback(
    val presenter: RepairFindDevicePresenter
) : SadpSearchCallback {
    override fun onDeviceFound(sadpDeviceInfo: SadpDeviceInfo) {
        presenter.view.showFoundDevice(sadpDeviceInfo)
    }

    override fun onSearchFinished() {
        presenter.view.showSearchFinished()
    }
}
