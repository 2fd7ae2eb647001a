/*
 * Presenter for the calling-record list. It loads pages of entries filtered by date, device and a
 * select-all flag, and marks or deletes entries on the server. loadCallingList builds either a
 * device-specific request or a general one, with a page size of 15, and hands the response to
 * FetchListener. FetchListener converts each entry's related alarms, filters the entries by start
 * date on the client, and delivers them to the view no earlier than 500 ms after the request
 * began. The inherited tag field is shared paging state: delivery stores the last entry's
 * callingTime in it, a type 2 load sends it as the end time, and a type 1 load clears it.
 */
package com.hikvision.hikconnect.msg.page.calling

import android.os.Handler
import android.text.TextUtils
import com.hikvision.hikconnect.msg.api.filter.HcFilterBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterChannelBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterDateBean
import com.hikvision.hikconnect.msg.api.filter.HcFilterSelectAllBean
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.base.BaseMessageListPresenter
import com.hikvision.hikconnect.msg.utils.MessageUtils
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.AsyncListener
import com.ys.ezdatasource.From
import java.util.Calendar
import unnamed.AllCallingLogsUpdateRequest
import unnamed.CallingListRequest
import unnamed.CallingLogsUpdateRequest
import unnamed.DeviceCallingListRequest
import unnamed.MessageListView

class CallingMessageListPresenter(mView: MessageListView<CallingInfo>) :
    BaseMessageListPresenter<CallingInfo>(mView) {

    private val view = mView

    override fun loadCallingList(loadType: Int, list: MutableList<HcFilterBean>?) {
        var startTime = ""
        var endTime = ""

        // 选中的日期
        val dateBean = list?.firstOrNull { it.type == 2 } as? HcFilterDateBean
        // 选中的设备
        val deviceBean = list?.firstOrNull { it.type == 3 } as? HcFilterChannelBean

        // 选中的日期
        val date = dateBean?.date
        // 选中的设备序列号
        val deviceSerial = deviceBean?.deviceSerial
        // 获取是否全选
        val selectAllFlag = list?.find { it.type == 1 }?.let {
            // The flag is 0 only when the type 1 filter is a HcFilterSelectAllBean with selectAll
            // false. In every other case it is -1, including when there is no list or no type 1
            // filter.
            if (it is HcFilterSelectAllBean && !it.selectAll) 0 else -1
        } ?: -1

        // The date carries no year, so the current year is assumed first. If that moment is still
        // in the future, the previous year is used, so a day later in the year than today resolves
        // to last year.
        if (!isBlankOrDefault(date)) {
            val nowYear = Calendar.getInstance().get(Calendar.YEAR)
            val startStr = "$nowYear-$date 00:00:00"
            val currentTime = DATE_FORMAT.parse(startStr).time
            val systemTime = System.currentTimeMillis()
            val year = if (currentTime > systemTime) nowYear - 1 else nowYear
            startTime = "$year-$date 00:00:00"
            endTime = "$year-$date 23:59:59"
        }

        // Type 1 clears the paging cursor. Type 2 resumes from the last delivered callingTime,
        // which overrides any date-derived end time.
        if (loadType == 1) {
            tag = ""
        } else if (loadType == 2) {
            val tagValue = tag
            if (!tagValue.isNullOrBlank()) {
                endTime = tagValue
            }
        }
        val startLoadTime = System.currentTimeMillis()
        // A blank or "-1" serial selects the general request. The last argument, 15, is the page
        // size that FetchListener compares against to decide hasMore.
        val request =
            if (!isBlankOrDefault(deviceSerial)) DeviceCallingListRequest(
                deviceSerial,
                endTime,
                selectAllFlag,
                15
            )
            else CallingListRequest(endTime, selectAllFlag, 15)
        // startTime is not sent to the server. It goes to FetchListener, which uses it to filter
        // the results on the client.
        request.asyncGet(FetchListener(startLoadTime, loadType, this, startTime))
    }

    // 是否为空或默认值"-1"
    fun isBlankOrDefault(s: String?): Boolean {
        return "-1" == s || s.isNullOrBlank()
    }

    /**
     * 处理日志
     */
    override fun processLogs(showWaiting: Boolean, vararg logIds: String) {
        // Action code 1 is sent here, and 2 is sent in removeLogs. With no ids, the request
        // targets all logs instead of a joined comma list.
        val request =
            if (logIds.isNotEmpty()) CallingLogsUpdateRequest(
                1, TextUtils.join(",", logIds)
            )
            else AllCallingLogsUpdateRequest(1)
        if (showWaiting) {
            view.showWaitingDialog()
        }
        request.asyncRemote(object : AsyncListener<BaseRespV3, YSNetSDKException>() {

            override fun onResult(v: BaseRespV3?, from: From) {
                view.dismissWaitingDialog()
                view.onLogIdsDone(true, *logIds)
            }

            override fun onError(e: YSNetSDKException) {
                view.dismissWaitingDialog()
                view.onAlarmCheckError(e.errorCode, e)
                // The view hears about the failure twice: once through the error callback, then
                // again when the ids are reported as not done.
                view.onLogIdsDone(false, *logIds)
            }
        })
    }

    /**
     * 删除日志
     */
    override fun removeLogs(vararg logIds: String) {
        val request =
            if (logIds.isNotEmpty())
                // Deletion always shows the waiting dialog, unlike processLogs, which leaves that
                // to the caller.
                CallingLogsUpdateRequest(2, TextUtils.join(",", logIds))
            else AllCallingLogsUpdateRequest(2)

        view.showWaitingDialog()
        request.asyncRemote(object : AsyncListener<BaseRespV3, YSNetSDKException>() {

            override fun onResult(v: BaseRespV3?, from: From) {
                view.dismissWaitingDialog()
                view.postLogIds(true, *logIds)
            }

            override fun onError(e: YSNetSDKException) {
                view.dismissWaitingDialog()
                // On failure postLogIds is not called, so the view receives only the error.
                view.onDeleteError(e.errorCode, e)
            }

        })
    }

    /**
     * Receives one page of calling entries. startTime is the moment the request began, used for
     * the delay, and startDate is the lower date bound, which is blank when no date was chosen.
     */
    class FetchListener(
        private val startTime: Long,
        private val loadType: Int,
        private val presenter: CallingMessageListPresenter,
        private val startDate: String
    ) : AsyncListener<CallingListResp, YSNetSDKException>() {

        companion object {

            @JvmStatic
            fun deliverResults(
                list: List<CallingInfo>,
                presenter: CallingMessageListPresenter,
                loadType: Int,
                hasMore: Boolean
            ) {
                if (list.isNotEmpty()) {
                    // 更新tag
                    val lastInfo = list.last()
                    // Stores the cursor for the next type 2 load. An empty page leaves the
                    // previous tag unchanged.
                    presenter.tag = lastInfo?.callingTime
                }
                presenter.view.onMessagesLoaded(list, loadType, hasMore)
            }
        }

        override fun onResult(v: CallingListResp?, from: From) {
            // Each entry's related V3 alarms are converted into AlarmLogInfoEx objects on a fresh
            // holder. When the list is null or empty, the entry gets the holder's unchanged
            // relationAlarms value.
            var list: List<CallingInfo>? = v?.data?.map {
                val hcAlarmLogInfo = AlarmLogInfoEx()
                if (it.relationAlarms != null && it.relationAlarms.size > 0) {
                    val relationAlarmExs = ArrayList<AlarmLogInfoEx>()
                    for (logInfoV3 in it.relationAlarms) {
                        relationAlarmExs.add(MessageUtils.toAlarmLogInfoEx(logInfoV3))
                    }
                    hcAlarmLogInfo.relationAlarms = relationAlarmExs
                }
                it.relationAlarmExs = hcAlarmLogInfo.relationAlarms
                it
            }

            // 客户端过滤日期
            list = list?.filter {
                if (startDate.isNotBlank()) {
                    it.callingTime.isNotEmpty() &&
                            DATE_FORMAT.parse(it.callingTime)
                                .after(DATE_FORMAT.parse(startDate))
                } else true
            }
            val finalList = list ?: mutableListOf()

            // Counted after client filtering, so a full server page that loses entries to the
            // filter reports no more pages.
            val hasMore = finalList.size >= 15

            // 结果延时处理
            val delayTime = if (System.currentTimeMillis() -
                startTime < 500L
            ) {
                500L -
                        (System.currentTimeMillis() - startTime)
            } else 0L
            Handler().postDelayed(
                {
                    deliverResults(finalList, presenter, loadType, hasMore)
                },
                delayTime
            )


            // Runs right away, before the delayed delivery, and only for loads that are not type 2
            // next-page loads.
            if (loadType != 2) {
                presenter.view.onInitialized()
            }
        }

        override fun onError(e: YSNetSDKException) {
            // A failed type 1 refresh still refreshes the adapter before the error is reported.
            if (loadType == 1) {
                presenter.view.refreshAdapter()
            }

            presenter.view.onLoadError(e.errorCode, e)
        }

    }
}
