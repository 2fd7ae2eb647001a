package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.service.detail.DeviceServiceDetailPresenter
import com.hikvision.hikconnect.convergence.page.service.detail.DeviceSharedServiceDetailActivity
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeSharedExtInfo
import com.hikvision.hikconnect.utils.JsonUtils

/**
 * The policy popup's listener on [DeviceSharedServiceDetailActivity]: the page hears only whether
 * a policy change went through.
 */
interface OnPolicyUpdateListener {

    fun onSuccess()

    fun onFail()
}

/**
 * The popup bound for an [OnPolicyUpdateListener], on a page that is a [ServiceDetailView]: its Close
 * and its empty part dismiss it, its term icon opens the terms, as the other pages' callbacks do. Its
 * Confirm sends the services now shared with the site's partner, as the partner's page does
 * ([CooperativeAuthorizeCallback]), and [listener] hears whether the change went through.
 */
fun EditPolicyPopupWindow.bindListeners(listener: OnPolicyUpdateListener) =
    bindListeners(object : EditPolicyPopupWindow.PolicyCallback {
        override fun onConfirm(data: List<DevicePolicyAdapterData>, groupId: String, serialNo: String) {
            dismiss()
            val gatewayBoxApi = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
            val info = EditAuthorizeInfo().apply {
                camera = arrayListOf(EditAuthorizeInfo.CameraInfo().apply {
                    deviceSerial = if (gatewayBoxApi?.isSupported(serialNo) == true) gatewayBoxApi.getDeviceIp(serialNo) else serialNo
                    policy = "Get,Real,Capture,Alarm,Upgrade,Pipe,Config,P2p"
                })
                this.groupId = groupId
                type = "trustResource"
            }
            val ext = EditAuthorizeSharedExtInfo().apply {
                shared = EditAuthorizeSharedExtInfo.SharedInfo().apply {
                    devices = arrayListOf(EditAuthorizeSharedExtInfo.DeviceInfo().apply {
                        deviceSerial = serialNo
                        curPolicys = data.filter { it.status == 1 }.map {
                            EditAuthorizeSharedExtInfo.DevicePolicy().apply { type = it.type; timeType = it.timeType }
                        }
                    })
                }
                version = "v2"
            }
            DeviceServiceDetailPresenter(object : ServiceDetailView by context as ServiceDetailView {
                override fun showAuthorizeResult(success: Boolean) = if (success) listener.onSuccess() else listener.onFail()
            }).authorizeServices(groupId, JsonUtils.toJson(info), JsonUtils.toJson(ext))
        }

        override fun onClose() = dismiss()

        override fun onTermClick() {
            DeviceServiceTracker.trackTermClick(context as Activity)
            dismiss()
        }
    })
