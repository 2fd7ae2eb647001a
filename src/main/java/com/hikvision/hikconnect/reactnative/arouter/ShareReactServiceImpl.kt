/*
 * Opens entries of the "HCShare" React Native bundle: page() names the bundle and the entry, the
 * extras are added next, and start() launches the intent. start() adds the new-task flag when the
 * context is not an activity. Device details travel as JSON text made by deviceJson(), where
 * deviceType is the model's name, or empty when the model is null. Channel lists travel as JSON
 * arrays in the same way.
 */
package com.hikvision.hikconnect.reactnative.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.reactnative.SaasDeviceEntryHelper
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.videogo.ezhybridnativesdk.EZReactActivity
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ChannelDevice
import unnamed.DeviceInfo2

/**
 * The device-sharing pages, React Native pages of the share bundle opened the way the SaaS pages are
 * (SaasReactServiceImpl).
 */
@Route(path = "/reactnative/share/service")
class ShareReactServiceImpl : ShareReactService {

    override fun init(context: Context?) {
        // nothing to do
    }

    override fun gotoShareDevice(context: Context, deviceInfo: DeviceInfo2) {
        // The short form shares all of the device's channels, the list that cameraListObj holds.
        gotoShareDevice(context, deviceInfo, deviceInfo.cameraListObj)
    }

    /**
     * The third argument is the channel list, and each channel becomes {"channelNo",
     * "cameraName"}; an empty list is sent as "[]".
     */
    override fun gotoShareDevice(context: Context, deviceInfo: DeviceInfo2, isMessageModule: List<ChannelDevice>) {
        val intent = page(context, "ShareDevice")
        // With org.json, putting a null value removes the key, so a device without a name sends
        // only serialNo and deviceType.
        intent.putExtra("deviceInfo", deviceJson(deviceInfo.deviceSerial, deviceInfo.enumModel)
            .put("deviceName", deviceInfo.deviceName).toString())
        val channels = JSONArray()
        for (channel in isMessageModule) {
            channels.put(JSONObject().put("channelNo", channel.channelNo).put("cameraName", channel.cameraName))
        }
        intent.putExtra("channelList", channels.toString())
        start(context, intent)
    }

    override fun gotoShareCameraList(context: Context, permission: String, deviceSerial: String, shareId: Int, cameraSize: Int) {
        // Each value here goes as its own plain extra; only the device pages use JSON.
        val intent = page(context, "ShareCameraList")
        intent.putExtra("permission", permission)
        intent.putExtra("deviceSerial", deviceSerial)
        intent.putExtra("shareId", shareId)
        intent.putExtra("cameraSize", cameraSize)
        start(context, intent)
    }

    override fun gotoMyShare(context: Context, deviceSerials: String) {
        // deviceSerials is passed on unchanged, as one string.
        start(context, page(context, "MyShare").putExtra("deviceSerials", deviceSerials))
    }

    override fun gotoInstaller(context: Context, deviceSerials: String, deviceModel: DeviceModel) {
        // The serials go into the JSON's serialNo field, next to the model's name, which is empty
        // when the model is null.
        start(context, page(context, "ShareToInstaller").putExtra("deviceInfo", deviceJson(deviceSerials, deviceModel).toString()))
    }

    override fun deviceShareByQrCode(context: Context, qrCodeId: String) {
        start(context, page(context, "ShareByQrCode").putExtra("qrCodeId", qrCodeId))
    }

    /**
     * True for any EZReactActivity, whatever bundle it shows, including the HCDevice pages.
     */
    override fun isReactActivity(actvity: Activity): Boolean = actvity is EZReactActivity

    private fun page(context: Context, entry: String): Intent =
        BaseReactIntent.Builder().biz("HCShare").entry(entry).create(context)

    private fun deviceJson(deviceSerial: String, deviceModel: DeviceModel?): JSONObject =
        JSONObject().put("serialNo", deviceSerial).put("deviceType", SaasDeviceEntryHelper.parseDeviceModel(deviceModel))

    private fun start(context: Context, intent: Intent) {
        // A context that is not an activity can start one only in a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
