/*
 * Loads device details for one serial and runs a site authorization flow for a service detail
 * view. Device loading goes through an Rx chain whose blocking request runs on the io scheduler,
 * and whose result or error reaches the view on the main thread. Authorization first loads site
 * info on a loader's executor. SiteInfoListener then either starts an authorize request with
 * ResponseCallback or reports the failure to the view itself.
 */
package com.hikvision.hikconnect.convergence.page.service.detail

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasDeviceInfoResp
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SiteInfo
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import unnamed.AppUtils
import unnamed.AuthorizeRepository
import unnamed.GetDeviceInfoRequest
import unnamed.MessagePresenter
import unnamed.MultiServiceLoader
import unnamed.ResponseCallback
import unnamed.ServiceDetailView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeviceServiceDetailPresenter(val view: ServiceDetailView) : BasePresenter(view),
        MessagePresenter {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Any exception from loadDeviceInfo ends the stream in showError, so the view gets a list
     * either way, and that list is empty on failure.
     */
    fun requestDevices(deviceId: String) {
        val disposable = Observable.fromCallable<List<Any>> {
            loadDeviceInfo(deviceId)
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ this.showDevices(it) }, { this.showError(it) })
        addDisposable(disposable)
    }

    @Throws(Exception::class)
    private fun loadDeviceInfo(deviceId: String): List<Any> {
        // Sends a request for a single serial and blocks until remote() returns; a null response,
        // or a null or empty data list, yields an empty list instead of null.
        val request: GetDeviceInfoRequest
        val serials = ArrayList<String>()
        serials.add(deviceId)
        request = GetDeviceInfoRequest(serials)
        val response: SaasDeviceInfoResp?
        response = request.remote() as SaasDeviceInfoResp?
        if (AppUtils.isNotNull(response) && !response?.data.isNullOrEmpty()) {
            return response!!.data
        }
        return arrayListOf()
    }

    fun showDevices(result: List<Any>) {
        view.showDeviceList(result)
    }

    protected fun showError(error: Throwable) {
        view.showDeviceList(ArrayList())
    }

    /**
     * The waiting dialog shown here is dismissed by SiteInfoListener on each failure path it
     * handles; groupId is passed on as the siteId of the authorize request.
     */
    fun authorizeServices(groupId: String, siteAuthorizeInfo: String, ext: String) {
        view.showWaitingDialog()
        val siteInfoLoader = MultiServiceLoader(groupId)
        val listener = SiteInfoListener(siteAuthorizeInfo, ext, groupId, this)
        siteInfoLoader.mExecutor.execute(MultiServiceLoader.LoadTask(siteInfoLoader, listener))
    }


    class SiteInfoListener(
        private val siteAuthorizeInfo: String,
        private val ext: String,
        private val siteId: String,
        private val presenter: DeviceServiceDetailPresenter
    ) : AsyncListener<SiteInfo?, YSNetSDKException>() {

        override fun onError(error: YSNetSDKException) {
            presenter.view.dismissWaitingDialog()
            presenter.view.showAuthorizeResult(false)
            super.onError(error)
        }

        override fun onResult(
            info: SiteInfo?,
            from: From
        ) {
            // Missing site info or an empty developer list counts as a failed authorization.
            if (info == null || info.developerInfoList.isNullOrEmpty()) {
                presenter.view.dismissWaitingDialog()
                presenter.view.showAuthorizeResult(false)
                return
            }
            // Only the first developer entry is used; its id and the fixed version string go into
            // the authorize request together with the caller's authorize info and ext.
            val developerId = info.developerInfoList[0].developerId
            if (AppUtils.isNotNull(developerId)) {
                val request = AuthorizeRepository.createAuthorizeRequest(
                    siteAuthorizeInfo,
                    ext,
                    siteId,
                    developerId,
                    "2.0"
                )

                val callback = ResponseCallback(presenter)
                val authorizeRequest = request as AuthorizeRepository.AuthorizeRequest
                authorizeRequest.mExecutor.execute(
                    AuthorizeRepository.AuthorizeRequest.AuthorizeTask(authorizeRequest, callback)
                )
            } else {
                presenter.view.dismissWaitingDialog()
                presenter.view.showAuthorizeResult(false)
            }
        }
    }
}
