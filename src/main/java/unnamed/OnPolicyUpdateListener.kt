package unnamed

import android.app.Activity
import com.hikvision.hikconnect.convergence.page.service.detail.DeviceServiceDetailPresenter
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
 * The popup bound for an [OnPolicyUpdateListener], on a page that is a [ServiceDetailView]: its Close
 * and its empty part dismiss it, its term icon opens the terms, as the other pages' callbacks do. Its
 * Confirm sends the services now shared with the site's partner, as the partner's page does
 * ([authorizeShared]), and [listener] hears whether the change went through.
 */
fun EditPolicyPopupWindow.bindListeners(listener: OnPolicyUpdateListener) =
    bindListeners(object : EditPolicyPopupWindow.PolicyCallback {
        override fun onConfirm(data: List<DevicePolicyAdapterData>, groupId: String, serialNo: String) {
            dismiss()
            DeviceServiceDetailPresenter(object : ServiceDetailView by context as ServiceDetailView {
                override fun showAuthorizeResult(success: Boolean) = if (success) listener.onSuccess() else listener.onFail()
            }).authorizeShared(data, groupId, serialNo)
        }

        override fun onClose() = dismiss()

        override fun onTermClick() {
            DeviceServiceTracker.trackTermClick(context as Activity)
            dismiss()
        }
    })
