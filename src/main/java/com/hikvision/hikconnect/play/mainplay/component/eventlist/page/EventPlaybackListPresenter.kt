package com.hikvision.hikconnect.play.mainplay.component.eventlist.page

import com.hikvision.hikconnect.base.frame.BasePresenter
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.bean.HcAlarmMessageBean
import com.hikvision.hikconnect.msg.page.event.EventMessageListPresenter
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AlarmLogCache
import unnamed.AlarmLogRemote
import unnamed.ApiCallHelper
import unnamed.EventListView

/**
 * The presenter of the event list under event playback: the fragment sends the page requests
 * through [remote] and hands the answers to [handleLoadSuccess] and [handleLoadError], which keep
 * the pages in [AlarmLogCache]; it also reads the channel's unread count and marks events read.
 */
class EventPlaybackListPresenter(private val view: EventListView) : BasePresenter(view) {

    val remote: AlarmLogRemote = RetrofitFactory.getRetrofit().create(AlarmLogRemote::class.java)

    val alarmLogRepository = AlarmLogRepository(remote)

    /** The timestamp the last page ended at; null asks for the first page. */
    var pageCursor: String? = null

    /** Marks an event read in the cloud. */
    class AlarmLogRepository(private val remote: AlarmLogRemote) {
        fun markChecked(logId: String) = remote.markRead(logId)
    }

    /** The unread events of the device's channel, as the cloud's per-camera summaries count them. */
    fun requestUnreadCount(deviceSerial: String, channelNo: Int) {
        val disposable = RetrofitFactory.getRetrofit().create(ApiCallHelper::class.java)
            .getUnreadSummaries("24").toObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                val key = "${deviceSerial}_$channelNo"
                AlarmLogCache.getInstance().unreadCount =
                    resp.summaries?.firstOrNull { it.deviceSerial == key }?.unread ?: 0
                view.updateUnreadCount(AlarmLogCache.getInstance().unreadCount)
            }, { })
        addDisposable(disposable)
    }

    companion object {
        /** A page came: a first page (loadType 1) replaces the cached events, a next one is appended. */
        @JvmStatic
        fun handleLoadSuccess(presenter: EventPlaybackListPresenter, loadType: Int, resp: HcAlarmMessageBean) {
            presenter.pageCursor = resp.timestamp?.toString()
            val list = resp.message.orEmpty().map { alarmOf(it) }
            val cache = AlarmLogCache.getInstance().alarmLogList
            if (loadType == 1) {
                cache.clear()
            }
            list.filterTo(cache) { alarm -> cache.none { it.alarmLogId == alarm.alarmLogId } }
            presenter.view.onEventListLoaded(list, loadType, resp.hasNext ?: false)
        }

        /** A failed first page empties the cache; the list shows its error row when nothing is left. */
        @JvmStatic
        fun handleLoadError(loadType: Int, presenter: EventPlaybackListPresenter, error: Throwable) {
            if (loadType == 1) {
                AlarmLogCache.getInstance().alarmLogList.clear()
            }
            presenter.view.onLoadFailed(loadType, error as? YSNetSDKException)
        }

        @JvmStatic
        fun onAlarmLogChecked(presenter: EventPlaybackListPresenter, logId: String, resp: BaseRespV3) {
            presenter.view.onEventRead(true, logId)
        }

        @JvmStatic
        fun onAlarmLogCheckFailed(presenter: EventPlaybackListPresenter, logId: String, error: Throwable) {
            presenter.view.onEventRead(false, logId)
        }

        /** An event of the cloud's list, with the fields the message page maps. */
        private fun alarmOf(item: HcAlarmMessageBean.Message) = AlarmLogInfoEx().apply {
            item.picCrypt?.let {
                alarmIsEncyption = it.toInt() > 0
                crypt = it
            }
            alarmLogId = item.msgId
            alarmOccurTime = item.timeStr
            alarmStartTime = item.timeStr
            alarmPicUrl = item.pic
            item.attachments?.let { list -> picUrlGroups = Array(list.size) { list[it].url } }
            item.ext?.let { ext ->
                picUrlGroup = ext.picUrlGroup
                ext.alarmType?.let { alarmType = it }
                objectName = ext.alarmName
                customerType = ext.customerType
                customerInfo = ext.customerInfo
                ext.pics?.let { pics -> picUrlGroups = Array(pics.size) { pics[it] as String } }
                ext.relationAlarm?.takeIf { it.isNotEmpty() }?.let { relations ->
                    relationAlarms = ArrayList(relations.map { EventMessageListPresenter.relationAlarmOf(it) })
                }
            }
            item.channel?.let { channelNo = it }
            item.state?.let { checkState = it }
            deviceSerial = item.deviceSerial
            checkSum = item.picChecksum
            sampleName = item.title
        }
    }
}
