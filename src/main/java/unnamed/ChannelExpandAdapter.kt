package unnamed

import com.hikvision.hikconnect.cameralist.base.adapter.BaseLineChannelListAdapter

/**
 * The channel picker's list: every device group lists its channels as [DeviceCameraPair2]
 * children. selectedList is the picked-channel list the page hands it (its own in single-select
 * mode, an empty one in multi-select mode). A device with one channel lists it only when
 * listSingleChannel is true; otherwise the device row alone picks it.
 */
class ChannelExpandAdapter(val selectedList: List<ChannelDevice>, private val listSingleChannel: Boolean) :
    BaseLineChannelListAdapter() {

    override fun getChildrenCount(groupPosition: Int): Int {
        val device = getGroup(groupPosition) as? DeviceInfo2 ?: return 0
        val count = getCameraListCount(device)
        return if (count == 1 && !listSingleChannel) 0 else count
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        val device = getGroup(groupPosition) as? DeviceInfo2 ?: return null
        val camera = getCameraList(device)?.getOrNull(childPosition) ?: return null
        return DeviceCameraPair2(device, camera)
    }
}
