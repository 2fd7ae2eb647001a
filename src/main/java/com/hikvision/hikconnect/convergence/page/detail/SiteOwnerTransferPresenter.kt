package com.hikvision.hikconnect.convergence.page.detail

import android.content.Context
import com.hikvision.hikconnect.convergence.page.base.BaseSiteAuthPresenter
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.ArcInfoRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasMoveDeviceSiteRequest
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasSiteInfoResp
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.TenantSiteConsumeRequest
import com.hikvision.hikconnect.utils.JsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.SiteAuthView
import unnamed.SiteOwnerTransferObserver

/**
 * Answers the site requests of a SaaS message (saasMessageInfo): a trust (permission) request, a
 * site or device group transfer, an owner transfer. Calls run off the main thread; the page hears
 * the outcome on it.
 */
class SiteOwnerTransferPresenter(private val context: Context, private val view: SiteAuthView) :
    BaseSiteAuthPresenter(view) {

    var saasMessageInfo: SaasMessageInfo? = null

    private val api: HikConvergenceApi
        get() = RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)

    /** The site's alarm receiving centre, for the page to open; none found shows nothing. */
    fun requestSiteArcInfo(groupId: String) {
        val request = ArcInfoRequest().apply { this.groupId = groupId }
        run({ api.getArcInfoFromSite(request).execute()?.data }, { arcInfo ->
            if (arcInfo != null) view.onArcInfoLoaded(arcInfo)
        }, { })
    }

    /**
     * A trust request answered yes. The first pass sends the grant (the selected policies; a CAT
     * grant carries the installer sharing) and the page then waits for the site to show it; the
     * second pass, once it does, marks the message answered and shows the result.
     */
    fun authorizeSite(info: SaasMessageInfo, firstPass: Boolean, isCat: Boolean) {
        view.showWaitingDialog()
        if (firstPass) {
            val authorizeInfo = buildPermissionAuthorizeInfo(info.groupId, info.devices)
            val ext = if (isCat) JsonUtils.toJson(info.shared) else ""
            run({
                api.authorizeTrust(info.ezvMsgId ?: info.id, info.appKey ?: "", authorizeInfo, ext, "v1").execute()
            }, { view.onTrustCancelRequested() }, ::onError)
        } else {
            run({ consume(info.id, 1, TenantSiteConsumeRequest()) }, {
                view.dismissWaitingDialog()
                view.onTrustResultDialog(true)
            }, ::onError)
        }
    }

    /**
     * One poll of the site being granted: once the cloud shows the site, the page is told it is
     * authorized, and a site shared with an installer is done at that point.
     */
    fun loadSiteInfo(groupId: String?, appKey: String?) {
        val info = saasMessageInfo ?: return
        run({ api.getSiteInfoFromSaas(groupId ?: "").blockingFirst() }, { resp ->
            view.onDeviceSearchStopped()
            val data = resp.data ?: return@run
            val isShared = data.shared != null
            view.onSiteAuthorized(groupId ?: "", info.ezvMsgId ?: "", info.shared, isShared)
            if (isShared) authorizeSite(info, false, false)
        }, { view.onDeviceSearchStopped() })
    }

    /**
     * A site transfer accepted. For an owner transfer the flag says whether the site keeps its
     * service provider.
     */
    fun acceptTransfer(trustOriginalCompany: Boolean) {
        val info = saasMessageInfo ?: return
        val request = TenantSiteConsumeRequest()
        if (info.pushStatus == com.hikvision.hikconnect.routertemp.api.constant.PushStatus.TRANSFER_OWNER.type) {
            request.trustOriginalCompany = trustOriginalCompany
        }
        view.showWaitingDialog()
        run({ consume(info.id, 1, request) }, {
            view.dismissWaitingDialog()
            view.onTrustCancelRequested()
        }, ::onError)
    }

    /**
     * The site an owner transfer hands over, for the page to show: its devices, own and shared,
     * then their names (SiteOwnerTransferObserver, which calls showTransferSiteInfo).
     */
    fun requestTransferSiteInfo(deviceSerial: String) {
        val groupId = saasMessageInfo?.groupId ?: return
        view.showWaitingDialog()
        run({ api.getSiteInfoFromSaas(groupId).blockingFirst() }, { siteInfo ->
            val devices = siteInfo.data?.devices.orEmpty() + siteInfo.data?.shared?.devices.orEmpty()
            api.getGroupDeviceNames(groupId, devices.joinToString(",") { it.deviceSerial })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SiteOwnerTransferObserver(this, deviceSerial, siteInfo))
        }, ::onError)
    }

    fun showTransferSiteInfo(deviceSerial: String, siteInfo: SaasSiteInfoResp) {
        view.dismissWaitingDialog()
        view.onTransferSiteInfo(deviceSerial, siteInfo)
    }

    /** A site or owner transfer refused. */
    fun rejectTransfer() {
        val info = saasMessageInfo ?: return
        view.showWaitingDialog()
        run({ consume(info.id, 0, TenantSiteConsumeRequest()) }, {
            view.dismissWaitingDialog()
            view.onTransferResult(false)
        }, ::onError)
    }

    /** A device group transfer answered: accepted moves the devices, then the answer is recorded. */
    fun handleDeviceGroupTransfer(accept: Boolean) {
        val info = saasMessageInfo ?: return
        view.showWaitingDialog()
        run({
            if (accept) {
                api.moveDeviceSite(SaasMoveDeviceSiteRequest().apply { setMsgId(info.id) }).execute()
            }
            consume(info.id, if (accept) 1 else 0, TenantSiteConsumeRequest())
        }, {
            view.dismissWaitingDialog()
            view.onTransferResult(accept)
        }, ::onError)
    }

    private fun consume(msgId: String?, acceptance: Int, request: TenantSiteConsumeRequest) =
        api.setSaasMessageConsume(msgId ?: "", acceptance, request).execute()

    private fun onError(error: Throwable) {
        view.dismissWaitingDialog()
        view.onTransferError((error as? YSNetSDKException)?.errorCode ?: 0)
    }

    private fun <T : Any> run(call: () -> T?, onResult: (T) -> Unit, onFailure: (Throwable) -> Unit) {
        Observable.fromCallable { listOfNotNull(call()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isNotEmpty()) onResult(it[0]) }, onFailure)
    }
}
