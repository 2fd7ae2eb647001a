/*
 * Handles clicks from the cooperative service list. A device click dims the window and shows the
 * bottom popup. It then finds the device model, builds one row per service policy, and passes the
 * rows to that popup. A site "more" click dims the window and shows the other popup.
 */
package unnamed

import android.view.Gravity
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.convergence.page.service.partner.CooperativeServiceAdapter
import com.hikvision.hikconnect.convergence.page.service.partner.CooperativeServiceProviderActivity
import com.hikvision.hikconnect.gateway.box.api.arouter.api.IGatewayBoxCommonApi
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.ys.devicemgr.DeviceManager

class CooperativeServicePresenter(private val activity: CooperativeServiceProviderActivity) : CooperativeServiceAdapter.ItemClickListener {
    override fun onDeviceClick(groupId: String, serialNo: String, siteLevelServicePolicyState: Boolean, policyList: List<SaasSiteDeviceInfoResp.Policy>?) {
        activity.setWindowAlpha(0.8f)
        activity.popup.showAtLocation(activity.findViewById<LinearLayout>(R.id.parent_layout), Gravity.BOTTOM, 0, 0)
        val enumModel: DeviceModel?
        val gatewayBoxApi = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java)
        // The model comes from the gateway box API when that route exists and supports the serial.
        // Otherwise it comes from the DeviceManager device's local DeviceInfoExt.
        if (gatewayBoxApi != null && gatewayBoxApi.isSupported(serialNo)) {
            val deviceInfo: DeviceInfoEx? = ARouter.getInstance().navigation(IGatewayBoxCommonApi::class.java).getDeviceInfoEx(serialNo)
            enumModel = deviceInfo?.enumModel
        } else {
            val device = DeviceManager.getDevice(serialNo)
            enumModel = (device.local() as DeviceInfoExt?)?.deviceModel
        }
        // Without a model it returns after the popup is already shown, without giving it new data.
        if (enumModel == null) return

        val modelPolicyList = DeviceTypeUtil.getModelPolicy(enumModel)
        val policyDataList = ArrayList<DevicePolicyAdapterData>()

        // Adds one row per policy type the model supports, in getModelPolicy order, and looks only
        // at enabled policies (status 1). If site-level state is on and the type is 1, the row is
        // (type, 2, -1). Otherwise the row holds the policy's status and timeType, or -2 when
        // timeType is null. If the type has no enabled policy, the row is (type, 0, -2). Example:
        // type 3 enabled with timeType 5 gives (3, 1, 5).
        for (policyType in modelPolicyList) {
            val policy = policyList?.firstOrNull { it.type == policyType && it.status == 1 }
            if (AppUtils.isNotNull(policy)) {
                if (siteLevelServicePolicyState && policy!!.type == 1) {
                    val policyData = DevicePolicyAdapterData(policyType, 2, -1)
                    policyDataList.add(policyData)
                } else {

                    val policyData = DevicePolicyAdapterData(policyType, policy?.status
                            ?: 0, policy?.timeType ?: -2)
                    policyDataList.add(policyData)
                }

            } else {
                val policyData = DevicePolicyAdapterData(policyType, 0, -2)
                policyDataList.add(policyData)
            }
        }

        // Each enabled policy of type 2, 4 or 5 also appends a (type, 3, -1) row, whatever the
        // model supports. So a type already added above can appear twice.
        policyList?.forEach {
            when (it.type) {
                2, 4, 5 -> {
                    if (it.status == 1) {
                        val policyData = DevicePolicyAdapterData(it.type, 3, -1)
                        policyDataList.add(policyData)
                    }
                }
            }
        }
        activity.popup.updateData(policyDataList, groupId, serialNo, false)

    }

    override fun onSiteMoreClick(groupId: String) {
        // Returns early while the activity is finishing, so a closing screen is neither dimmed nor
        // given a popup.
        if (activity.isFinishing) return
        activity.setWindowAlpha(0.8f)
        activity.popupWindow?.showAtLocation(activity.findViewById<LinearLayout>(R.id.parent_layout), Gravity.BOTTOM, 0, 0)
    }
}
