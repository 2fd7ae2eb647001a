/*
 * Opens the Flutter chime detail page with the chime's serial, name and volume. It also passes a
 * list of doorbells from the device manager that support the chime feature, each with its serial,
 * name and online state. Which doorbell subcategory is kept depends on whether the given device is
 * a CHIME model.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.flutter.bridge.api.IFlutterBridgeApi
import com.hikvision.hikconnect.others.ChimeDetail2FlutterModel
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager

object ChimeDetailNavigator {

    @JvmStatic
    fun openChimeDetail(context: Context, deviceInfo: DeviceInfo2, volume: Int) {
        var relationList: List<ChimeDetail2FlutterModel> =
            emptyList()
        val deviceList: List<DeviceInfoExt>? = DeviceManager.getDevice()
        // With a null or empty device list, relationList stays empty and the page still opens with
        // an empty doorbell list.
        if (!deviceList.isNullOrEmpty()) {
            val deviceInfos = deviceList.filter {
                // A CHIME device keeps only DB1C doorbells, and any other model keeps only
                // NDB322-W doorbells; both cases also require supportEzvizChime == 1.
                if (deviceInfo.enumModel == DeviceModel.CHIME) {
                    it.deviceInfo.deviceSubCategory == "DB1C" &&
                            it.deviceSupport.supportEzvizChime == 1
                } else {
                    it.deviceInfo.deviceSubCategory == "NDB322-W" &&
                            it.deviceSupport.supportEzvizChime == 1
                }
            }
            relationList = deviceInfos.map {
                ChimeDetail2FlutterModel().apply {
                    deviceSerial = it.deviceSerial
                    deviceName = it.deviceInfo.name
                    isOnline = it.isOnline
                }
            }.toMutableList()
        }
        val params = mutableMapOf<String, Any>(
            "dbDeviceSerialList" to relationList,
            "chimeDeviceSerial" to deviceInfo.deviceSerial,
            "chimeDeviceName" to deviceInfo.deviceName,
            "volume" to volume
        )
        // If navigation returns null, the ?. call skips opening the page and reports nothing.
        ARouter.getInstance().navigation(
            IFlutterBridgeApi::class.java
        )?.openFlutterPage(context, params, "hc_ezdoorbell_package?smart_chime_detail")
    }
}
