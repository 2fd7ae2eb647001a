package unnamed

import com.hikvision.hikconnect.convergence.api.arouter.CloudDeviceChannelItem
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.sdk.pre.model.cloud.CloudChannelInfo

/**
 * Ends a refresh of the cloud storage tab: the rows are rebuilt from the channels' cloud info, or,
 * when a request failed, the rows stay and the failure is shown.
 */
class CloudDeviceLoadCallback(private val fragment: CloudStorageDeviceListFragment) {

    fun onLoaded(devices: ArrayList<CloudDeviceChannelItem>, infos: ArrayList<CloudChannelInfo>) {
        val rows = CloudStorageDeviceListFragment.convertToAdapterData(fragment, devices, infos)
        fragment.adapterData.clear()
        fragment.adapterData.addAll(rows)
        fragment.adapter?.notifyDataSetChanged()
        stopRefreshing()
    }

    fun onError(error: Throwable) {
        Logger2.debug("CloudDeviceLoadCallback", "cloud storage info: $error")
        stopRefreshing()
        if (fragment.isAdded) fragment.showToast(R.string.server_exception)
    }

    private fun stopRefreshing() {
        fragment.view?.findViewById<PullToRefreshRecyclerView>(R.id.cloud_storage_expandablelistview)?.onRefreshComplete()
    }
}
