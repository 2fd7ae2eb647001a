package unnamed

import com.hikvision.hikconnect.convergence.page.service.detail.DeviceSharedServiceDetailActivity

/**
 * The policy popup's listener on [DeviceSharedServiceDetailActivity]: the page hears only whether
 * a policy change went through. The shared installer's policies are shown there, not changed, so
 * the popup's own actions close nothing and send nothing.
 */
interface OnPolicyUpdateListener : EditPolicyPopupWindow.PolicyCallback {

    fun onSuccess()

    fun onFail()

    override fun onConfirm(data: List<DevicePolicyAdapterData>, groupId: String, serialNo: String) {}

    override fun onClose() {}

    override fun onTermClick() {}
}
