/*
 * Decides how each incoming push is shown. handleReceive filters the push, then handles it by
 * kind: a long-link status change, a forced logout carried in ext, a SaaS message chosen by
 * pushStatus, or an alarm log dispatched by notifyType to one of the presenter methods. In the
 * foreground a presenter mostly pops in-app UI or posts EventBus events. In the background it
 * builds an Intent, which createDefaultIntent fills and hands to notifyNotification, and that
 * picks a notification layout before showNotification posts it. handleReceive sets the shared
 * context and mHcPushReceiverInfo, so it must run before any presenter or internal entry point
 * reads them.
 */
package com.hikvision.hikconnect.push.v2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.account.login.FingerprintLoginActivity
import com.hikvision.hikconnect.app.api.arouter.ApplicationService
import com.hikvision.hikconnect.axiom2.eventbus.RefreshAlarmHostStatusEvent
import com.hikvision.hikconnect.convergence.api.arouter.ConvergenceService
import com.hikvision.hikconnect.convergence.page.detail.SaasMsgDetailActivity
import com.hikvision.hikconnect.convergence.page.thirdpartbind.BindAccountActivity
import com.hikvision.hikconnect.devicesetting.netupdate.NetUpdateActivity
import com.hikvision.hikconnect.flow.control.api.arouter.api.IFlowCommonApi
import com.hikvision.hikconnect.liveplay.ring.page.RingLivePlayActivity
import com.hikvision.hikconnect.log.dclog.event.AppPushRecShowEvent
import com.hikvision.hikconnect.login.LoadingActivity
import com.hikvision.hikconnect.main.MainTabActivity
import com.hikvision.hikconnect.msg.api.IMsgApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListRequest
import com.hikvision.hikconnect.msg.api.model.bean.SaaSMessageListResp
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.push.BaseBridgeActivity
import com.hikvision.hikconnect.push.CustomNotifyActivity
import com.hikvision.hikconnect.push.SaasMessageDialogActivity
import com.hikvision.hikconnect.push.bean.PushType
import com.hikvision.hikconnect.routertemp.api.constant.PushStatus
import com.hikvision.hikconnect.sdk.alarm.AnalyzePushMessageManager
import com.hikvision.hikconnect.sdk.eventbus.StopPreviewEvent
import com.hikvision.hikconnect.sdk.pre.http.api.ShareApi
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageBean
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.doorbell.CallerInfo
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasPassengerFlowDetailResp
import com.hikvision.hikconnect.sdk.util.UtilTemp
import com.hikvision.hikconnect.share.ShareReceiveListActivity
import com.hikvision.hikconnect.thermometry.api.arouter.api.IThermometryCommonApi
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.utils.Utils
import com.ys.devicemgr.DeviceManager
import com.ys.yslog.YsLog

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import unnamed.ActivityStack
import unnamed.AlarmEvent
import unnamed.AlarmLogCache2
import unnamed.AppContext
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.BatchShareDeviceManager
import unnamed.CommonHelpers
import unnamed.DeviceDataCache
import unnamed.DeviceEvent
import unnamed.IntercomTask
import unnamed.IoScheduler
import unnamed.Logger2
import unnamed.LoginDataRequest
import unnamed.LoginTask
import unnamed.MessageCountHelper
import unnamed.OutsideMsgUpdateEvent2
import unnamed.PushPreferences
import unnamed.PyronixMessageEvent
import unnamed.R
import unnamed.RingtoneSaver
import unnamed.SamsungPushCache
import unnamed.UserManager
import unnamed.ViewIds
import unnamed.VoicePushManager

/**
 * The object keeps a static reference to the Context last passed to handleReceive, so that Context
 * outlives the call that supplied it.
 */
@SuppressLint("StaticFieldLeak")
object HcPushReceiverHandler {

    const val TAG = "HcPushReceiverHandler"

    /**
     * Fully qualified class names of activities that suppress in-app push popups.
     * checkTopIsNotReceivePushActivity compares them against the className string that
     * getTopActivity returns.
     */
    private val notReceivePushActivities = ArrayList<String>()

    /**
     * Runs once, on first access to the object. Each lookup is null-tolerant, so a module whose
     * service or activity cannot be resolved simply adds nothing to the list.
     */
    init {
        val thermometryNoPushActivity = ARouter.getInstance().navigation(IThermometryCommonApi::class.java)
            ?.getThermometryNoPushActivity()?.name
        thermometryNoPushActivity?.let { notReceivePushActivities.add(it) }
        val flowNoPushActivity = ARouter.getInstance().navigation(IFlowCommonApi::class.java)
            ?.getFlowNoPushActivity()?.name
        flowNoPushActivity?.let { notReceivePushActivities.add(it) }
    }

    /**
     * The channel made by the most recent showNotification call, kept so the next call can delete
     * it when it is no longer needed. It is only set on API 26 and above.
     */
    private var notificationChannel: NotificationChannel? = null

    /**
     * Assigned by handleReceive only after the login, switch and duplicate filters pass. A
     * rejected push leaves the previous value here. Reading it before any push has been accepted
     * throws, because it is lateinit.
     */
    private lateinit var mHcPushReceiverInfo: HcPushReceiverInfo

    /**
     * Captured once, when the object is initialised, and read for the login state and the push
     * switch on every push.
     */
    private var mLocalInfo = AppContext.instance

    /**
     * Overwritten on every handleReceive call that passes the null check, before the remaining
     * filters. The thermometry, passenger-flow and intercom entry points also depend on it being
     * set first.
     */
    private lateinit var context: Context

    /**
     * 该页面不进行推送消息的弹窗展示
     */
    private fun checkTopIsNotReceivePushActivity(): Boolean {
        // Uses the application context from AppContext, not the stored context field. The method
        // returns true only when the top activity's class name is in notReceivePushActivities.
        val topActivity = getTopActivity(AppContext.instance.context)
        return notReceivePushActivities.contains(topActivity)
    }

    /**
     * 获取当前栈顶页面的类名
     */
    internal fun getTopActivity(context: Context): String {
        // Asks ActivityManager for at most one running task and reads its top activity. The result
        // is the fully qualified class name, or an empty string when there is no task list, the
        // list is empty, or the task has no top activity.
        val runningTasks = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(1)
        var topActivityName = ""
        if (runningTasks != null && runningTasks.size > 0) {
            // Computed only for the debug log; the returned value is assigned separately on the
            // next line.
            val className = runningTasks[0].topActivity?.className ?: ""
            Logger2.logDebug(TAG, "getTopActivity: $className")
            runningTasks[0].topActivity?.className?.let { topActivityName = it }
        }
        return topActivityName
    }

    /**
     * 警情类消息分发处理
     *
     * @param alarmLogInfo   告警消息体
     */
    private fun alarmPushPresenter(alarmLogInfo: AlarmLogInfoEx, isPronixMessage: Boolean) {
        // Two outcomes. In the foreground, the push is dropped when the top activity is in the
        // blocked list, is NetUpdateActivity, or shows the message list; otherwise an intent
        // marked EXTRA_FLAG 2 is built. In the background, an intent marked EXTRA_FLAG 3 is built.
        // Either way createDefaultIntent then posts the system notification.
        val notifyIntent: Intent?
        if (UtilTemp.isAppForeground()) {
            if (checkTopIsNotReceivePushActivity()) return
            // Runs before the NetUpdateActivity and message-list checks below, so the alarm is
            // passed to AnalyzePushMessageManager even when no notification follows.
            AnalyzePushMessageManager.handleAlarmMessage(context, alarmLogInfo, true)

            val topActivity = ActivityStack.getInstance().topActivity
            if (topActivity != null) {
                if (topActivity is NetUpdateActivity) {
                    Logger2.logDebug("HcPushReceiverHandler", "break by netUpdate")
                    return
                }

                // When the message list is already on screen, no notification is raised for this
                // alarm.
                val isShowing = ARouter.getInstance().navigation(IMsgApi::class.java).isMessageListShowing(topActivity)

                if (isShowing)
                    return
            }

            // 三星手机缓存本次推送信息
            if ("samsung" == (Build.BRAND ?: "")) {
                if ("samsung" == (Build.BRAND ?: "")) {
                    // lastMode records the same value as the EXTRA_FLAG put below (2 here, 3 in
                    // the background branch), so the cache matches the intent that was built.
                    SamsungPushCache.lastAlarmInfo = alarmLogInfo
                    SamsungPushCache.lastMode = 2
                    SamsungPushCache.lastIsPronix = isPronixMessage
                }
            }

            notifyIntent = ARouter.getInstance().navigation(IMsgApi::class.java).getMessageIntent(context)
            notifyIntent.putExtra("NOTIFICATION_TYPE", alarmLogInfo.notifyType)
            notifyIntent.putExtra("NOTIFICATION_ID", mHcPushReceiverInfo.id)
            notifyIntent.putExtra("isFromInside", true)
            notifyIntent.putExtra("NOTIFICATION_SOUND", mHcPushReceiverInfo.sound)
            // Assigning flags replaces any flags already on the intent. createDefaultIntent adds
            // its flags afterwards with addFlags, so NEW_TASK survives; moving this line after
            // that call would erase them.
            notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            notifyIntent.putExtra("com.hikvision.hikconnect.EXTRA_ALARM_INFO", alarmLogInfo)
            notifyIntent.putExtra("com.hikvision.hikconnect.EXTRA_FLAG", 2)
            notifyIntent.putExtra("com.hikvision.hikconnect.pyro_message", isPronixMessage)
            // ALARM_TYPE is only attached for notifyType 1. createDefaultIntent applies the same
            // rule again.
            if (1 == alarmLogInfo.notifyType) {
                notifyIntent.putExtra("ALARM_TYPE", alarmLogInfo.alarmType)
            }
            createDefaultIntent(notifyIntent, alarmLogInfo)
        } else {
            // 三星手机缓存本次推送信息
            if ("samsung" == (Build.BRAND ?: "")) {
                if ("samsung" == (Build.BRAND ?: "")) {
                    SamsungPushCache.lastAlarmInfo = alarmLogInfo
                    SamsungPushCache.lastMode = 3
                    SamsungPushCache.lastIsPronix = isPronixMessage
                }
            }
            AnalyzePushMessageManager.handleAlarmMessage(context, alarmLogInfo, false)//弹窗的通知传false
            notifyIntent = ARouter.getInstance().navigation(IMsgApi::class.java).getMessageIntent(context)
            notifyIntent.putExtra("com.hikvision.hikconnect.EXTRA_ALARM_INFO", alarmLogInfo)
            notifyIntent.putExtra("com.hikvision.hikconnect.EXTRA_FLAG", 3)
            notifyIntent.putExtra("com.hikvision.hikconnect.pyro_message", isPronixMessage)
            createDefaultIntent(notifyIntent, alarmLogInfo)
        }
    }

    /**
     * 组件告警消息分发处理
     *
     * @param alarmLogInfo   告警消息体
     */
    private fun hcComponentAlarmPushPresenter(alarmLogInfo: AlarmLogInfoEx) {
        // Follows the same foreground/background split as alarmPushPresenter, with three
        // differences. There is no blocked-activity or message-list check. The pyronix flag is
        // always false. EXTRA_FLAG is 2 in both branches.
        val notifyIntent: Intent?
        if (UtilTemp.isAppForeground()) {
            AnalyzePushMessageManager.handleAlarmMessage(context, alarmLogInfo, true)
            // activityCount is checked first so that topActivity is only read when the stack holds
            // at least one activity.
            if (ActivityStack.getInstance().activityCount > 0
                && ActivityStack.getInstance().topActivity is NetUpdateActivity) {
                Logger2.logDebug("HcPushReceiverHandler", "break by netUpdate")
                return
            }
            notifyIntent = ARouter.getInstance().navigation(IMsgApi::class.java).getMessageIntent(context)
            notifyIntent.putExtra("NOTIFICATION_TYPE", alarmLogInfo.notifyType)
            notifyIntent.putExtra("NOTIFICATION_ID", mHcPushReceiverInfo.id)
            notifyIntent.putExtra("isFromInside", true)
            notifyIntent.putExtra("NOTIFICATION_SOUND", mHcPushReceiverInfo.sound)
            notifyIntent.putExtra("com.hikvision.hikconnect.EXTRA_ALARM_INFO", alarmLogInfo)
            notifyIntent.putExtra("com.hikvision.hikconnect.EXTRA_FLAG", 2)
            notifyIntent.putExtra("com.hikvision.hikconnect.pyro_message", false)
            if (1 == alarmLogInfo.notifyType) {
                notifyIntent.putExtra("ALARM_TYPE", alarmLogInfo.alarmType)
            }
            createDefaultIntent(notifyIntent, alarmLogInfo)
        } else {
            AnalyzePushMessageManager.handleAlarmMessage(context, alarmLogInfo, false)
            // The background intent also carries the alarm as a one-element list under
            // EXTRA_ALARM_LIST, next to the single EXTRA_ALARM_INFO.
            val alarmList = ArrayList<AlarmLogInfoEx>()
            alarmList.add(alarmLogInfo)
            notifyIntent = ARouter.getInstance().navigation(IMsgApi::class.java).getMessageIntent(context)
            notifyIntent.putParcelableArrayListExtra("com.hikvision.hikconnect.EXTRA_ALARM_LIST", alarmList)
            notifyIntent.putExtra("com.hikvision.hikconnect.EXTRA_ALARM_INFO", alarmLogInfo)
            notifyIntent.putExtra("com.hikvision.hikconnect.EXTRA_FLAG", 2)
            notifyIntent.putExtra("com.hikvision.hikconnect.pyro_message", false)
            createDefaultIntent(notifyIntent, alarmLogInfo)
        }
    }

    /**
     * 人体温度警情消息推送
     */
    internal fun handleThermometryPush(response: ThermometryMessageBean, pushStatus: Int?) {
        // In the foreground, a CustomNotifyActivity popup opens, titled by pushStatus, unless the
        // top activity is blocked. In the background, a notification opens the thermometry
        // module's message activity; if that module provides no activity, nothing is shown.
        if (UtilTemp.isAppForeground()) {
            if (checkTopIsNotReceivePushActivity()) return

            (DeviceManager.getDevice(response.getDeviceSerial()).local() as DeviceInfoExt?)?.deviceInfo?.getName()
            // The device name from the local device cache. It is null when the device or its info
            // is missing.
            var mMessage = (DeviceManager.getDevice(response.getDeviceSerial())
                .local() as DeviceInfoExt?)?.deviceInfo?.getName()
            if (response.getDeviceSerial() != null && response.getChannelNo() != null) {
                val channelName = (DeviceManager.getCamera(
                    response.getDeviceSerial()!!,
                    response.getChannelNo()!!
                ).local() as CameraInfoExt?)?.cameraInfo?.getCameraName()
                // When both serial and channel number are present, the camera name is appended.
                // For example, device "Gate" with camera "Cam1" gives "Gate(Cam1)".
                mMessage = "$mMessage($channelName)"
            }

            // Only MASK_ALARM selects the no-mask title. Any other status, including a null
            // pushStatus, gets the temperature-alarm title.
            val titleResId = if(pushStatus != null && PushStatus.MASK_ALARM.type == pushStatus){
                R.string.no_mask_alarm
            }else{
                R.string.temperature_alarm
            }
            val title: String = context.getString(titleResId)
            val content: String  = context.getString(R.string.message_come_from_tip) +(mMessage
                ?: "")
            // Type "2" marks a thermometry popup; a missing face URL becomes an empty string.
            CustomNotifyActivity.start(context, title, content, response.faceURL
                    ?: "", "2")
        } else {
            // 本地云通知栏
            val activityClass = ARouter.getInstance().navigation(IThermometryCommonApi::class.java)
                ?.getThermometryMessageActivity()
            if (activityClass != null) {
                // This intent goes straight to notifyNotification without NOTIFICATION_TYPE. It is
                // read as type 0 and takes the generic branch, which shows NOTIFICATION_MESSAGE as
                // the text.
                val intent = Intent(context, activityClass)
                val test = context.getString(R.string.test_temperature_expect_alarm)
                intent.putExtra("NOTIFICATION_MESSAGE", test)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                notifyNotification(context, intent)
            }
        }
    }

    /**
     * 客流上报推送
     */
    internal fun handlePassengerFlowPush(response: SaasPassengerFlowDetailResp) {
        // Mirrors handleThermometryPush. In the foreground it shows a popup of type "1" naming the
        // group; in the background it posts a generic notification that opens the flow module's
        // message activity.
        if (UtilTemp.isAppForeground()) {
            if (checkTopIsNotReceivePushActivity()) return

            val title = context.getString(R.string.flow_report_push_title)
            // Reads response.data.groupName directly, so the response must carry data.
            val content = context.getString(R.string.message_come_from_tip) +  response.data.groupName
            CustomNotifyActivity.start(context, title, content, type = "1")
        } else {
            // 本地云通知栏
            val activityClass = ARouter.getInstance().navigation(IFlowCommonApi::class.java)?.getFlowMessageActivity()
            if (activityClass != null) {
                // Like the thermometry branch, this intent has no NOTIFICATION_TYPE, so
                // notifyNotification shows it through its generic branch with the flow report
                // title as its text.
                val intent = Intent(context, activityClass)
                val flowReportPushTitle = context.getString(R.string.flow_report_push_title)
                intent.putExtra("NOTIFICATION_MESSAGE", flowReportPushTitle)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                notifyNotification(context, intent)
            }
        }
    }

    /**
     * 处理可视对讲事件，本地去获取设备或者通道的配置信息
     */
    private fun doPreVideoIntercom(alarm: AlarmLogInfoEx) {
        // When callDeviceType is 0, the caller info is built locally and the call is shown at
        // once. Otherwise the channel is resolved and an IntercomTask fetches the configuration.
        // LoginDoPreIntercomTaskAction is then given the alarm to continue with.
        if (0  == alarm.callDeviceType) {
            val callerInfo = CallerInfo()
            callerInfo.devType = 0xB
            callerInfo.callId = alarm.getAlarmLogId()
            handleVideoStateSuccess(callerInfo, alarm)
        } else {
            // Fallback channel when the alarm has channel 0 and the device has no cached cameras.
            var channelNo = 1

            if (0  == alarm.channelNo) {
                // 获取当前设备的默认通道号
                val deviceInfoExt = DeviceManager.getDevice(alarm.deviceSerial).local()
                val cameraInfoExts = deviceInfoExt?.getCameraInfoExts()
                if (null != cameraInfoExts && cameraInfoExts.isNotEmpty()) {
                    // Takes the first cached camera's channel. For example, cached cameras on
                    // channels 2 and 3 give channelNo 2.
                    channelNo = cameraInfoExts[0].channelNo
                }
            } else {
                channelNo = alarm.channelNo
            }

            // 去获取配置信息
            val intercomTask = IntercomTask(alarm.getDeviceSerial(), channelNo)
            // The task runs on IntercomTask's own executor, so this method returns before the
            // configuration arrives.
            intercomTask.mExecutor.execute(IntercomTask.RunTask(intercomTask, LoginDoPreIntercomTaskAction(alarm)))
        }
    }

    /**
     * 自动登录
     */
    internal fun autoLogin(alarm: AlarmLogInfoEx) {
        // Starts an automatic login on the task's executor. The outcome is delivered to
        // AutoLoginCallback, which holds the alarm that triggered it.
        val autoLoginTask = LoginDataRequest.AutoLoginTask()
        autoLoginTask.mExecutor.execute(
            LoginDataRequest.AutoLoginTask.RemoteTask(autoLoginTask, AutoLoginCallback(alarm))
        )
    }

    /**
     * 可视对讲配置获取成功后，弹出通知或直接打开呼叫页面
     */
    internal fun handleVideoStateSuccess(callerInfo: CallerInfo, alarm: AlarmLogInfoEx) {
        // Reports a DC log event with code 3 for the current push before deciding how to present
        // the call.
        HcPushLogHelper.reportDcLog(context, 3, mHcPushReceiverInfo)
        // && binds tighter than ||. A notification is used either when the app is in the
        // background on Android 10 or later, or when RingLivePlayActivity is already on top.
        // Otherwise the ring page opens directly.
        if (!UtilTemp.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            || ActivityStack.getInstance().topActivity != null
            && ActivityStack.getInstance().topActivity!!.javaClass == RingLivePlayActivity::class.java) {
            Logger2.logDebug(TAG, "start video intercom with notification")
            val intent = Intent(context, RingLivePlayActivity::class.java)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", alarm.deviceSerial)
            intent.putExtra("NOTIFICATION_ID", mHcPushReceiverInfo.id)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", alarm.channelNo)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_CALLING_DEVICE_NO", callerInfo.devNo)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_CALLER_INFO", callerInfo)
            // createDefaultIntent adds NOTIFICATION_TYPE and NOTIFICATION_SUB_TYPE from the alarm.
            // notifyNotification uses those to choose the call layout for type 3, subtype 3.
            createDefaultIntent(intent, alarm)
        } else {
            Logger2.logDebug(TAG, "start video intercom")
            // Asks any running preview to stop before the ring page opens.
            EventBus.getDefault().post(StopPreviewEvent())
            // The occurrence time is set on the caller info only on this direct-launch path.
            callerInfo.setAlarmOccurTime(alarm.alarmOccurTime)
            ARouter.getInstance().build("/liveplay/ring")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", alarm.deviceSerial)
                .withString("NOTIFICATION_ID", mHcPushReceiverInfo.id)
                .withInt("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", alarm.channelNo)
                .withInt("com.hikvision.hikconnect.EXTRA_CALLING_DEVICE_NO", callerInfo.devNo)
                .withSerializable("com.hikvision.hikconnect.EXTRA_CALLER_INFO", callerInfo)
                .navigation()
        }
    }

    /**
     * 处理Pyronix消息分发展现逻辑
     * @param msgInfo 消息体
     */
    private fun pyronixPushPresenter(msgInfo: AlarmLogInfoEx) {
        // In the foreground, the app first posts a PyronixMessageEvent for in-app handling. In
        // every case it then falls through to alarmPushPresenter with the Pyronix flag set, which
        // repeats the blocked-activity check itself.
        Logger2.logDebug("HcPushReceiverHandler", "收到Pyronix消息")
        if (UtilTemp.isAppForeground()) {
            if (checkTopIsNotReceivePushActivity()) return
            EventBus.getDefault().post(PyronixMessageEvent(msgInfo))
            Logger2.logDebug("HcPushReceiverHandler", "处理Pyronix应用内消息")
        }
        alarmPushPresenter(msgInfo, true)
    }

    /**
     * Filters run in this order: null info, missing app state, not logged in, push switch off,
     * duplicate. Each one stops the push. After that, long-link status changes, forced logout and
     * SaaS messages each end processing once handled. Any remaining push is parsed as an alarm log
     * and dispatched by notifyType.
     */
    fun handleReceive(pushReceiverInfo: HcPushReceiverInfo?, pContext: Context) {
        Logger2.logDebug(
            TAG,
            "onReceive: thread: ${Thread.currentThread()}"
        )

        if (null == pushReceiverInfo) {
            Logger2.logDebug(
                TAG,
                "onReceive: pushReceiverInfo == null ,return"
            )
            return
        }

        // Stored before the remaining checks, so even a push rejected later updates the shared
        // context.
        context = pContext

        if (mLocalInfo == null) {
            Logger2.logDebug(
                TAG,
                "onReceive: localInfo == null ,return"
            )
            return
        }

        // 未登录且token为空时，不展示消息
        if (!mLocalInfo.isLoggedIn && TextUtils.isEmpty(UserManager.getSessionInfo().rfSessionId)) {
            Logger2.logDebug(
                TAG,
                "用户名和密码不齐全, 可能未登录，推送消息不展示.."
            )
            return
        }

        // The user's global push switch; when it is off, nothing is shown.
        val messagePushSwitch = mLocalInfo.messagePushEnabled
        if (!messagePushSwitch) {
            Logger2.logDebug(
                TAG,
                "onReceive: MessagePush switch is off ,return"
            )
            return
        }

        // Assigned only here, after the session and switch filters. All later methods read the
        // push fields through this property.
        mHcPushReceiverInfo = pushReceiverInfo

        Logger2.logDebug(
            TAG,
            "id: ${pushReceiverInfo.id}"
        )
        Logger2.logDebug(
            TAG,
            "pushTypeEnum: ${mHcPushReceiverInfo.pushTypeEnum}"
        )
        Logger2.logDebug(
            TAG,
            "ext: ${mHcPushReceiverInfo.ext}"
        )
        Logger2.logDebug(
            TAG,
            "message: ${mHcPushReceiverInfo.message}"
        )
        Logger2.logDebug(
            TAG,
            "sound: ${mHcPushReceiverInfo.sound}"
        )

        // The duplicate check runs before any parsing, so a repeated push causes no side effects.
        if (HcPushDuplicateFilter.isDuplicatedMsg(pushReceiverInfo)) {
            Logger2.logDebug(
                TAG,
                "################# DuplicatedMsg ##################"
            )
            return
        }

        // 长链告警设备变更
        if (mHcPushReceiverInfo.pushTypeEnum == PushType.LongLink) {
            // A long-link push whose ext parses to type "status_change" only refreshes the alarm
            // host state. It returns even when alarmHostStatus is null. Other long-link payloads
            // continue through the normal path.
            val statusChangeInfo = JsonUtils.fromJson(mHcPushReceiverInfo.ext, LongLinkStatusChangeInfo::class.java)
            if (statusChangeInfo?.type == "status_change") {
                statusChangeInfo.alarmHostStatus?.let {
                    EventBus.getDefault().post(RefreshAlarmHostStatusEvent(statusChangeInfo.deviceSerial, it))
                }
                return
            }
        }

        // ext 形如 "3,30,..." 时，解析其中 Base64 编码的 featureCode，判断是否需要退出登录
        val pushExt = mHcPushReceiverInfo.ext
        // Set when ext asks this client to log out. The ext is split on commas; only the items
        // after the first two are examined.
        var isLoginOut = false
        if (!TextUtils.isEmpty(pushExt)) {
            val items = pushExt!!.split(",")
            if (items.size >= 3 && 3.toString() == items[0] && 30.toString() == items[1]) {
                for (index in 2 until items.size) {
                    // Empty items and items equal to "0" are skipped without decoding.
                    if (!TextUtils.isEmpty(items[index]) && "0" != items[index]) {
                        try {
                            val decoded = String(Base64.decode(items[index], Base64.DEFAULT))
                            if (decoded.contains("featureCode")) {
                                val featureCode = JSONObject(decoded).getString("featureCode")
                                if (!TextUtils.isEmpty(featureCode)) {
                                    // A featureCode equal to this app's own code skips that item
                                    // and moves to the next. Any other non-empty code, or "all",
                                    // triggers logout. An empty code also moves on to the next
                                    // item.
                                    if (featureCode != "all" && featureCode == AppContext.instance.featureCode) {
                                        continue
                                    }
                                    isLoginOut = true
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            // A Base64 or JSON failure in one item is logged and the loop carries
                            // on with the next item.
                            Logger2.logDebug("AnalyzePushMessageManager", "handleLoginOut Exception")
                        }
                    }
                }
            }
        }

        if (isLoginOut) {
            Logger2.logDebug(
                TAG,
                "has 3,30,featureCode,loginout!"
            )
            // The logout runs on LoginTask's executor with RunTaskAction, and no further handling
            // is done for this push.
            val loginTask = LoginTask()
            loginTask.mExecutor.execute(LoginTask.RunTask(loginTask, RunTaskAction()))
            return
        }

        // 判定消息中心的push消息
        // saas使用推送
        val saasMessageInfo = AnalyzePushMessageManager.parseSaasMessageInfo(mHcPushReceiverInfo.ext)
        // A non-null saasMessageInfo marks this push as a SaaS message; otherwise it is treated as
        // an alarm log below.
        val mCurTopActivity = ActivityStack.getInstance().topActivity
        // A SaaS message is skipped here only when BindAccountActivity is on top and has no
        // authCode yet. In that case the push falls through to alarm parsing below.
        if (null != saasMessageInfo
            && (null  == mCurTopActivity || mCurTopActivity !is BindAccountActivity || !mCurTopActivity.authCode.isNullOrEmpty())
        ) {
            // Logs that the message was received, with a code for the transport it came by. Other
            // transports are not logged.
            when (mHcPushReceiverInfo.pushTypeEnum) {
                PushType.LongLink -> YsLog.log(AppPushRecShowEvent(saasMessageInfo.id, "100"))
                PushType.Fcm -> YsLog.log(AppPushRecShowEvent(saasMessageInfo.id, "101"))
                PushType.Huawei -> YsLog.log(AppPushRecShowEvent(saasMessageInfo.id, "102"))
                else -> {
                }
            }

            if (saasMessageInfo.pushStatus == PushStatus.FLOW_ALARM.type) {
                Logger2.logDebug(
                    TAG,
                    "pushStatus==flowAlarm"
                )
                // Flow alarms go to the flow module for their detail, which is handled by
                // FlowAlarmCallback. Nothing more is shown here.
                ARouter.getInstance().navigation(IFlowCommonApi::class.java)
                    ?.getFlowMessageDetail(saasMessageInfo.id, FlowAlarmCallback)

                return
            } else if (saasMessageInfo.pushStatus == PushStatus.TEMP_ALARM.type
                || saasMessageInfo.pushStatus == PushStatus.TEMP_AND_MASK_ALARM.type
                || saasMessageInfo.pushStatus == PushStatus.MASK_ALARM.type) {
                // The three temperature and mask statuses fetch their detail through the
                // thermometry module. ThermometryCallback keeps the SaaS info so the title can be
                // chosen later.
                ARouter.getInstance().navigation(IThermometryCommonApi::class.java)
                    ?.getThermometryMessageDetail(saasMessageInfo.id, ThermometryCallback(saasMessageInfo))

                return
            } else if (saasMessageInfo.pushStatus == PushStatus.BATCH_SHARE_CHANGED.type) {
                // 先拉取第一页消息列表
                Logger2.logWarn("BatchShareDeviceManager", "pageStart: " + 1)
                // Each missing contact field is sent as an empty string.
                val email = UserManager.getUserInfo()?.email
                val phone = UserManager.getUserInfo()?.phone
                val userName = UserManager.getUserInfo()?.username
                // Requests page 1 with a page size of 5.
                val request = SaaSMessageListRequest(
                    1,
                    5,
                    if (phone.isNullOrEmpty()) "" else phone,
                    if (email.isNullOrEmpty()) "" else email,
                    if (userName.isNullOrEmpty()) "" else userName
                )
                try {
                    // The response is handled later on IoScheduler. The try only covers building
                    // and subscribing the chain. This branch does not return, so
                    // BATCH_SHARE_CHANGED also reaches the message-centre list below.
                    BatchShareDeviceManager.api
                        .getMessageListFromSaas(PushStatus.BATCH_SHARE_CHANGED.type, request)
                        .subscribeOn(IoScheduler.scheduler)
                        .subscribe { resp: SaaSMessageListResp -> BatchShareDeviceManager.handleMessageListResponse(null, resp) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (saasMessageInfo.pushStatus == PushStatus.TRANSFER_GROUP.type
                || saasMessageInfo.pushStatus == PushStatus.TRUST_RESOURCE.type
                || saasMessageInfo.pushStatus == PushStatus.TRUST_RESOURCE_CAT.type
                || saasMessageInfo.pushStatus == PushStatus.TRANSFER_OWNER.type
                || saasMessageInfo.pushStatus == PushStatus.TRANSFER_DEVICE_GROUP.type
                || saasMessageInfo.pushStatus == PushStatus.RELEASE_RESOURCE.type
                || saasMessageInfo.pushStatus == PushStatus.ENABLE_CAPABILITIES.type
                || saasMessageInfo.pushStatus == PushStatus.DISABLE_CAPABILITIES.type
                || saasMessageInfo.pushStatus == PushStatus.RESET_DEVICE_PWD.type
                || saasMessageInfo.pushStatus == PushStatus.REMOTE_RESET_DEVICE_PWD.type
                || saasMessageInfo.pushStatus == PushStatus.RESET_DEVICE_PWD_SUCCESSED.type
                || saasMessageInfo.pushStatus == PushStatus.RESET_DEVICE_PWD_FAILED.type
                || saasMessageInfo.pushStatus == PushStatus.CANCEL_TRUST_RESOURCE.type
                || saasMessageInfo.pushStatus == PushStatus.INSTALLER_CANCEL_SITE_SHARE.type
                || saasMessageInfo.pushStatus == PushStatus.PROVIDER_CANCEL_SITE_SHARE.type
                || saasMessageInfo.pushStatus == PushStatus.DEVICE_OFFLINE.type
                || saasMessageInfo.pushStatus == PushStatus.TEMP_ENABLE.type
                || saasMessageInfo.pushStatus == PushStatus.TEMP_DISABLE.type
                || saasMessageInfo.pushStatus == PushStatus.FLOW_ENABLE.type
                || saasMessageInfo.pushStatus == PushStatus.FLOW_DISABLE.type
                || saasMessageInfo.pushStatus == PushStatus.ADD_EMPLOYEE.type
                || saasMessageInfo.pushStatus == PushStatus.FACE_CAPTURE.type
                || saasMessageInfo.pushStatus == PushStatus.DEVICE_CLOUD_STORAGE_ENABLE.type
                || saasMessageInfo.pushStatus == PushStatus.DEVICE_CLOUD_STORAGE_DISABLE.type
                || saasMessageInfo.pushStatus == PushStatus.OPERATE_LOG_TYPE.type
                || saasMessageInfo.pushStatus == PushStatus.SITE_CLOUD_DISABLE.type
                || saasMessageInfo.pushStatus == PushStatus.CLOUD_ATTENDANCE_OVER.type
                || saasMessageInfo.pushStatus == PushStatus.DEVICE_EXCEPTION_LOG_TYPE.type
                || saasMessageInfo.pushStatus == PushStatus.BIND_INSTALLER.type
                || saasMessageInfo.pushStatus == PushStatus.BATCH_SHARE_CHANGED.type
                || saasMessageInfo.pushStatus == PushStatus.UNBIND_INSTALLER.type) {//消息中心的消息
                // Transfer-group and add-employee messages also refresh the convergence data,
                // whether the app is in the foreground or the background.
                if (saasMessageInfo.pushStatus == PushStatus.TRANSFER_GROUP.type
                    || saasMessageInfo.pushStatus == PushStatus.ADD_EMPLOYEE.type) {
                    ARouter.getInstance().navigation(ConvergenceService::class.java)?.refreshConvergence()
                }
                // Only the foreground path changes anything visible. In the background, a
                // message-centre status gets no system notification from this code.
                if (UtilTemp.isAppForeground()) {
                    // For example, with 4 unread, the count becomes 5 and the event carries 5.
                    MessageCountHelper.unreadCount += 1
                    EventBus.getDefault().post(OutsideMsgUpdateEvent2(MessageCountHelper.unreadCount))//app内通知
                    // 消息详情页在栈顶时不弹窗
                    if (getTopActivity(context) == SaasMsgDetailActivity::class.java.canonicalName){
                        return
                    }
                    // The last argument tells the dialog whether MainTabActivity is the current
                    // top activity.
                    SaasMessageDialogActivity.start(
                        context,
                        saasMessageInfo,
                        getTopActivity(context) == MainTabActivity::class.java.name
                    )
                }
            }
            // Every SaaS message ends here, including statuses in neither list, which get only the
            // show-event log.
            return
        }

        // Builds the alarm model from ext, message, id and the Pyronix flag. A null result, for
        // example when parsing fails, stops processing.
        val alarmLogInfo = AnalyzePushMessageManager.parseAlarmLogInfo(
                context,
                mHcPushReceiverInfo.ext,
                mHcPushReceiverInfo.message,
                mHcPushReceiverInfo.id,
                mHcPushReceiverInfo.pyronix
            ) ?: run {
                Logger2.logDebug(
                    TAG,
                    "alarmLogInfo is null"
                )
                return
            }

        val messageType = alarmLogInfo.notifyType
        val subtype = alarmLogInfo.subType
        var isIntercept = false

        //如果是挂断且开启了挂断拦截，则不弹窗
        if (subtype == 100) {
            // A one-shot switch: it is cleared as soon as one hang-up (subtype 100) has been
            // intercepted, so the next hang-up is shown. The !! means a null stored value throws
            // here.
            val intercept = AppPreferences.intercepHangupSwitch.get()!!
            if (intercept) {
                AppPreferences.intercepHangupSwitch.set(false)
                isIntercept = true
                Logger2.logWarn(TAG, "onReceive: intercept_hangup succeed,subtype = $subtype" )
            }
        }
        // Used only in the log below. For example, notifyType 1 gives 1; notifyType 3 with subtype
        // 4 gives 5; notifyType 3 with subtype 100, or any other type, gives 0.
        val uploadMessageType: Int = when {
            1 == messageType -> {
                messageType
            }
            3 == messageType
                    && subtype != 100 -> {

                subtype + 1
            }
            else -> {
                0
            }
        }

        Logger2.logWarn(
            TAG,
            "Received message messageType = $messageType,uploadMessageType = $uploadMessageType"
        )

        if(isIntercept) {
            Logger2.logInfo(TAG, "device ring intercept")
            return
        } else {
            // Copies the push's sound name onto the alarm, but only for pushes that were not
            // intercepted.
            alarmLogInfo.sound = mHcPushReceiverInfo.sound
        }

        val alarmLogCache = AlarmLogCache2.getInstance()

        // Posted before the cache-existence check, so the device page currently open is told about
        // the alarm even when the notification is then discarded.
        if (DeviceDataCache.getInstance().currentDeviceSerial == alarmLogInfo.deviceSerial) {
            EventBus.getDefault().post(AlarmEvent(alarmLogInfo))
        }

        // An alarm already in AlarmLogCache2 is not shown again.
        if (alarmLogCache.isExisting(alarmLogInfo)) {
            Logger2.logDebug(
                TAG,
                "push 该消息已经存在,或者消息解析失败....不再显示...直接废弃...."
            )
            return
        }

        val curTopActivity = ActivityStack.getInstance().topActivity
        if (null != curTopActivity) {
            val className = curTopActivity::class.java
            // While the loading or fingerprint login screen is on top, every alarm push is
            // dropped.
            if (className == FingerprintLoginActivity::class.java
                || className == LoadingActivity::class.java) {
                Logger2.logInfo(
                    TAG,
                    "loading activity/FingerprintLoginActivity ,return "
                )
                return
            } else if (className == RingLivePlayActivity::class.java
                && (messageType != 3)) { // 顶层是RingLivePlayActivity的时候，不展示警情推送
                Logger2.logInfo(TAG, "RingLivePlayActivity doesn't show alarm events ,return ")
                return
            }
        }

        // notifyType 2 is never dispatched. Type 3 passes only for subtypes 3, 4, 20, 21 and 100;
        // for example, type 3 with subtype 7 reaches the intercept log. Types other than 1, 3, 4
        // and 5 pass this test but match no branch, so nothing is shown.
        if (messageType != 2
            && (messageType != 3 || subtype == 3 || subtype == 4 || subtype == 20 || subtype == 21 || subtype == 100)) {
            when (messageType) {
                1 -> alarmPushPresenter(alarmLogInfo, false)
                3 -> devicePushPresenter(alarmLogInfo)
                4 -> systemPushPresenter(alarmLogInfo)
                5 -> pyronixPushPresenter(alarmLogInfo)
            }
            return
        }
        Logger2.logDebug(TAG, "messageType deviceType intercept")
    }

    /**
     * 处理android系统消息内容分发展现逻辑
     *
     * @param alarmLogInfo   消息体
     */
    private fun systemPushPresenter(alarmLogInfo: AlarmLogInfoEx) {
        // Only subtypes 10 and 29006 are handled. In the foreground, the unread count is refreshed
        // through ShareApi and the result goes to a subscriber. In the background, a notification
        // is posted, pointing to the loading page when the user is not logged in.
        val subtype = alarmLogInfo.subType
        if (UtilTemp.isAppForeground()) {
            if (checkTopIsNotReceivePushActivity()) return
            when (subtype) {
                10 -> { // 分享消息
                    // Utils::applySchedulers sets the threading for the request;
                    // ShareCountSubscriber receives the share count.
                    RetrofitFactory.getRetrofit().create(ShareApi::class.java).getShareCount()
                        .compose(Utils::applySchedulers)
                        .subscribe(ShareCountSubscriber())
                }
                29006 -> { // 分组消息
                    RetrofitFactory.getRetrofit().create(ShareApi::class.java)
                        .getUnReadGroupShareMsgCount("2401", "\$29006", "0")
                        .compose(Utils::applySchedulers)
                        .subscribe(UnreadGroupShareSubscriber())
                }
            }
        } else {
            val notifyIntent: Intent
            when (subtype) {
                10 -> { // 分享消息
                    // Login state is checked again here, so the notification opens LoadingActivity
                    // rather than the share list when the user is not logged in.
                    notifyIntent = if (mLocalInfo.isLoggedIn) {
                        Intent(context, ShareReceiveListActivity::class.java)
                    } else {
                        Intent(context, LoadingActivity::class.java)
                    }
                    // Type 4 with subtype 10 selects notifyNotification's dedicated share branch,
                    // which shows a notification that is not auto-cancelled.
                    createDefaultIntent(notifyIntent, alarmLogInfo)
                }
                29006 -> { // 分组消息
                    notifyIntent = if (mLocalInfo.isLoggedIn) {
                        Intent(context, BaseBridgeActivity::class.java)
                    } else {
                        Intent(context, LoadingActivity::class.java)
                    }
                    // BaseBridgeActivity receives this route string in the param extra. Subtype
                    // 29006 is not matched by notifyNotification's share branch, so it is shown
                    // through the generic branch.
                    notifyIntent.putExtra("param", "hc_share_package?hc_share_notification_page")
                    createDefaultIntent(notifyIntent, alarmLogInfo)
                }
            }
        }
    }

    /**
     * A null intent is ignored. Otherwise it copies the alarm's type fields, and the current
     * push's message, ext, id and sound, into the intent before posting it. notifyNotification
     * later reads NOTIFICATION_TYPE and NOTIFICATION_SUB_TYPE to choose its layout.
     */
    private fun createDefaultIntent(showIntent: Intent?, alarmLogInfo: AlarmLogInfoEx) {
        if (showIntent != null) {
            showIntent.putExtra("NOTIFICATION_TYPE", alarmLogInfo.notifyType)
            showIntent.putExtra("NOTIFICATION_SUB_TYPE", alarmLogInfo.subType)
            if (1 == alarmLogInfo.notifyType) {
                showIntent.putExtra("ALARM_TYPE", alarmLogInfo.alarmType)
            }
            showIntent.putExtra("NOTIFICATION_MESSAGE", mHcPushReceiverInfo.message)
            showIntent.putExtra("NOTIFICATION_EXT", mHcPushReceiverInfo.ext)
            showIntent.putExtra("NOTIFICATION_ID", mHcPushReceiverInfo.id)
            showIntent.putExtra("NOTIFICATION_SOUND", mHcPushReceiverInfo.sound)
            // addFlags keeps any flags already set, such as the NEW_TASK set by
            // alarmPushPresenter. NO_HISTORY means the opened screen is not kept in the back stack
            // once the user leaves it.
            showIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            showIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            showIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            showIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            notifyNotification(context, showIntent)
        }
    }

    /**
     * 处理设备类消息分发展现逻辑
     *
     * @param alarmLogInfo 消息体
     */
    private fun devicePushPresenter(alarmLogInfo: AlarmLogInfoEx) {
        // Subtype 3 starts the video intercom flow. Subtypes 4, 20, 21 and 100 post a DeviceEvent,
        // and in the background also post a notification that opens LoadingActivity. Any other
        // subtype does nothing.
        val subtype = alarmLogInfo.subType
        CommonHelpers.logConcatInt(subtype, "DEVICETYPE > subtype=", TAG)


            when (subtype) {
                3 -> doPreVideoIntercom(alarmLogInfo)
                4, 20, 21, 100 -> {
                    // DeviceEvent code 2 is sent for subtypes 4 and 20, and code 3 for subtypes 21
                    // and 100.
                    EventBus.getDefault().post(
                        DeviceEvent(
                                if (subtype != 21 && subtype != 100) 2 else 3,
                            alarmLogInfo.deviceSerial
                        )
                    )
                    if (!UtilTemp.isAppForeground()) {
                        //本地云通知栏点击后只是打开App
                        val loadingIntent = Intent(
                            context,
                            LoadingActivity::class.java
                        )
                        // notifyNotification uses the cancelled-call layout for subtypes 4, 20 and
                        // 21. Subtype 100 is not in that set, so it gets the generic layout.
                        createDefaultIntent(loadingIntent, alarmLogInfo)
                    }
                }
            }
        }

    /**
     * Returns 0 for a null or empty name. Otherwise it returns the id of the raw resource with
     * that name, and Resources.getIdentifier also returns 0 when no such resource exists.
     */
    private fun getSoundId(context: Context, soundStr: String?): Int {
        return if (TextUtils.isEmpty(soundStr)) {
            0
        } else context.resources.getIdentifier(soundStr, "raw", context.packageName)
    }


    /**
     * On API 26 and above it prepares a channel for the given sound and vibration, attaches it to
     * the builder, and then posts the notification under notifyId. On older versions it only
     * posts.
     */
    private fun showNotification(
        builder: NotificationCompat.Builder,
        context: Context,
        notifyId: Int,
        channelName: String?,
        soundUri: Uri? = null,
        vibrationPattern: LongArray? = null
    ) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel's sound and vibration are fixed once it is created, so each distinct
            // sound/pattern needs its own channel. The channel made by the previous call is
            // deleted unless it is the shared package-name channel or one of its notifications
            // is still shown.
            if (notificationChannel != null) { // 旧渠道与默认渠道不同时删除旧渠道
                if(notificationChannel!!.id !=  ARouter.getInstance().navigation(ApplicationService::class.java).getPackageName()
                    && manager.activeNotifications.none { it.notification.channelId == notificationChannel!!.id })
                manager.deleteNotificationChannel(notificationChannel!!.id)
            }
            // LongArray.toString gives the array's identity string, not its values. Two calls with
            // separate arrays of equal content therefore produce different channel ids.
            val vibrationString = vibrationPattern?.toString()
            val soundString = soundUri?.toString()
            // With no sound and no vibration, the shared package-name channel is used. Otherwise
            // the id is the two strings joined; for example, a sound URI and no pattern gives the
            // URI followed by "null".
            val channelIdString = if (vibrationString == null && soundString == null)
                ARouter.getInstance().navigation(ApplicationService::class.java).getPackageName()
            else soundString + vibrationString
            // Falls back to the app component name when no channel name is given, as in the share
            // and generic branches.
            val channelNameString = channelName ?: context.getString(R.string.hc_component_name)
            val channel = NotificationChannel(channelIdString, channelNameString, NotificationManager.IMPORTANCE_HIGH)

            channel.enableLights(true)
            channel.lightColor = Color.GREEN
            channel.enableVibration(true)
            channel.setShowBadge(true)
            // VISIBILITY_SECRET hides this channel's notifications on the secure lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            if (AppUtils.isNotNull(vibrationPattern)) {
                channel.vibrationPattern = vibrationPattern
            }
            if (AppUtils.isNotNull(soundUri)) {
                channel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT)
            }
            // Remembered so the next call can delete it, subject to the checks above.
            notificationChannel = channel
            builder.setChannelId(channelIdString)

            // Creating a channel whose id already exists does not change its sound or vibration;
            // only properties such as its name are updated.
            manager.createNotificationChannel(channel)
        }
        // The notification id is the requestCode picked by notifyNotification, so each
        // notification is posted separately instead of replacing the previous one.
        manager.notify(notifyId, builder.build())
    }

    /**
     * Chooses one of three layouts. Type 3 with subtype 3, 4, 20 or 21 gets the call or
     * cancelled-call layout. Type 4 with subtype 10 gets the share layout. Everything else,
     * including type 0 intents and subtype 100, gets the generic layout with an optional custom
     * sound.
     */
    @SuppressLint("StringFormatMatches")
    private fun notifyNotification(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }
        val type = intent.getIntExtra("NOTIFICATION_TYPE", 0)
        val subType = intent.getIntExtra("NOTIFICATION_SUB_TYPE", 0)
        if (3 == type && (subType == 3 || subType == 4 || subType == 20 || subType == 21)) {
            // This builder has no channel id; showNotification sets one on API 26 and above.
            val builder = NotificationCompat.Builder(context)
            builder.setSmallIcon(R.drawable.shipin7_alarm_msg_new)
            builder.setContentTitle(context.getString(R.string.hc_component_name))
            builder.setOngoing(true)
            builder.setAutoCancel(true)
            // -1 is DEFAULT_ALL: default sound, vibration and lights.
            builder.setDefaults(-1)

            // Uptime in milliseconds, truncated to Int. It serves as both the notification id and
            // the PendingIntent request code. For example, an uptime of 5000123 ms gives id
            // 5000123, so separate pushes do not overwrite each other.
            val requestCode = SystemClock.uptimeMillis().toInt()
            var desc: String? = null
            var soundUri: Uri? = null
            var pattern: LongArray? = null
            // 可视对讲
            if (3 == subType) {
                // A call notification uses the intercom ring sound.
                soundUri =
                    Uri.parse("android.resource://" + context.packageName + "/" + R.raw.video_intercom_ring)
                // Thirty entries of 1000 ms alternate between pause and vibration, covering about
                // 30 seconds. That matches the 30-second timeout set below.
                pattern = LongArray(30)
                for (i in pattern.indices) {
                    pattern[i] = 1000
                }
                // Below Android 10, when the stack is empty or RingLivePlayActivity is on top, the
                // notification opens the call only when tapped. Otherwise a full-screen intent is
                // used and it records the request code.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && (ActivityStack.getInstance().topActivity == null
                            || ActivityStack.getInstance().topActivity!!.javaClass == RingLivePlayActivity::class.java)) {
                    builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT))
                } else {
                    intent.putExtra("NOTIFICATION_REQ_CODE", requestCode)
                    builder.setFullScreenIntent(PendingIntent.getActivity(
                        context,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE), true)
                }

                // 接听
                val device = DeviceManager.getDevice(intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID")).local() as DeviceInfoExt?
                val intentAnswer = Intent(context, RingLivePlayActivity::class.java)
                // The answer intent copies the call extras from the incoming intent. Channel 1 and
                // Int.MIN_VALUE are the fallbacks when those extras are missing.
                intentAnswer.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intentAnswer.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID"))
                intentAnswer.putExtra("NOTIFICATION_ID", intent.getStringExtra("NOTIFICATION_ID"))
                intentAnswer.putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", intent.getIntExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", 1))
                intentAnswer.putExtra("com.hikvision.hikconnect.EXTRA_CALLING_DEVICE_NO", intent.getIntExtra("com.hikvision.hikconnect.EXTRA_CALLING_DEVICE_NO", Int.MIN_VALUE))
                intentAnswer.putExtra("com.hikvision.hikconnect.EXTRA_CALLER_INFO", intent.getSerializableExtra("com.hikvision.hikconnect.EXTRA_CALLER_INFO"))
                intentAnswer.putExtra("NOTIFICATION_REQ_CODE", requestCode)
                val mKeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                // 未锁屏
                if (mKeyguardManager == null || !mKeyguardManager.inKeyguardRestrictedInputMode()) {
                    // Only when the keyguard is not restricting input is the intent marked as an
                    // immediate answer with the CALL_ANSWER action. On a locked screen it just
                    // opens the call page.
                    intentAnswer.putExtra("NOTIFICATION_CALL_IS_ANSWER", 1)
                    intentAnswer.action = "CALL_ANSWER"
                }

                // 挂断
                val intentRefuse = Intent("CALL_REFUSE")
                // The refuse broadcast carries the request code so that its receiver can identify
                // this notification.
                intentRefuse.putExtra("NOTIFICATION_REQ_CODE", requestCode)
                intentRefuse.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID"))
                // Above Marshmallow, a custom RemoteViews layout with answer and refuse buttons is
                // used. Older versions get standard action buttons and an explicit vibration
                // pattern instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    val remoteViews = RemoteViews(
                        context.packageName,
                        R.layout.hik_custom_call_notification_layout
                    )
                    remoteViews.setTextViewText(ViewIds.title, context.getString(R.string.hc_component_name))
                    remoteViews.setTextViewText(
                        ViewIds.content,
                        '['.toString() + (device?.deviceInfo?.getName() ?: "") + "]" + "\b" + context.getString(R.string.video_intercom_push_calling_in)
                    )
                    remoteViews.setOnClickPendingIntent(
                        ViewIds.button_answer,
                        PendingIntent.getActivity(
                            context,
                            requestCode,
                            intentAnswer,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    remoteViews.setOnClickPendingIntent(
                        ViewIds.button_refuse,
                        PendingIntent.getBroadcast(
                            context,
                            requestCode,
                            intentRefuse,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    builder.setCustomContentView(remoteViews)
                    builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                } else {
                    var actionText: String = context.resources.getString(R.string.hc_call_answer_dialog_pos_button)
                    builder.addAction(0, actionText, PendingIntent.getActivity(context, requestCode, intentAnswer, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    actionText = context.resources.getString(R.string.hc_call_decline_dialog_pos_button)
                    builder.addAction(0, actionText, PendingIntent.getBroadcast(context, requestCode, intentRefuse, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    builder.setVibrate(pattern)
                }
                // setTimeoutAfter has effect only from API 26. Before that, a main-thread handler
                // cancels the notification after 30 s using the same requestCode id.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // 30 秒后取消呼叫通知
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        val manager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        manager.cancel(requestCode)
                    }, 30000L)
                }
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setTimeoutAfter(30000L)
                builder.setContentTitle(context.getString(R.string.hc_component_name))
                builder.setContentText(context.getString(R.string.video_intercom_push_calling_in))
                // The "call" category, with maximum priority, lets the system treat this as an
                // incoming call.
                builder.setCategory("call")
                // desc becomes the channel name passed to showNotification.
                desc = "Call"
            } else {
                // Subtypes 4, 20 and 21 show a cancelled-call notice. Clearing the sound and
                // pattern makes showNotification use the shared package-name channel.
                builder.setContentText(context.getString(R.string.video_intercom_push_canceled))
                builder.setContentIntent(PendingIntent.getActivity(
                    context,
                    requestCode,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE))
                desc = "Cancelled call"
                pattern = null
                soundUri = null
            }

            // The call layout passes its ring sound and 30-entry pattern, so showNotification
            // builds a dedicated channel for them.
            showNotification(builder, context, requestCode, desc, soundUri, pattern)
        } else if (4 == type && 10 == subType) {
            val builder = NotificationCompat.Builder(context)
            builder.setSmallIcon(R.drawable.shipin7_alarm_msg_new)
            builder.setContentTitle(context.getString(R.string.hc_component_name))
            builder.setOngoing(false)
            // Unlike the other layouts, the share notification is not auto-cancelled when tapped.
            builder.setAutoCancel(false)
            val requestCode = SystemClock.uptimeMillis().toInt()
            val contentIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            if (!TextUtils.isEmpty(intent.getStringExtra("NOTIFICATION_MESSAGE"))) {
                builder.setContentText(intent.getStringExtra("NOTIFICATION_MESSAGE"))
            } else {
                // Without a message, the text falls back to a formatted string with the count 1.
                builder.setContentText(context.getString(R.string.push_event_get, 1))
            }
            builder.setContentIntent(contentIntent)
            builder.setDefaults(-1)
            // No sound or pattern is passed, so on API 26 and above the shared package-name
            // channel is used.
            showNotification(builder, context, requestCode, null)
        } else {
            val builder = NotificationCompat.Builder(context)
            builder.setSmallIcon(R.drawable.shipin7_alarm_msg_new)
            builder.setContentTitle(context.getString(R.string.hc_component_name))
            builder.setOngoing(false)
            builder.setAutoCancel(true)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)

            val requestCode = SystemClock.uptimeMillis().toInt()
            //使用 PendingIntent.FLAG_UPDATE_CURRENT，否则收到了两个以上消息，只有第一个消息带有 extra data
            val contentIntent = PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // The generic layout shows NOTIFICATION_MESSAGE, or the count-1 fallback string when
            // it is empty.
            val mcontext: String? = intent.getStringExtra("NOTIFICATION_MESSAGE")
            builder.setContentText(
                if (!TextUtils.isEmpty(mcontext)) {
                    mcontext
                } else {
                    context.getString(R.string.push_event_get, 1)
                })

            builder.setContentIntent(contentIntent)
            // The sound name drives the steps below. Each step that cannot produce a file leaves
            // soundUri null, and the default sound is then used.
            val strPushSound = intent.getStringExtra("NOTIFICATION_SOUND")
            var soundUri: Uri? = null

            if (!strPushSound.isNullOrBlank()) {
                // A custom sound must exist as <name>.mp3 in VoicePushManager's audio directory
                // before any ringtone lookup is made.
                val mMusicFile = File(VoicePushManager.getVoiceAudioDir(context), "$strPushSound.mp3")
                if (mMusicFile.isFile && mMusicFile.exists()) {
                    try {
                        // 获取制作或下载好的 铃声
                        val voiceFile = VoicePushManager.getPushFile(mMusicFile.name)
                        // If the saved push-sound copy already exists it is used. Otherwise the
                        // mp3 is saved to the ringtones location under AxiomSounds/push and looked
                        // up again.
                        if (voiceFile.isFile && voiceFile.exists()) {// 存在这个铃声文件
                            soundUri = Uri.fromFile(voiceFile)
                        } else{ //制作铃声
                            RingtoneSaver.saveToRingtones(mMusicFile, context,
                                "AxiomSounds" + File.separator + "push")
                            val savedVoiceFile = VoicePushManager.getPushFile(mMusicFile.name)
                            soundUri = if (savedVoiceFile.isFile && savedVoiceFile.exists())
                                Uri.fromFile(savedVoiceFile)
                            else
                                null
                        }
                    } catch (e: Exception) {
                        // Any failure while saving or looking up the file falls back to the
                        // default sound.
                        soundUri = null
                    }

                } else {
                    if (1 == type && PushPreferences.pushSpeakerLight.get() == 2) {
                        intent.getIntExtra("ALARM_TYPE", 0)
                        // When the mp3 is missing, an alarm push (type 1) uses the strong notice
                        // sound if the pushSpeakerLight preference is 2; otherwise it uses the
                        // defaults.
                        soundUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.notice_strong)
                    } else {
                        builder.setDefaults(-1)
                        soundUri = null
                    }
                }
            } else {
                // With no sound name at all, the same rule applies: the strong notice sound for an
                // alarm when pushSpeakerLight is 2, otherwise the defaults.
                if (1 == type && PushPreferences.pushSpeakerLight.get() == 2) {
                    intent.getIntExtra("ALARM_TYPE", 0)
                    soundUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.notice_strong)
                } else {
                    builder.setDefaults(-1)
                    soundUri = null
                }
            }

            if (soundUri == null) { // 无铃声
                builder.setDefaults(-1)
            } else {
                // On versions before API 26 this sound plays directly. On API 26 and above, the
                // channel sound that showNotification sets from the same URI governs.
                builder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
            }

            // Only the sound is passed, so channels on API 26 and above differ by sound alone, and
            // the shared package-name channel is used when the sound is null.
            showNotification(builder, context, requestCode, null, soundUri)
        }
    }

}
