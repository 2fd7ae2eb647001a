/*
 * Loads pages of alarm event messages from a remote API, turns each returned item into an
 * AlarmLogInfoEx, stores the results in a shared cache and reports them to the list view. Paging
 * uses a cursor held in lastTimestamp: it is cleared for page one, sent with each request, and
 * replaced by the timestamp in each response. Filters are turned into three query strings (serial,
 * date, tag) by matching type codes 1 to 5. Deleting and marking messages as read run as async
 * requests that show a waiting dialog and hide it when the request ends.
 */
package com.hikvision.hikconnect.msg.page.event

import android.util.Log
import com.hikvision.hikconnect.msg.api.filter.HcFilterBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterFixedEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterOtherEventBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterSelectAllBean
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.AlarmType
import com.hikvision.hikconnect.msg.api.model.bean.HcAlarmMessageBean
import com.hikvision.hikconnect.msg.base.BaseMessageListPresenter
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import com.ys.ezdatasource.Null
import java.util.ArrayList
import java.util.Calendar
import unnamed.AlarmLogCache2
import unnamed.AlarmLogRemote
import unnamed.DeleteStringsRequest
import unnamed.MarkReadRequest
import unnamed.MessageListView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventMessageListPresenter  constructor(mView: MessageListView<AlarmLogInfoEx>) : BaseMessageListPresenter<AlarmLogInfoEx>(mView) {

    /**
     * Kept so that the callbacks below can call this view's own methods.
     */
    val messageView: MessageListView<AlarmLogInfoEx> = mView

    private  val messageApi : AlarmLogRemote = RetrofitFactory.getRetrofit().create(AlarmLogRemote::class.java)
    /**
     * Shared cache: page one replaces its messages list, and later pages add to it.
     */
    private  val messageCache : AlarmLogCache2 = AlarmLogCache2.getInstance()

    /**
     * Paging cursor, where null asks for the first page. If a response has no timestamp, the next
     * request also goes out with null.
     */
    private var lastTimestamp: String? = null

    override fun loadMessageList(currentPageNum: Int, filter: List<HcFilterBean>?) {
        val pageSize = 15
        val locationType = "24"
        // Reset before the parameters are built, so that a refresh never continues from a cursor
        // left by an earlier load.
        if (currentPageNum == 1) {
            lastTimestamp = null
        }
        val serialParam = buildSerialParam(filter)
        val dateParam = buildDateParam(filter)
        // Read now, because the success callback overwrites lastTimestamp once the response
        // arrives.
        val nextId = lastTimestamp
        val tagParam = buildTagParam(filter)
        val disposable = messageApi.getAlarmLogs(
            locationType,
            serialParam,
            dateParam,
            nextId,
            pageSize,
            tagParam
        )
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response timestamp becomes the cursor for the next page.
                lastTimestamp = if (it.timestamp != null) {
                    it.timestamp.toString()
                } else {
                    null
                }
                val list = ArrayList<AlarmLogInfoEx>()
                // A null or empty message list still yields an empty list, which is cached and
                // sent to the view like any other page.
                if (!it.message.isNullOrEmpty()) {
                    for (item in it.message!!) {
                        val infoEx = AlarmLogInfoEx()
                        if (item.picCrypt != null) {
                            // picCrypt is parsed as an integer, and any value above zero marks the
                            // alarm as encrypted.
                            infoEx.alarmIsEncyption = item.picCrypt!!.toInt() > 0
                            infoEx.crypt = item.picCrypt
                        }
                        infoEx.alarmLogId = item.msgId
                        infoEx.alarmOccurTime = item.timeStr
                        infoEx.alarmPicUrl = item.pic
                        if (item.attachments != null) {
                            // Filled from the attachment URLs first, but replaced below if
                            // ext.pics is present.
                            infoEx.picUrlGroups =
                                Array(item.attachments!!.size) { index ->
                                    item.attachments!![index].url
                                }
                        }
                        if (item.ext != null) {
                            val ext = item.ext!!
                            infoEx.picUrlGroup = ext.picUrlGroup
                            if (ext.alarmType != null) {
                                infoEx.alarmType = ext.alarmType!!
                            }
                            infoEx.objectName = ext.alarmName
                            infoEx.customerType = ext.customerType
                            infoEx.customerInfo = ext.customerInfo
                            if (ext.pics != null) {
                                infoEx.picUrlGroups = Array<String>(ext.pics!!.size) {
                                    ext.pics!![it] as String
                                }
                            }
                            // Related alarms are mapped one by one with relationAlarmOf, and the
                            // field is set only when at least one exists.
                            if (ext.relationAlarm != null && ext.relationAlarm!!.isNotEmpty()) {
                                val relationAlarms = ArrayList<AlarmLogInfoEx>()
                                for (relationMsg in ext.relationAlarm!!) {
                                    relationAlarms.add(relationAlarmOf(relationMsg))
                                }
                                infoEx.relationAlarms = relationAlarms
                            }
                        }
                        // The start time uses the same timeStr as the occur time.
                        infoEx.alarmStartTime = item.timeStr
                        if (item.channel != null) {
                            infoEx.channelNo = item.channel!!
                        }
                        if (item.state != null) {
                            infoEx.checkState = item.state!!
                        }
                        infoEx.deviceSerial = item.deviceSerial
                        infoEx.checkSum = item.picChecksum
                        infoEx.sampleName = item.title
                        list.add(infoEx)
                    }
                }
                // On page one the cache is emptied and refilled, and onInitialized fires before
                // onMessagesLoaded. On later pages the new items are only added.
                if (currentPageNum == 1) {
                    messageCache.messages.clear()
                    messageCache.cacheMessages(list)
                    messageView.onInitialized()
                } else {
                    messageCache.cacheMessages(list)
                }
                // A missing hasNext counts as false, so the view treats the page as the last one.
                messageView.onMessagesLoaded(list, currentPageNum, it.hasNext ?: false)
            }, {
                // A failure on page one resets the view and empties the cache. A failure on a
                // later page leaves both unchanged.
                if (currentPageNum == 1) {
                    messageView.onPageReset()
                    messageCache.messages.clear()
                }
                // Only YSNetSDKException errors reach the view, and any other error gets no
                // callback.
                if (it is YSNetSDKException) {
                    messageView.onLoadError(it.getErrorCode(), null)
                }
            })
        // Registered with the base presenter, which holds the subscription.
        addDisposable(disposable)
    }

    /**
     * Uses the first type-3 filter and only when it is an HcFilterChannelBean. Serial ABC with no
     * channels gives "ABC", and with channels 1 and 2 gives "ABC_1,ABC_2," with a trailing comma.
     * Without a matching filter the result is "".
     */
    private fun buildSerialParam(filter: List<HcFilterBean>?): String {
        var serialParam = ""
        if (filter != null) {
            val deviceChannel = filter.firstOrNull { it.type == 3 }
            if (deviceChannel is HcFilterChannelBean) {
                if (deviceChannel.deviceSerial != null && !deviceChannel.deviceSerial.isNullOrEmpty()) {
                    if (deviceChannel.channelNos == null || deviceChannel.channelNos.isNullOrEmpty()) {
                        serialParam = deviceChannel.deviceSerial!!
                    } else {
                        // Each step copies the string so far into a new builder and appends one
                        // serial_channel entry.
                        for (channelNo in deviceChannel.channelNos!!) {
                            serialParam = StringBuilder().append(serialParam).run {
                                append(deviceChannel.deviceSerial)
                                append('_')
                                append(channelNo)
                                append(',')
                                toString()
                            }
                        }
                    }
                }
            }
        }
        Log.d("EventListPresenter", "buildSerialParam: $serialParam")
        return serialParam
    }


    /**
     * Uses the first type-2 filter when it is an HcFilterDateBean. Dashes are removed from its
     * date, and the current calendar year is put in front, so "MM-DD" becomes the year digits
     * followed by "MMDD". An empty or null date gives "".
     */
    private fun buildDateParam(filter: List<HcFilterBean>?): String {
        var dateParam = ""
        if (filter != null) {
            val filterDateBean = filter.firstOrNull { it.type == 2 }
            if (filterDateBean is HcFilterDateBean) {
                val year = Calendar.getInstance()[Calendar.YEAR]
                if (filterDateBean.date != null && !filterDateBean.date.isNullOrEmpty()) {
                    val date = filterDateBean.date!!.replace("-", "")

                    //年份简单拼凑一下
                    dateParam = year.toString() + date
                }
            }
        }
        Log.d("EventListPresenter", "buildDateParam: $dateParam")
        return dateParam
    }

    /**
     * Builds the tag string from the read-state filter (type 1) and the event filters (types 4 and
     * 5). For example, selected fixed events with ids 7 and 9 and no read filter give "$7,$9,".
     */
    private fun buildTagParam(filter: List<HcFilterBean>?): String {
        var readParam = ""
        var tagParam = ""
        if (filter != null) {
            val haveReadBean = filter.firstOrNull { it.type == 1 }
            // An HcFilterSelectAllBean whose selectAll is false adds an "r" flag.
            readParam = if (haveReadBean is HcFilterSelectAllBean && !haveReadBean.selectAll) {
                "r"
            } else {
                ""
            }

            tagParam = filter.filter {
                it.type == 5 || it.type == 4
            }.map {
                // A fixed event counts only when selected and holding an alarm type. An
                // other-event filter counts whenever it has an alarm type. Anything else maps to
                // null and is dropped by the fold.
                if (it is HcFilterFixedEventBean && it.selected && it.alarmType != null) {
                    "$" + it.alarmType?.id
                } else if (it is HcFilterOtherEventBean) {
                    if (it.alarmType != null) {
                        "$" + it.alarmType?.id
                    } else {
                        null
                    }
                } else {
                    null
                }
            }.fold("", { acc, s ->
                if (!s.isNullOrEmpty()) {
                    // Each kept entry gets a trailing comma.
                    return@fold acc + s + ","
                }
                return@fold acc
            })
        }
        // This is a plain substring check on the id text. On a match the BODY_FEEL tag is added
        // with no trailing comma.
        if (tagParam.contains(AlarmType.BODY_ALARM.id.toString())) {
            tagParam += "$" + AlarmType.BODY_FEEL.id
        }
        if (readParam == "r") {
            // The read flag goes at the front, so no event tags give "r,".
            tagParam = readParam + ',' + tagParam
        }
        //传读写状态，标签后面是一个数组
        Log.d("EventListPresenter", "buildTagParam: $tagParam")
        return tagParam
    }

    /**
     * The dialog is shown before the request. Both outcomes hide it, and success passes the same
     * ids back to the view through postLogIds with true.
     */
    override fun deleteAlarmLogs(vararg logIds: String) {
        messageView.showWaitingDialog()
        val request = DeleteStringsRequest(logIds)
        val listener = object : AsyncListener<Null, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                messageView.dismissWaitingDialog()
                messageView.onDeleteError(error.errorCode, error)
            }

            override fun onResult(result: Null?, from: From) {
                messageView.dismissWaitingDialog()
                messageView.postLogIds(true, *logIds)
            }
        }
        // run the request on its executor, reporting to the listener
        request.asyncGet(listener)
    }

    override fun updateAlarmLogsReadState(read: Boolean, vararg logIds: String) {
        // The dialog is shown only when marking as read, but both callbacks hide it either way.
        if (read) {
            messageView.showWaitingDialog()
        }
        val request = MarkReadRequest(*logIds)
        val listener = object : AsyncListener<Null, YSNetSDKException>() {
            override fun onError(error: YSNetSDKException) {
                messageView.dismissWaitingDialog()
                // The view is told that the ids failed before it gets the error details.
                messageView.onMessagesDone(false, *logIds)
                messageView.onAlarmCheckError(error.errorCode, error)
            }

            override fun onResult(result: Null?, from: From) {
                messageView.dismissWaitingDialog()
                messageView.onMessagesDone(true, *logIds)
            }
        }
        // run the request on its executor, reporting to the listener
        request.asyncGet(listener)
    }

    companion object {
        /** A related alarm of a message, with the same fields as the message's own mapping. */
        @JvmStatic
        fun relationAlarmOf(relationMsg: HcAlarmMessageBean.RelationAlarm): AlarmLogInfoEx {
            // Unlike the main mapping, picUrlGroup, alarmType and the name fields are read
            // straight from the related alarm, and picUrlGroups comes only from attachments, never
            // from a pics list.
            val relationAlarm = AlarmLogInfoEx()
            if (relationMsg.picCrypt != null) {
                relationAlarm.alarmIsEncyption = relationMsg.picCrypt!!.toInt() > 0
                relationAlarm.crypt = relationMsg.picCrypt
            }
            relationAlarm.alarmLogId = relationMsg.msgId
            relationAlarm.alarmOccurTime = relationMsg.timeStr
            relationAlarm.alarmPicUrl = relationMsg.pic
            relationAlarm.picUrlGroup = relationMsg.picUrlGroup
            if (relationMsg.alarmType != null) {
                relationAlarm.alarmType = relationMsg.alarmType!!
            }
            relationAlarm.objectName = relationMsg.alarmName
            relationAlarm.customerType = relationMsg.customerType
            relationAlarm.customerInfo = relationMsg.customerInfo
            relationAlarm.alarmStartTime = relationMsg.timeStr
            if (relationMsg.channel != null) {
                relationAlarm.channelNo = relationMsg.channel!!
            }
            if (relationMsg.state != null) {
                relationAlarm.checkState = relationMsg.state!!
            }
            relationAlarm.deviceSerial = relationMsg.deviceSerial
            relationAlarm.checkSum = relationMsg.picChecksum
            relationAlarm.sampleName = relationMsg.title
            if (relationMsg.attachments != null) {
                relationAlarm.picUrlGroups =
                    Array(relationMsg.attachments!!.size) { index ->
                        relationMsg.attachments!![index].url
                    }
            }
            return relationAlarm
        }
    }
}
