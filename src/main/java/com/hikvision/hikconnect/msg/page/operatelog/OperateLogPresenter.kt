/*
 * Sends operate-record and company-list requests off the main thread and passes the results to the
 * view on the main thread. The page field is the paging cursor between calls. A refresh resets it
 * to 1, and each non-empty page moves it forward, so the next load-more asks for the following
 * page. Each subscription is handed to addDisposable.
 */
package com.hikvision.hikconnect.msg.page.operatelog

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.msg.api.model.bean.SaasGetAllCompanyIdRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaasGetAllCompanyIdResp
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperaRecordRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaasOperateRecordResp
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import com.hikvision.hikconnect.utils.times.DateTimeUtil
import java.util.Date
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.Logger2
import unnamed.MessagePresenter
import unnamed.OperateLogApi
import unnamed.OperateLogView
import io.reactivex.schedulers.Schedulers

class OperateLogPresenter(private val view: OperateLogView) : BasePresenter(view), MessagePresenter {
    private val apiService: OperateLogApi by lazy {
        RetrofitFactory.getRetrofit().create(OperateLogApi::class.java)
    }

    /**
     * Expands the range to whole days: from the start of startDate's day to the end of endDate's
     * day. Pages hold 20 records.
     */
    fun requestOperateLog(isRefresh: Boolean, startDate: Date, endDate: Date, companyId: String?) {
        if (isRefresh) {
            page = 1
        }
        this.apiService.requestOperaRecord(SaasOperaRecordRequest().apply {
            this.email = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getPhoneNumber().orEmpty()
            this.phone = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getDeviceSerial().orEmpty()
            this.userName = ARouter.getInstance().navigation(HikConnectSDKService::class.java).getDeviceId().orEmpty()
            this.page = this@OperateLogPresenter.page
            this.pageSize = 20
            this.startTime = DateTimeUtil.getStartOfDay(startDate).time
            this.endTime = DateTimeUtil.getEndOfDay(endDate).time
            this.companyId = companyId
        }).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onPageResponse(isRefresh, it)
            }, {
                onRequestError(it)
            })
            .also { addDisposable(it) }
    }


    /**
     * The next page to ask for. It starts at 1, and requests do not reset it unless isRefresh is
     * true.
     */
    private var page = 1

    /**
     * Success means errorCode "0" and non-null data. Empty rows call the no-data callback without
     * moving page, so a later load-more asks for the same page again. For example, a refresh sets
     * page to 1, and a non-empty result raises it to 2 for the next load-more.
     */
    private fun onPageResponse(isRefresh: Boolean, response: BaseSaasPageResponse<SaasOperateRecordResp>) {
        if (response.errorCode == "0" && response.data != null) {
            val data = response.data
            if (data.rows.isNullOrEmpty()) {
                if (isRefresh) {
                    view.onRefreshNoData()
                } else {
                    view.onLoadMoreNoData()
                }
            } else {
                data.rows.let {
                    page++
                    if (isRefresh) {
                        view.onRefreshData(it)
                    } else {
                        view.onLoadMoreData(it)
                    }
                }
            }
        } else {
            view.onRequestFailed()
        }
    }

    /**
     * A network or parsing failure reaches the view the same way as a non-zero error code.
     */
    private fun onRequestError(it: Throwable) {
        view.onRequestFailed()
        Logger2.logDebug("", "")
    }

    /**
     * The service lookups here are null-safe, so the account fields may be sent as null. Errors
     * are consumed without telling the view, so the fragment keeps its initial single-entry list
     * and its hidden entrance.
     */
    fun requestCompanyList() {
        val operateLogApi = this.apiService
        operateLogApi.requestCompanyList(SaasGetAllCompanyIdRequest().apply {
            hcAccount = SaasGetAllCompanyIdRequest.HcAccount().apply {
                this.email = ARouter.getInstance().navigation(HikConnectSDKService::class.java)?.getPhoneNumber()
                this.phone = ARouter.getInstance().navigation(HikConnectSDKService::class.java)?.getDeviceSerial()
                this.userName = ARouter.getInstance().navigation(HikConnectSDKService::class.java)?.getDeviceId()
            }
            userId = ARouter.getInstance().navigation(HikConnectSDKService::class.java)?.getRefreshToken()
        }).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onCompanyListResponse(it)
            }, {
            })
            .also { addDisposable(it) }
    }

    /**
     * The view is called only for a successful, non-empty list, and it gets a mutable copy.
     */
    private fun onCompanyListResponse(it: BaseSaasResponse<List<SaasGetAllCompanyIdResp>>) {
        if (it.errorCode == "0" && it.data != null) {
            it.data?.let {
                if (it.isNotEmpty()) {
                    val companies = it.toMutableList()
                    view.onCompanyListLoaded(companies)
                }
            }
        }
    }
}
