/*
 * Fetches the first page of linkage records on the request's executor and reports the outcome to
 * the view. loadRecords pairs a new request with a listener. The listener stores the returned
 * repeat count and page, then calls onLoadSuccess when a page came back, or onLoadError when the
 * page is null or the request fails.
 */
package com.hikvision.hikconnect.msg.page.linkage

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.msg.net.bean.LinkageRecordInfo
import com.hikvision.hikconnect.msg.net.bean.LinkageRecordInfoResult
import com.hikvision.hikconnect.msg.net.bean.PageList
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From

import unnamed.LinkageRecordView
import unnamed.LinkageRecordRequest
import unnamed.MessagePresenter

class LinkageRecordPresenter(val mView: LinkageRecordView) :
        BasePresenter(mView), MessagePresenter {

    /**
     * Keeps the last page received; a result with a null page leaves the previous page in place.
     */
    var linkageRecords: PageList<LinkageRecordInfo> = PageList()
    var repeatCount: Int = 0

    fun loadRecords() {

        val request = LinkageRecordRequest(0, 0, 0L)
        val listener = object : AsyncListener<LinkageRecordInfoResult, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                super.onError(error)
                mView.onLoadError()
            }

            override fun onResult(result: LinkageRecordInfoResult?, from: From) {
                // A null result throws here before the view is told anything.
                repeatCount = result!!.repeatCount
                linkageRecords = result.linkageRecords ?: linkageRecords
                if (result.linkageRecords != null) {
                    mView.onLoadSuccess(result.linkageRecords)
                } else {
                    mView.onLoadError()
                }
            }
        }
        request.mExecutor.execute(LinkageRecordRequest.LinkageRecordRequestRunnable(request, listener))
    }

}
