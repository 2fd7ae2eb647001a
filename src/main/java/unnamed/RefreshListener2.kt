/*
 * Loads a partner site's devices and shared company on a background executor after a pull, then
 * hands the result to the activity on the main thread, where the pull always ends and either the
 * data or a failure toast is shown.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.convergence.page.service.partner.CooperativeServiceProviderActivity
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteDeviceInfoResp
import com.ys.ezdatasource.BaseDataRequest

/**
 * A pull on a partner's site page: loads the site's devices with the policies shared with the
 * partner, and the partner's company, off the main thread; a failed load keeps what is shown.
 */
class RefreshListener2(private val activity: CooperativeServiceProviderActivity) : (PullToRefreshBase<*>, Boolean) -> Unit {

    override fun invoke(view: PullToRefreshBase<*>, isRefresh: Boolean) {
        // Without the "group_id_key" extra no load starts, so the pull is not ended here.
        val groupId = activity.intent.getStringExtra("group_id_key") ?: return
        BaseDataRequest.EXECUTOR.execute {
            // An exception from the call, or an answer with no data or no shared part, ends as
            // null, which the main thread treats as a failure and leaves the shown lists as they
            // are.
            val shared: SaasSiteDeviceInfoResp.SharedInfo? = try {
                RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
                    .getDevicePolicyByGroupId(groupId).execute()?.data?.shared
            } catch (e: Exception) {
                Logger2.debug("RefreshListener2", "site $groupId: $e")
                null
            }
            // Views may only be touched on the main thread, so the result is posted to the main
            // looper.
            Handler(Looper.getMainLooper()).post {
                // A finishing activity gets no update at all.
                if (activity.isFinishing) return@post
                // The pull ends before either outcome, so it stops even when the load failed.
                activity.onRefreshComplete()
                if (shared == null) {
                    activity.showToast(R.string.hc_public_operational_fail)
                } else {
                    activity.showSharedCompany(shared.company)
                    activity.showDevicePolicies(shared.devices)
                }
            }
        }
    }
}
