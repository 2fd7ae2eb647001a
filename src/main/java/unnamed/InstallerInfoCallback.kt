package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.routertemp.api.model.saas.BindInstallerPageInfo
import com.hikvision.hikconnect.scancode.dispatch.CtoBInstallerAuthDispatcher
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.utils.Utils

/**
 * The installer of a scanned installer code, as the cloud knows it: opens the page that lets the
 * installer manage the user's devices, or tells that the query failed.
 */
class InstallerInfoCallback(
    private val activity: Activity,
    private val dispatcher: CtoBInstallerAuthDispatcher
) : (BindInstallerPageInfo?, String?, String?, String?) -> Unit {
    override fun invoke(pageInfo: BindInstallerPageInfo?, appKey: String?, errorCode: String?, companyId: String?) {
        (activity as? BaseActivity)?.dismissWaitingDialog()
        val installer = dispatcher.data?.installerId
        if (pageInfo == null || installer == null) {
            Utils.showToast(activity, R.string.hc_public_operational_fail)
            return
        }
        ARouter.getInstance().navigation(OldConvergencePageService::class.java)
            .openBindInstaller(activity, pageInfo, installer, appKey, companyId)
    }
}
