/*
 * Fragment that lists cloud storage services grouped by device in a pull-to-refresh list. The
 * channel items it is given travel in its arguments bundle. convertToAdapterData turns them and
 * the cloud channel services into flat rows: a Top header per device, then Center channel rows,
 * the last of which becomes Bottom. Device names and models come from DeviceManager and site names
 * from DeviceSiteManager. In onViewCreated the adapter is built over adapterData, and the list
 * then starts in the refreshing state.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.base.frame.BaseFragment
import com.hikvision.hikconnect.convergence.api.arouter.CloudDeviceChannelItem
import com.hikvision.hikconnect.convergence.page.service.detail.CLOUD_SERVICE_STATE
import com.hikvision.hikconnect.convergence.page.service.detail.CloudStorageDeviceListPresenter
import com.hikvision.hikconnect.convergence.page.service.detail.adapter.CloudStorageChannelAdapter
import com.hikvision.hikconnect.library.view.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshRecyclerView
import com.hikvision.hikconnect.sdk.pre.model.cloud.CloudChannelInfo
import com.ys.devicemgr.DeviceManager
import java.text.SimpleDateFormat
import java.util.Locale

class CloudStorageDeviceListFragment() :
    BaseFragment(), CloudStorageDeviceListView {

    /**
     * Stores the list under the same key the cloudStorageDeviceList getter reads. Each read of
     * that getter goes back to the arguments and yields an empty list when none were set.
     */
    constructor(cloudStorageDeviceList: ArrayList<CloudDeviceChannelItem>) : this() {
        arguments = Bundle().apply { putParcelableArrayList("CLOUD_STORAGE_DEVICE_LIST", cloudStorageDeviceList) }
    }

    /**
     * The channels handed in, kept in the arguments so the page the system recreates has them too.
     */
    val cloudStorageDeviceList: ArrayList<CloudDeviceChannelItem>
        get() = arguments?.getParcelableArrayList<CloudDeviceChannelItem>("CLOUD_STORAGE_DEVICE_LIST") ?: ArrayList()

    /**
     * Created on first access, with this fragment passed in as its view.
     */
    internal val presenter : CloudStorageDeviceListPresenter by lazy { CloudStorageDeviceListPresenter(this) }
    internal var adapter: CloudStorageChannelAdapter? = null
    /**
     * Also used by convertToAdapterData through the fragment parameter. Locale.US keeps the digits
     * ASCII whatever the device locale is.
     */
    private val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.US)
    /**
     * The list the adapter is built over in onViewCreated.
     */
    internal val adapterData = ArrayList<CloudStorageChannelItem>()

    companion object {
        /**
         * Groups the cloud channel services by device: one Top row per device,
         * followed by its channel rows, the last of which is marked Bottom.
         */
        @JvmStatic
        fun convertToAdapterData(fragment : CloudStorageDeviceListFragment, cameraList: MutableList<CloudDeviceChannelItem>, cloudChannelList: MutableList<CloudChannelInfo>): ArrayList<CloudStorageChannelItem> {
            // Each distinct channelName of cameraList, in first-seen order, becomes one device
            // group. These values are compared with device serials below, so a repeated value
            // still yields a single group.
            val devicesSerial = ArrayList<String>()
            for (item in cameraList) {
                if (!devicesSerial.contains(item.channelName)) {
                    devicesSerial.add(item.channelName)
                }
            }
            val childData = ArrayList<CloudStorageChannelItem>()
            // Read once and reused for the name and model lookup of every group.
            val deviceCameraList = DeviceManager.getDevice()
            val dateFormat = fragment.dateFormat

            devicesSerial.forEach { deviceSerial ->
                val cloudStorageChannelItemList = ArrayList<CloudStorageChannelItem>()
                var deviceName: String
                // The name falls back to the serial when the device is not found or its deviceInfo
                // has no name.
                val deviceInfo = deviceCameraList.firstOrNull { item ->
                    item.deviceSerial == deviceSerial
                }
                if (deviceInfo != null) {
                    deviceName = deviceInfo.deviceInfo?.name ?: deviceSerial
                } else {
                    deviceName = deviceSerial
                }

                // Null when the device is not found; passed on as it is to every row of the group.
                val deviceModel = deviceInfo?.deviceModel
                // The site name comes from the first tenant entry with the same serial, or is an
                // empty string when there is none.
                val siteDeviceData = DeviceSiteManager.tenantDataList.firstOrNull { item ->
                    item.deviceSerial == deviceSerial
                }
                val deploySite = siteDeviceData?.companyName ?: ""

                // Header row for the device: the channel fields get zero and empty values, and the
                // row is never marked expired.
                childData.add(
                    CloudStorageChannelItem(
                        deviceSerial,
                        deviceName,
                        deviceModel,
                        deploySite,
                        0,
                        "",
                        0,
                        "",
                        0,
                        false,
                        CloudStorageChannelAdapter.ViewType.Top
                    )
                )
                // Only the entries whose serial matches this group become rows of it.
                cloudChannelList.forEach { deviceItem ->
                    if (deviceItem.cloudDevice.serial == deviceSerial) {

                        val name: String
                        // The camera is looked up by channel number within this device. The name
                        // falls back to the channel number as text, so channel 3 shows as "3".
                        val deviceCamItem =
                            DeviceManager.getCameraInfoIgnoreSignal(deviceSerial).firstOrNull { item ->
                                deviceItem.cloudDevice.channelNo == item.channelNo
                            }
                        name = deviceCamItem?.cameraInfo?.cameraName ?: deviceItem.cloudDevice.channelNo.toString()


                        // Taken from the channel's own status and copied onto every service row of
                        // that channel.
                        val status =
                            deviceItem.cloudDevice.status == CLOUD_SERVICE_STATE.SERVICE_EXPIRED.state
                        val childList = deviceItem.cloudDevice.serviceList

                        // With no service list, the channel gives one row built from its own
                        // storage time and create/expire dates. Otherwise each service gives its
                        // own row with its effect/expire dates.
                        if (childList.isNullOrEmpty()) {
                            // A date that fails to format becomes an empty string, so the range
                            // text keeps its separator: " - " when both dates fail.
                            val startTime = try {
                                dateFormat.format(deviceItem.cloudDevice.createTime)
                            } catch (ex: Exception) {
                                ""
                            }
                            val expireTime = try {
                                dateFormat.format(deviceItem.cloudDevice.expireTime)
                            } catch (ex: Exception) {
                                ""
                            }
                            cloudStorageChannelItemList.add(
                                CloudStorageChannelItem(
                                    deviceSerial,
                                    deviceName,
                                    deviceModel,
                                    deploySite,
                                    deviceItem.cloudDevice.channelNo,
                                    name,
                                    deviceItem.cloudDevice.storageTime,
                                    startTime + " - " + expireTime,
                                    deviceItem.cloudDevice.expireTime,
                                    status,
                                    CloudStorageChannelAdapter.ViewType.Center
                                )
                            )
                        } else {
                            childList.forEachIndexed { index, item ->
                                val mStartTime = try {
                                    dateFormat.format(item.effectTime)
                                } catch (ex: Exception) {
                                    ""
                                }
                                val mExpireTime = try {
                                    dateFormat.format(item.expireTime)
                                } catch (ex: Exception) {
                                    ""
                                }
                                cloudStorageChannelItemList.add(
                                    CloudStorageChannelItem(
                                        deviceSerial,
                                        deviceName,
                                        deviceModel,
                                        deploySite,
                                        deviceItem.cloudDevice.channelNo,
                                        name,
                                        item.storageTime,
                                        mStartTime + " - " + mExpireTime,
                                        item.expireTime,
                                        status,
                                        CloudStorageChannelAdapter.ViewType.Center
                                    )
                                )
                            }
                        }
                    }
                }


                // sortBy is stable, so several service rows of the same channel keep their list
                // order after sorting by channel number.
                if (cloudStorageChannelItemList.size > 1) {
                    cloudStorageChannelItemList.sortBy { it.channelNo }
                }

                // Rows are copied again to set the view type. With three rows, indexes 0 and 1
                // stay Center and index 2 becomes Bottom. A device with no matching services gets
                // only its Top row and no Bottom.
                cloudStorageChannelItemList.forEachIndexed { index, item ->
                    childData.add(
                        CloudStorageChannelItem(
                            deviceSerial,
                            deviceName,
                            deviceModel,
                            deploySite,
                            item.channelNo,
                            item.channelName,
                            item.storageTime,
                            item.serviceTime,
                            item.expireTime,
                            item.isExpired,
                            if(index == cloudStorageChannelItemList.size - 1) CloudStorageChannelAdapter.ViewType.Bottom else CloudStorageChannelAdapter.ViewType.Center
                        )
                    )
                }
            }

            // The rows of all devices in one flat list, with groups in the order of the distinct
            // channelName values.
            return childData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cloud_storage_device_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CloudStorageChannelAdapter(requireContext(), adapterData)
        adapter?.notifyDataSetChanged()
        // Looked up through this.view, which here is the view returned by onCreateView.
        val refreshListView = this.view?.findViewById<PullToRefreshRecyclerView>(R.id.cloud_storage_expandablelistview)
        // The inner view of the pull-to-refresh widget is used as a RecyclerView with a vertical
        // linear layout.
        val refreshableView = refreshListView?.refreshableView as RecyclerView
        refreshableView.layoutManager = LinearLayoutManager(requireContext())
        refreshableView.setAdapter(adapter)
        refreshListView.setLoadingLayoutCreator(LoadingLayoutCreator())
        // Only a pull from the top triggers a refresh.
        refreshListView.setMode(IPullToRefresh.Mode.PULL_FROM_START)
        // Refresh requests go to CloudStorageRefreshLambda, which is given this fragment.
        refreshListView.setOnRefreshListener(CloudStorageRefreshLambda(this))
        // The list opens already in the refreshing state.
        refreshListView.setRefreshing(true)
    }

}
