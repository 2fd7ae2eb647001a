/*
 * Converts linkage records into UI records and appends each one to uiRecordList. The UI record
 * carries readable trigger and response names, the result, the time, the event types and the
 * parsed action values. getDeviceChannelName builds each name from the locally known device,
 * falling back to the serial or the bare channel number.
 */
package unnamed

import com.hikvision.hikconnect.msg.net.bean.LinkageRecordInfo
import com.hikvision.hikconnect.msg.page.linkage.UILinkageRecordInfo
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup
import com.ys.devicemgr.DeviceManager

object LinkageRecordUtilsKt {
/**
 * Shared list; convertLinkageRecords only appends, so records from earlier calls stay in
 * it.
 */
val uiRecordList: MutableList<UILinkageRecordInfo> = ArrayList()

fun convertLinkageRecords(linkageRecordList: List<LinkageRecordInfo>) {
    linkageRecordList.forEach { linkageRecordInfo ->
        val uiLinkageRecordInfo = UILinkageRecordInfo()
        uiLinkageRecordInfo.responseDeviceName = getDeviceChannelName(linkageRecordInfo.actionDeviceSerial, linkageRecordInfo.actionChannel)
        uiLinkageRecordInfo.triggerDeviceName = getDeviceChannelName(linkageRecordInfo.triggerDeviceSerial, linkageRecordInfo.triggerChannelNo)
        uiLinkageRecordInfo.linkageResult = linkageRecordInfo.result
        uiLinkageRecordInfo.time = linkageRecordInfo.executeTime
        uiLinkageRecordInfo.responseEvent = linkageRecordInfo.actionType
        uiLinkageRecordInfo.triggerEvent = linkageRecordInfo.triggerType
        // A null or empty actionValue gives an empty list. For example, "3,,5" becomes [3, 0, 5].
        // A non-numeric entry makes toInt throw, which ends the loop with the earlier records
        // already appended.
        val actionValues: MutableList<Int> = if (linkageRecordInfo.actionValue.isNullOrEmpty()) {
            ArrayList()
        } else {
            // Comma separated values, empty entries count as 0
            val strs: List<String> = CommonHelpers.regexSplit(",", linkageRecordInfo.actionValue, 0)
            ArrayList<Int>().apply {
                for (i in strs.indices) {
                    if (strs[i].isNullOrEmpty()) {
                        // Index i always equals the current size, so add(i, …) simply appends.
                        add(i, 0)
                    } else {
                        add(i, strs[i].toInt())
                    }
                }
            }
        }
        uiLinkageRecordInfo.actions = actionValues
        uiRecordList.add(uiLinkageRecordInfo)
    }
}

/**
 * Known device "Hall", channel 2, supportChannelNum 4, with a camera found: "Hall + <camera
 * name>". Unknown device, channel 3: "<serial> + 3". Unknown device, channel 0: the serial alone.
 */
fun getDeviceChannelName(deviceSerial: String, channelNo: Int): String {
    val deviceInfoExt = DeviceManager.getDevice(deviceSerial).local()
    var channelName = ""
    var deviceName = deviceSerial
    if (deviceInfoExt != null) {
        if (deviceInfoExt.deviceInfoEx.deviceName.isNotEmpty()) {
            deviceName = deviceInfoExt.deviceInfoEx.deviceName
        }
        // AXIOM models always look up the camera, even for channel 0. Other models look it up only
        // when the channel is non-zero and the device does not report exactly one channel.
        if (DeviceModelGroup.AXIOM.isBelong(deviceInfoExt.deviceModel)
                || channelNo != 0 && deviceInfoExt.deviceInfoEx.supportChannelNum != 1) {
            val cameraInfoExt = deviceInfoExt.getCameraInfoExt(channelNo)
            if (cameraInfoExt != null) {
                channelName = cameraInfoExt.cameraInfoEx.cameraName
            }
        }
    } else {
        if (channelNo != 0) {
            channelName = channelNo.toString()
        }
    }

    return if (channelName.isNullOrEmpty()) {
        deviceName
    } else {
        CommonHelpers.concatThree(deviceName, " + ", channelName)
    }
}
}
