/*
 * Picks the channel-list screen state from the login status and from whether the loaded device
 * list is empty. It then refreshes the list, except when the result is empty and either the user
 * is logged out or a pull refresh is in progress.
 */
package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment

class ChannelListDeviceCallback(private val target: BaseChannelListFragment) : Function1<List<*>, Unit> {

    override fun invoke(result: List<*>) {
        if (AppContext.instance.isLoggedIn()) {
            if (result.isEmpty()) {
                if (!target.isPullRefreshing()) {
                    target.updateLoggedInView()
                    target.refreshList()
                }
            } else {
                BaseChannelListFragment.showChannelList(target)
                target.refreshList()
            }
        } else if (result.isNotEmpty()) {
            target.showNotLoggedInListView()
            target.refreshList()
        } else {
            target.showNotLoggedInView()
        }
    }
}
