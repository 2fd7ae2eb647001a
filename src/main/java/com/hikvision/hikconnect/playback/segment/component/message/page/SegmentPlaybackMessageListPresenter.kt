/*
 * Queries a camera's filtered alarm list for a time range off the main thread, turns it into a
 * list sorted newest first, and hands it to the View on the main thread, or reports failure.
 */
package com.hikvision.hikconnect.playback.segment.component.message.page

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Loads a camera's alarms between two times (yyyyMMdd HHmmss) from the cloud, newest first. */
class SegmentPlaybackMessageListPresenter(private val view: View) {

    interface View {
        fun onMessagesLoaded(alarms: List<AlarmLogInfoEx>)
        fun onMessagesFailed()
    }

    private var subscription: Disposable? = null

    fun loadMessages(deviceSerial: String, startTime: String, endTime: String) {
        // Only the latest query's subscription is held and a new load disposes it, so an older,
        // slower response never reaches the view.
        subscription?.dispose()
        val msgApi = ARouter.getInstance().navigation(IMsgApi::class.java)
        // A null alarm list becomes empty, alarms the converter returns null for are dropped, and
        // the rest sort by alarmStartTime, largest first.
        subscription = msgApi.queryFilterList(deviceSerial, startTime, endTime, 0)
                .rxRemote()
                .map { resp -> resp.alarms.orEmpty().mapNotNull { msgApi.convertFilterAlarmInfo(it) }.sortedByDescending { it.alarmStartTime } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.onMessagesLoaded(it) }, { view.onMessagesFailed() })
    }
}
