package unnamed

import android.widget.ScrollView
import com.hikvision.hikconnect.convergence.page.service.detail.DeviceServiceDetailActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/** A pull on the device service page reloads the device's SaaS entry. */
class ServiceDetailRefreshListener(private val activity: DeviceServiceDetailActivity) :
    PullToRefreshBase.OnRefreshListener<ScrollView> {

    override fun onRefresh(refreshView: PullToRefreshBase<ScrollView>) {
        activity.presenter.requestDevices(activity.serialNo!!)
    }
}
