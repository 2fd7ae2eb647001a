/*
 * Opens the site detail page for each returned operation. It also keeps a request handle and the
 * operations data as static fields, exposed to Java callers through JvmField.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.disposables.Disposable
import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp

object SaasOperationManager {

    @JvmField
    var operationRequest: Disposable? = null

    @JvmField
    var operationData: SaasOperationResp.Data? = null

    @JvmStatic
    fun navigateToOperations(
        activity: BaseActivity,
        saasOperationRespOptional: Optional<SaasOperationResp>
    ) {
        // get() requires the Optional to hold a value; an absent one throws before any check runs.
        val operations = saasOperationRespOptional.get().data
        // Nothing opens once the activity is finishing or destroyed, or when the list is null or
        // empty. With two operations, two pages are opened in list order.
        if (!activity.isDestroyed && !activity.isFinishing && operations != null && operations.isNotEmpty()) {
            for (operation in operations) {
                val oldConvergenceService = ARouter.getInstance()
                    .navigation(OldConvergencePageService::class.java)
                oldConvergenceService.openSiteDetailPage(activity, operation)

            }
        }
    }

    @JvmStatic
    fun onOperationsError(e: Throwable) {
        LogUtil.d("SaasOperationManager", "getOperations error")
    }
}
