/*
 * Connects the policy popup on the cooperative service provider page to the service detail
 * presenter. Each popup callback dismisses activity.popup first. A term click also records a
 * tracking event, and a confirm passes the ticked items to authorizeShared. authorizeShared builds
 * two payloads, serializes both with JsonUtils, and hands them, with groupId, to
 * authorizeServices.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.service.detail.DeviceServiceDetailPresenter
import com.hikvision.hikconnect.convergence.page.service.partner.CooperativeServiceProviderActivity
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeSharedExtInfo
import com.hikvision.hikconnect.utils.JsonUtils

/**
 * 协作服务方授权回调
 *
 */
class CooperativeAuthorizeCallback(
    private val activity: CooperativeServiceProviderActivity
) : EditPolicyPopupWindow.PolicyCallback {
    override fun onTermClick() {
        DeviceServiceTracker.trackTermClick(activity)
        activity.popup.dismiss()
    }

    /**
     * The popup is closed before the request starts, so the submission does not depend on the
     * popup staying open.
     */
    override fun onConfirm(adapterData: List<DevicePolicyAdapterData>, groupId: String, serialNo: String) {
        activity.popup.dismiss()
        activity.detailPresenter.authorizeShared(adapterData, groupId, serialNo)
    }

    override fun onClose() {
        activity.popup.dismiss()
    }
}

/** Sends the services [adapterData] ticks as the ones now shared on [serialNo] (the v2 shared ext), as the partner's page does. */
internal fun DeviceServiceDetailPresenter.authorizeShared(adapterData: List<DevicePolicyAdapterData>, groupId: String, serialNo: String) {
    // If the gateway box API is present and supports serialNo, the camera entry uses the serial of
    // the gateway found for serialNo; otherwise it uses serialNo itself.
    val gatewayBoxApi = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
    val nvrOrCameraSerial =
        if (gatewayBoxApi != null && gatewayBoxApi.isSupported(serialNo)) {
            ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                .findGateway(serialNo).deviceSerial
        } else {
            serialNo
        }
    val editAuthorizeInfo = EditAuthorizeInfo().apply {
        // The trust-resource payload carries exactly one camera, with a fixed policy list.
        camera = arrayListOf(
            EditAuthorizeInfo.CameraInfo().apply {
                deviceSerial = nvrOrCameraSerial
                policy = "Get,Real,Capture,Alarm,Upgrade,Pipe,Config,P2p"
            }
        )
        this.groupId = groupId
        type = "trustResource"
    }

    val editAuthorizeSharedExtInfo = EditAuthorizeSharedExtInfo().apply {
        shared = EditAuthorizeSharedExtInfo.SharedInfo().apply {
            devices = arrayListOf(
                EditAuthorizeSharedExtInfo.DeviceInfo().apply {
                    // The shared ext keeps serialNo as given, even when the camera entry uses the
                    // gateway's serial.
                    deviceSerial = serialNo
                    // Only items with status 1 become policies, in list order. For example, items
                    // with statuses 1, 0, 1 give two policies; if no item has status 1, the list
                    // is empty.
                    curPolicys = adapterData.mapNotNull { item ->
                        if (item.status == 1) {
                            EditAuthorizeSharedExtInfo.DevicePolicy().apply {
                                type = item.type
                                timeType = item.timeType
                            }
                        } else {
                            null
                        }
                    }
                }
            )
        }
        version = "v2"
    }

    authorizeServices(
        groupId, JsonUtils.toJson(editAuthorizeInfo), JsonUtils.toJson(editAuthorizeSharedExtInfo)
    )
}
