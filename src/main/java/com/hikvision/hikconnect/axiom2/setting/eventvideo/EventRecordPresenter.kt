/*
 * Loads the event-recording settings by running five panel requests one after another and routing
 * each answer, by its type, to the matching show method of the page. The record info answer is
 * also kept in recordInfo, which switchRecord needs before it can do anything. switchRecord sends
 * the inverted enabled flag with the kept pre- and post-record times, and it updates the kept info
 * and the page only once the panel has answered.
 */
package com.hikvision.hikconnect.axiom2.setting.eventvideo

import com.hikvision.hikconnect.axiom2.base.Axiom2Subscriber
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap
import io.reactivex.Observable
import unnamed.EventRecordView

/** Reads the panel's event recording, its channels and stream, and switches the recording on or off. */
class EventRecordPresenter(val view: EventRecordView) : BasePresenter(view) {
    /**
     * Null until the record info answer of load arrives; switchRecord returns early while it is
     * null.
     */
    var recordInfo: EventRecordInfo? = null

    /** The page, as the subscribers below reach it (their own view is the base type). */
    private val page get() = view

    fun load() {
        view.showWaitingDialog()
        // concat subscribes to each request only after the previous one completes, so the answers
        // arrive in this order. An error ends the chain, and the requests after it are not made.
        val answers = Observable.concat<Any>(listOf(Axiom2HttpUtil.getEventRecordCap(mDeviceId), Axiom2HttpUtil.getEventRecord(mDeviceId),
            Axiom2HttpUtil.getEventRecordChannels(mDeviceId), Axiom2HttpUtil.getEventStreamingCap(mDeviceId),
            Axiom2HttpUtil.getEventStreaming(mDeviceId)))
        subscribe(answers, object : Axiom2Subscriber<Any>(view) {
            override fun onFinish() = page.dismissWaitingDialog()

            override fun onNext(t: Any) {
                // Answers of any other type are ignored.
                when (t) {
                    is EventRecordCapResp -> page.showCapability(t)
                    is EventRecordInfo -> {
                        recordInfo = t
                        page.showRecordInfo(t)
                    }
                    is ChannelInfoListResp -> page.showChannels(t.channelList.orEmpty())
                    is StreamingChannelCap -> page.showStreamingCap(t)
                    is StreamingChannel -> page.showStreamingChannel(t)
                }
            }
        })
    }

    fun switchRecord() {
        val info = recordInfo ?: return
        // A null or false flag turns recording on, and true turns it off.
        val enable = info.enabled != true
        view.showWaitingDialog()
        subscribe(Axiom2HttpUtil.setEventRecord(mDeviceId, EventRecordInfo().apply {
            enabled = enable
            preRecordTime = info.preRecordTime
            postRecordTime = info.postRecordTime
        }), object : Axiom2Subscriber<Any>(view) {
            override fun onFinish() = page.dismissWaitingDialog()

            override fun onNext(t: Any) {
                info.enabled = enable
                page.setRecordEnabled(enable)
            }
        })
    }
}
