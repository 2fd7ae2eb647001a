/*
 * Replaces the shared CloudDeviceCache with the enabled cloud devices (enable == 1) from a list
 * response, then asks the fragment to redraw its list.
 */
package unnamed

import com.hikvision.hikconnect.cameralist.base.page.BaseChannelListFragment
import com.hikvision.hikconnect.sdk.pre.http.bean.cloud.CloudDeviceListResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

internal class CloudDeviceListListener(private val fragment: BaseChannelListFragment) :
    AsyncListener<CloudDeviceListResp, Exception>() {

    override fun onResult(method: CloudDeviceListResp?, from: From) {
        val cloudDevices = method?.cloudDevices?.filter {
                it.enable == 1
            }
        // A null response, or one with no enabled devices, leaves the cache and the list
        // untouched, so earlier entries stay.
        if (!cloudDevices.isNullOrEmpty()) {
            if (CloudDeviceCache.devices.isNotEmpty()) {
                CloudDeviceCache.devices.clear()
            }
            CloudDeviceCache.devices.addAll(cloudDevices)

            fragment.showRefreshingListData()
        }
    }
}
