/*
 * Loads pages of device exception records for the view and passes each result to the matching view
 * callback. loadLogs builds a request for the current page and the given serials, then runs it on
 * the LogFetcher executor. The listener turns response rows into UIDeviceExpLogInfo and calls the
 * refresh or load-more callback, chosen by isRefresh. The page field is shared by every call: a
 * refresh sets it back to 1, and each successful response sets it to the page the server reported
 * plus one.
 */
package com.hikvision.hikconnect.msg.page.deviceexp

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.msg.api.model.bean.SaasDeviceExceptionRequest
import com.hikvision.hikconnect.msg.model.UIDeviceExpLogInfo
import com.hikvision.hikconnect.msg.net.bean.PageList
import com.hikvision.hikconnect.network.bean.saas.BaseSaasPageResponse
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.routertemp.api.model.saas.SaasDeviceExpRecordResp
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

import unnamed.CollectionUtils
import unnamed.DeviceExceptionLogView
import unnamed.LogFetcher
import unnamed.MessagePresenter

internal class DeviceExceptionLogPresenter(mView: DeviceExceptionLogView) : BasePresenter(mView), MessagePresenter {

    private val view: DeviceExceptionLogView = mView

    init {
        PageList<UIDeviceExpLogInfo>()
    }

    /**
     * The next page to request; it starts at 1 and only loadLogs and its listener change it.
     */
    private var page = 1

    /**
     * Keeps row order; a null dealState or exceptionSubType becomes 0, and deviceSerial and time
     * are copied as they are.
     */
    fun convertToUiLogs(list: List<SaasDeviceExpRecordResp>): List<UIDeviceExpLogInfo> {
        val uiLogs = ArrayList<UIDeviceExpLogInfo>(list.size)
        uiLogs.addAll(list.map {
            UIDeviceExpLogInfo().apply {
                actionStatus = it.dealState ?: 0
                deviceSerial = it.deviceSerial
                eventTime = it.time
                eventType = it.exceptionSubType ?: 0
            }
        })
        return uiLogs
    }

    /**
     * isRefresh picks both the page reset and which pair of view callbacks gets the result.
     */
    override fun loadLogs(isRefresh: Boolean, serialNumbers: List<String>) {
        if (isRefresh) {
            page = 1
        }
        val fetcher = LogFetcher(SaasDeviceExceptionRequest(serialNumbers, 20, null, page, 15))
        val listener = object : AsyncListener<BaseSaasPageResponse<SaasDeviceExpRecordResp>, YSNetSDKException>() {
            override fun onError(e: YSNetSDKException) {
                super.onError(e)
                if (isRefresh) view.onLoadFailed()
                else view.onMoreLogsFailed()
            }

            override fun onResult(result: BaseSaasPageResponse<SaasDeviceExpRecordResp>?, from: From) {
                // A null response or null data counts as a failure and leaves page unchanged. On
                // success, a response that reports page 2 makes the next request ask for page 3.
                if (CollectionUtils.isNotNull(result) && CollectionUtils.isNotNull(result!!.data)) {
                    page = result.data!!.page + 1
                    if (isRefresh) view.onLogsLoaded(convertToUiLogs(result.data.rows))
                    else view.onMoreLogsLoaded(convertToUiLogs(result.data.rows))
                } else {
                    if (isRefresh) view.onLoadFailed()
                    else view.onMoreLogsFailed()
                }
            }
        }
        // The request runs as a LogFetchTask on the fetcher's own executor, so loadLogs returns
        // before any callback fires.
        fetcher.mExecutor.execute(LogFetcher.LogFetchTask(fetcher, listener))
    }

}
