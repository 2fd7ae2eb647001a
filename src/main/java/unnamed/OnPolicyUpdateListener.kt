package unnamed

import com.hikvision.hikconnect.convergence.page.service.detail.DeviceSharedServiceDetailActivity

/**
 * The policy popup's listener on [DeviceSharedServiceDetailActivity]: the page hears only whether
 * a policy change went through.
 */
interface OnPolicyUpdateListener {

    fun onSuccess()

    fun onFail()
}

/**
 * The popup bound for an [OnPolicyUpdateListener]: its Close and its empty part dismiss it, as the
 * other pages' callbacks do. Its Confirm and term icon send nothing, so nothing reports to [listener].
 */
fun EditPolicyPopupWindow.bindListeners(listener: OnPolicyUpdateListener) =
    bindListeners(object : EditPolicyPopupWindow.PolicyCallback {
        override fun onConfirm(data: List<DevicePolicyAdapterData>, groupId: String, serialNo: String) {}

        override fun onClose() = dismiss()

        override fun onTermClick() {}
    })
