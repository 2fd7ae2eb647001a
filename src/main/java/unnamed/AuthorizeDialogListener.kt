/*
 * Handles the buttons of the edit-policy popup on the service-provider detail page, and each one
 * dismisses the popup. Confirming builds two authorization payloads. The site payload gives one
 * camera entry a fixed permission list under the group. The ext payload lists the policies the
 * user switched on. Both are turned into JSON and passed, with the group and the activity's
 * presenter, to an AuthorizeCallback that a MultiServiceLoader task runs while a waiting dialog is
 * shown.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailActivity
import com.hikvision.hikconnect.convergence.page.service.provider.ServiceProviderDetailPresenter
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeExtInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeExtInfo.DeviceInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeExtInfo.DevicePolicy
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeInfo
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.EditAuthorizeInfo.CameraInfo
import com.hikvision.hikconnect.utils.JsonUtils

class AuthorizeDialogListener(private val activity: ServiceProviderDetailActivity) : EditPolicyPopupWindow.PolicyCallback {
    override fun onTermClick() {
        DeviceServiceTracker.openTermPage(activity)
        activity.popupWindow.dismiss()
    }

    override fun onConfirm(data: List<DevicePolicyAdapterData>, groupId: String, deviceSerial: String) {
        activity.popupWindow.dismiss()

        // Devices supported by the gateway box API are keyed by their gateway's serial in the
        // camera entry. If the API is unavailable or reports no support, the serial is used.
        val gatewayOrDeviceSerial = if (ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                        ?.isSupported(deviceSerial) == true) {
            // The service is looked up a second time here; this branch runs only when the first
            // lookup returned it and it reported support.
            ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
                    .findGateway(deviceSerial).deviceSerial
        } else {
            deviceSerial
        }

        val siteAuthorizeInfo = EditAuthorizeInfo().apply {
            this.camera = ArrayList<CameraInfo>().apply {
                add(CameraInfo().apply {
                    this.deviceSerial = gatewayOrDeviceSerial
                    // Comma-separated fixed permission list, sent the same on every confirmation
                    // whatever policies were chosen in the popup.
                    this.policy = "Get,Real,Capture,Alarm,Upgrade,Pipe,Config,P2p"
                })
            }
            this.groupId = groupId
            this.type = "trustResource"
        }
        // 扩展字段，指定授权的策略
        val ext = EditAuthorizeExtInfo().apply {
            this.devices = ArrayList<DeviceInfo>().apply {
                add(DeviceInfo().apply {
                    this.curPolicys = ArrayList<DevicePolicy>().apply {
                        for (policyItem in data) {
                            // 只提交状态为 1 的策略
                            if (policyItem.status == 1) {
                                add(DevicePolicy().apply {
                                    this.type = policyItem.type
                                    this.timeType = policyItem.timeType
                                })
                            }
                        }
                    }
                    // The ext entry always uses the raw serial, even when the camera entry uses
                    // its gateway's serial.
                    this.deviceSerial = deviceSerial
                })
            }
            this.version = "v1"
        }

        val presenter: ServiceProviderDetailPresenter? = activity.presenter
        // Only these JSON strings reach the callback, so changes made to siteAuthorizeInfo or ext
        // after this point do not affect the request.
        val authorizeInfoJson = JsonUtils.toJson(siteAuthorizeInfo)
        val extJson = JsonUtils.toJson(ext)
        // The dialog is shown before the task is queued, so it is already visible when the
        // background work begins; the !! throws here if the activity has no presenter, after the
        // popup has already closed.
        presenter!!.view.showWaitingDialog()
        val task = MultiServiceLoader(groupId)
        val callback = AuthorizeCallback(authorizeInfoJson, extJson, groupId, presenter)
        // The task runs on the loader's own executor, not on the calling thread, and receives both
        // the loader and the callback.
        task.mExecutor.execute(MultiServiceLoader.LoadTask(task, callback))
    }

    override fun onClose() {
        activity.popupWindow.dismiss()
    }
}
