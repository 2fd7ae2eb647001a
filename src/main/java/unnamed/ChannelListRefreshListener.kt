package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase

/** A pull from the top of the device list reloads everything; a pull from the bottom loads the devices. */
class ChannelListRefreshListener(private val fragment: BaseChannelListFragment) :
    (PullToRefreshBase<*>, Boolean) -> Unit {
    override fun invoke(refreshView: PullToRefreshBase<*>, fromStart: Boolean) {
        if (fromStart) {
            fragment.getPresenter().refreshAll()
        } else {
            fragment.getPresenter().loadDevices()
        }
    }
}
