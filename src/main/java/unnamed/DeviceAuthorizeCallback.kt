/*
 * Responds to the policy popup's three actions, each of which closes the popup. Confirming builds
 * two payloads and passes both as JSON to the presenter's authorizeServices with the group id. One
 * is a single camera entry with a fixed policy string and type "trustResource". The other holds
 * the device's raw serial and one policy per adapter row whose status is 1.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.service.detail.DeviceServiceDetailActivity
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeExtInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeInfo
import com.hikvision.hikconnect.utils.JsonUtils

/**
 * DeviceAuthorizeCallback
 * Description：handles the actions of the policy popup on [DeviceServiceDetailActivity]
 */

class DeviceAuthorizeCallback(val activity: DeviceServiceDetailActivity) : EditPolicyPopupWindow.PolicyCallback {

    override fun onTermClick() {
        DeviceServiceTracker.trackTermClick(activity)
        activity.popupWindow.dismiss()
    }

    override fun onConfirm(
        adapterData: List<DevicePolicyAdapterData>,
        groupId: String,
        serialNo: String
    ) {
        activity.popupWindow.dismiss()

        val info = EditAuthorizeInfo()
        val cameraList = arrayListOf<EditAuthorizeInfo.CameraInfo>()
        val cameraInfo = EditAuthorizeInfo.CameraInfo()
        val deviceSerialStr = serialNo
        // Gateway-box devices are addressed by their gateway's serial from IGatewayBoxCommonApi.
        // If that service is absent or says unsupported, the serial is used.
        if (ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)?.isSupported(deviceSerialStr) == true) {
            // The service is fetched again here, and the found gateway's serial replaces the
            // device's own.
            cameraInfo.deviceSerial = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java).findGateway(deviceSerialStr).deviceSerial
        } else {
            cameraInfo.deviceSerial = deviceSerialStr
        }
        // The camera policy is the same fixed string whatever rows the user picked.
        cameraInfo.policy = "Get,Real,Capture,Alarm,Upgrade,Pipe,Config,P2p"
        cameraList.add(cameraInfo)
        info.camera = cameraList
        info.groupId = groupId
        info.type = "trustResource"

        val extInfo = EditAuthorizeExtInfo()
        val deviceList = arrayListOf<EditAuthorizeExtInfo.DeviceInfo>()
        val deviceInfo = EditAuthorizeExtInfo.DeviceInfo()
        val list = arrayListOf<EditAuthorizeExtInfo.DevicePolicy>()
        // Only rows with status 1 are kept, so statuses 1, 0, 1 give two policies, and none gives
        // an empty list that is still sent.
        for (d in adapterData) {
            if (d.status == 1) {
                val devicePolicy = EditAuthorizeExtInfo.DevicePolicy()
                devicePolicy.type = d.type
                devicePolicy.timeType = d.timeType
                list.add(devicePolicy)
            }
        }
        // The ext info always keeps the raw serial, even when the camera entry holds the gateway's
        // serial.
        deviceInfo.deviceSerial = serialNo
        deviceInfo.curPolicys = list
        deviceList.add(deviceInfo)
        extInfo.devices = deviceList
        extInfo.version = "v1"

        // groupId goes to the presenter directly as well as inside the serialized info.
        activity.presenter.authorizeServices(groupId, JsonUtils.toJson(info), JsonUtils.toJson(extInfo))
    }


    override fun onClose() {
        activity.popupWindow.dismiss()
    }
}
