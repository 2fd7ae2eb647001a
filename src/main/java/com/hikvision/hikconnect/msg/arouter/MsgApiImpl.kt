/*
 * Gives other modules the messages module's page, local state and cloud requests. Navigation
 * always goes through MainTabActivity on its messages tab, with the target (device and message id,
 * or alarm and alarm list) added as extras for that tab to act on. Local state is the
 * AlarmLogCache2 lists and the MessageTabHelper tabs, which clearAllMessages resets together. The
 * cloud calls are either DataRequest objects, run by whoever executes them, or one Rx call that
 * reports to a callback on the main thread.
 */
package com.hikvision.hikconnect.msg.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.HcMessageTabModel
import com.hikvision.hikconnect.msg.api.model.ServiceMessageRequestCallback
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.api.model.bean.FilterAlarmInfo
import com.hikvision.hikconnect.msg.api.model.bean.FilterListResp
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListRequest
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.ys.ezdatasource.BaseDataRequest
import com.ys.ezdatasource.DataRequest
import com.ys.ezdatasource.Null
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import unnamed.AlarmLogCache2
import unnamed.AlarmLogRemote
import unnamed.CallingLogsUpdateRequest
import unnamed.CallingRemote
import unnamed.DeviceCallingListRequest
import unnamed.MessageTabHelper
import unnamed.UserManager

/**
 * The messages module as other modules reach it: its tab page, its local state (the alarm list
 * cache and which message tabs show) and its cloud requests. Alarms opened from outside go to the
 * messages tab with the alarm attached, as a push notification does.
 */
@Route(path = "/msg/api/service")
class MsgApiImpl : IMsgApi {

    /**
     * The routed instance needs no setup.
     */
    override fun init(context: Context?) {
    }

    /**
     * Each read builds a new fragment from the "/msg/main" route. The cast throws if that route
     * yields something other than a Fragment.
     */
    override val messageFragment: Fragment
        get() = ARouter.getInstance().build("/msg/main").navigation() as Fragment

    /**
     * Starting the service is the same as refreshing, and releasing resources is the same as
     * clearing every message.
     */
    override fun startMessageService(context: Context) = refreshMessages(context)

    override fun releaseMessageResources() = clearAllMessages()

    override fun refreshMessages(context: Context) = MessageTabHelper.updatePyronixTab(context)

    /**
     * Copies field by field. The filtered record has one time, which fills both the start and the
     * occur time, and its state becomes checkState. An AlarmLogInfoEx is always returned, never
     * null.
     */
    override fun convertFilterAlarmInfo(filterAlarmInfo: FilterAlarmInfo): AlarmLogInfoEx? {
        val alarm = AlarmLogInfoEx()
        alarm.alarmLogId = filterAlarmInfo.alarmId
        alarm.deviceSerial = filterAlarmInfo.deviceSerial
        alarm.channelNo = filterAlarmInfo.channelNo
        alarm.alarmType = filterAlarmInfo.alarmType
        alarm.setObjectName(filterAlarmInfo.alarmName)
        alarm.alarmStartTime = filterAlarmInfo.alarmTime
        alarm.alarmOccurTime = filterAlarmInfo.alarmTime
        alarm.alarmPicUrl = filterAlarmInfo.alarmPicUrl
        alarm.checkSum = filterAlarmInfo.picChecksum
        alarm.crypt = filterAlarmInfo.picCrypt
        alarm.checkState = filterAlarmInfo.state
        alarm.customerType = filterAlarmInfo.customerType
        alarm.customerInfo = filterAlarmInfo.customerInfo
        return alarm
    }

    /**
     * The detail is not opened directly: the messages tab is started with the device serial and
     * message id as extras.
     */
    override fun openMessageDetail(context: Context, deviceSerial: String, msgId: String) {
        val intent = getMessageIntent(context)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_MSG_ID", msgId)
        start(context, intent)
    }

    /** Forgets every message of the account: the cached alarm lists, and the tabs go back to events only. */
    override fun clearAllMessages() {
        // The four cached lists are emptied before the tabs change. The current tab is set to the
        // event tab before refreshTabs, so the redraw never lands on a tab that was just disabled.
        val cache = AlarmLogCache2.getInstance()
        cache.alarmLogList.clear()
        cache.notifyLogList.clear()
        cache.readLogList.clear()
        cache.pendingLogList.clear()
        MessageTabHelper.tabs.forEach { it.enabled = it.model == HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB }
        MessageTabHelper.currentTab = HcMessageTabModel.TYPE_EVENT_MESSAGE_TAB
        MessageTabHelper.refreshTabs()
    }

    /**
     * A null alarm still opens the messages tab, just with a null extra.
     */
    override fun handleAlarmClick(context: Context, listType: Int, isAlarm: Boolean, alarmInfo: AlarmLogInfoEx?) {
        val intent = getMessageIntent(context)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_ALARM_INFO", alarmInfo)
        start(context, intent)
    }

    override fun jumpToAlarmDetail(
        context: Context,
        listType: Int,
        alarmInfoList: ArrayList<AlarmLogInfoEx?>,
        alarmInfo: AlarmLogInfoEx?,
        position: Int?
    ) {
        // The whole list goes into the intent as parcelables, next to the alarm that was chosen.
        val intent = getMessageIntent(context)
        intent.putParcelableArrayListExtra("com.hikvision.hikconnect.EXTRA_ALARM_LIST", alarmInfoList)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_ALARM_INFO", alarmInfo)
        start(context, intent)
    }

    /**
     * The tag is built from MESSAGE_TAB. With 2 it is "tab2", so it must match the tag
     * MainTabActivity gives its messages fragment.
     */
    override fun isMessageListShowing(activity: Activity): Boolean =
        activity is MainTabActivity &&
            (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("tab$MESSAGE_TAB")?.isVisible == true

    /**
     * Any Context is accepted here, despite the parameter name.
     */
    override fun getMessageIntent(activity: Context): Intent =
        Intent(activity, MainTabActivity::class.java).putExtra(MainTabActivity.EXTRA_TAB_TYPE, MESSAGE_TAB)

    /**
     * This only redraws the tabs from their current state.
     */
    override fun showMessageCenter() = MessageTabHelper.refreshTabs()

    override fun openAlarmSettings(context: Context) {
        ARouter.getInstance().build("/msg/setting/main").navigation(context)
    }

    override fun queryFilterList(
        deviceSerial: String,
        startTime: String?,
        endTime: String?,
        msgType: Int
    ): DataRequest<FilterListResp, YSNetSDKException> = RemoteRequest {
        // Retrofit's execute() blocks the thread it runs on, so the DataRequest must be run off
        // the main thread.
        RetrofitFactory.getRetrofit().create(AlarmLogRemote::class.java)
            .getFilterList(deviceSerial, startTime, endTime, msgType).execute()
    }

    /** The alarm as the event list holds it; the list is the only place alarms are kept. */
    override fun getAlarmLogDetail(alarmId: String): DataRequest<AlarmLogInfoEx, YSNetSDKException> =
        object : BaseDataRequest<AlarmLogInfoEx, YSNetSDKException>() {
            // A remote result, when one is present, is returned as it is. Otherwise the cached
            // event list is searched, and the first alarm with the same id wins. With no match the
            // result is null.
            override fun rawLocal(dataRemote: Any?): Any? =
                dataRemote ?: AlarmLogCache2.getInstance().alarmLogList.firstOrNull { it.alarmLogId == alarmId }
        }

    override fun deleteCallingRecord(deviceSerial: String?): DataRequest<Null, YSNetSDKException> = RemoteRequest {
        // The delete response is discarded, and the request completes with Null.INSTANCE. A null
        // serial is sent as it is.
        RetrofitFactory.getRetrofit().create(CallingRemote::class.java).deleteByDevice(deviceSerial).execute()
        Null.INSTANCE
    }

    /** The first page of the service messages; the callback hears null when the request fails. */
    override fun requestServiceMessages(callback: ServiceMessageRequestCallback) {
        // With no signed-in user, phone, email and user name are sent as empty strings. Page 1
        // with 20 rows and a null maxId asks for the newest messages.
        val user = UserManager.getUserInfoOrNull()
        val request = SaaSMessageListRequest(1, 20, user?.phone ?: "", user?.email ?: "", user?.username ?: "")
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
            .getMessageListFromSaaSAll(request).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                MessageTabHelper.updateSaasServiceTab(resp)
                // The service tab is updated before the callback runs. rows is null when the
                // response has no data. Any error also reports page 1 with null, so the caller
                // cannot tell a failure from an empty response.
                callback.onMessageRequest(1, resp.data?.rows)
            }, { callback.onMessageRequest(1, null) })
    }

    /**
     * Only builds the request; paging by leastTime and pageSize is left to
     * DeviceCallingListRequest.
     */
    override fun getDeviceCallingList(
        deviceSerial: String?,
        leastTime: String?,
        msgStatus: Int,
        pageSize: Int
    ): DataRequest<CallingListResp, YSNetSDKException> =
        DeviceCallingListRequest(deviceSerial, leastTime, msgStatus, pageSize)

    override fun updateMsgStatusByIds(msgStatus: Int, callingIds: String?): DataRequest<BaseRespV3, YSNetSDKException> =
        CallingLogsUpdateRequest(msgStatus, callingIds)

    /**
     * Android refuses to start an activity from a non-activity context unless the new-task flag is
     * set.
     */
    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** A request with a cloud side only. */
    private class RemoteRequest<T>(private val fetch: () -> T) : BaseDataRequest<T, YSNetSDKException>() {
        /**
         * Only the remote side is overridden, and fetch runs again each time the remote side is
         * asked.
         */
        override fun rawRemote(dataLocal: Any?): Any? = fetch()
    }

    /**
     * This value is both the tab extra in getMessageIntent and the fragment tag suffix in
     * isMessageListShowing.
     */
    private companion object {
        /** The messages tab of MainTabActivity. */
        const val MESSAGE_TAB = 2
    }
}
