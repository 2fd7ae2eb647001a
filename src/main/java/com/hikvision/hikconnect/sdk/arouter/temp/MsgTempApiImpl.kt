/*
 * Implements the message module's API. Page requests go to other ARouter providers, which are
 * looked up by class on every call. Unread and message counts and the SaaS message list are kept
 * in the shared MessageStore object, so every user of MessageStore sees the same values. Pyronix
 * push messages are built as pipe-delimited strings and parsed by AnalyzePushMessageManager.
 * Message images are streamed through an encrypted-image downloader that is created on first use
 * and then reused.
 */
package com.hikvision.hikconnect.sdk.arouter.temp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.msg.api.IMsgTempApi
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.api.model.bean.PyroIPCInfo
import com.hikvision.hikconnect.pyronix.bean.MessageInfo
import com.hikvision.hikconnect.sdk.alarm.AnalyzePushMessageManager
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.arouter.PlaybackService
import com.hikvision.hikconnect.sdk.arouter.reactnative.MessageFilterService
import com.hikvision.hikconnect.sdk.pre.model.camera.CameraInfoExt
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import com.ys.devicemgr.DeviceManager
import com.ys.universalimageloader.core.DisplayImageOptions
import com.ys.universalimageloader.core.download.ImageDownloader
import java.io.IOException
import java.io.InputStream
import unnamed.AppUtils
import unnamed.EncryptedImageDownloader
import unnamed.MessageStore
import unnamed.SaasMessageReadTask

/**
 * Registered under this path, so callers get the instance through ARouter lookup instead of
 * constructing it.
 */
@Route(path = "/MsgTempApi/service")
class MsgTempApiImpl : IMsgTempApi {
    @JvmField
    var imageDownloader: EncryptedImageDownloader? = null

    /**
     * No setup happens here, so the downloader is created on demand instead.
     */
    override fun init(context: Context?) {
    }

    override fun removeMessagesByType(type: Int) {
        MessageStore.unreadCount = type
    }

    /**
     * ARouter's navigation(Class) returns null when no provider is registered for the class, and
     * the chained call then throws, so this relies on ActivityUtilsService being registered.
     */
    override fun showSaasMessageList(activity: Activity): Unit = ARouter.getInstance().navigation(ActivityUtilsService::class.java).openHelpPage(activity)

    override fun getMessageListFragment(): Fragment = ARouter.getInstance().navigation(ActivityUtilsService::class.java).getMineFragment()

    /**
     * The bundle, which may be null, is passed to the provider unchanged.
     */
    override fun startMessageActivity(context: Context, bundle: Bundle?) = ARouter.getInstance().navigation(ActivityUtilsService::class.java).saveState(context, bundle)

    override fun openSaasMessage(context: Context?, msgInfo: SaasMessageInfo) = ARouter.getInstance().navigation(OldConvergencePageService::class.java).showMessageDetail(context, msgInfo)

    override fun openSaasMessageDetail(context: Context?, systemName: String, inviteName: String) =
        ARouter.getInstance().navigation(OldConvergencePageService::class.java).openSiteList(context, systemName, inviteName)

    /**
     * Unlike openAlarmDetail, no camera lookup is done here; only the alarm info is passed on.
     */
    override fun openAlarmLog(activity: Activity, alarmInfo: AlarmLogInfo) {
        ARouter.getInstance().navigation(PlaybackService::class.java).openAlarmPlayback(activity, alarmInfo)
    }

    override fun openAlarmDetail(activity: Activity, alarmInfo: AlarmLogInfo, deviceId: String?, channelNo: Int?) {
        // The camera is looked up only when deviceId is non-empty and AppUtils.isNull does not
        // flag channelNo; the 1 fallback applies only if a null channelNo passes that check.
        // Example: deviceId "" gives null, while a real id with channelNo 2 calls getCamera(id,
        // 2).local().
        val cameraInfoExt: CameraInfoExt? = if (!deviceId.isNullOrEmpty() && !AppUtils.isNull(channelNo)) {
            DeviceManager.getCamera(deviceId, channelNo ?: 1).local()
        } else {
            null
        }
        // cameraInfoEx is passed as null when the lookup was skipped or local() returned null, so
        // the playback provider must accept a missing camera.
        ARouter.getInstance().navigation(PlaybackService::class.java)
            .openAlarmPlaybackWithCamera(activity, alarmInfo, cameraInfoExt?.cameraInfoEx)
    }

    override fun openCallingDetail(activity: Activity, callingInfo: CallingInfo) {
        ARouter.getInstance().navigation(PlaybackService::class.java).openCallPlayback(activity, callingInfo)
    }

    override fun hasUnreadMessages(): Boolean {
        YSNetSDK.getInstance()!!
        return false
    }

    override fun getUnreadCount(): Int = MessageStore.unreadCount

    /**
     * Overwrites the shared count; nothing here checks the range, so zero or negative values are
     * stored as given.
     */
    override fun setUnreadCount(count: Int) {
        MessageStore.unreadCount = count
    }

    /**
     * Returns MessageStore.saasMessages itself, the same list that the add, delete, update and
     * clear methods change.
     */
    override fun getSaasMessages(): ArrayList<SaasMessageInfo> = MessageStore.saasMessages

    /**
     * Not part of IMsgTempApi, so only callers holding this class type can reach it; addAll on the
     * ArrayList appends and keeps duplicates.
     */
    fun addSaasMessages(systemMessageInfos: List<SaasMessageInfo>) {
        MessageStore.saasMessages.addAll(systemMessageInfos)
    }

    override fun deleteSaasMessages(messageInfoVector: List<SaasMessageInfo?>) {
        // Nulls are filtered out first; removeAll then drops every stored element equal to any
        // given message, and an empty input removes nothing.
        MessageStore.saasMessages.removeAll(messageInfoVector.filterNotNull())
    }

    override fun deleteSaasMessage(context: Context?, msgInfo: SaasMessageInfo) =
        ARouter.getInstance().navigation(OldConvergencePageService::class.java).showMessageInfo(context, msgInfo)

    /**
     * Clearing before adding replaces the contents; if the caller passes the store's own list, the
     * clear empties it first and the store ends up empty.
     */
    override fun updateSaasMessages(systemMessageInfos: List<SaasMessageInfo>) {
        MessageStore.saasMessages.clear()
        MessageStore.saasMessages.addAll(systemMessageInfos)
    }

    override fun clearSaasMessages() = MessageStore.saasMessages.clear()

    override fun getMessageCount(): Int = MessageStore.messageCount

    override fun refreshSaasMessages() {
        // Decrements the shared message count by one with no lower bound, so repeated calls can
        // take it below zero.
        MessageStore.messageCount--
    }

    /**
     * The cast to MutableList succeeds for any java.util.List at runtime, including read-only
     * Kotlin lists, and null passes through as null.
     */
    override fun goToMessageFilter(context: Context?, deviceInfoList: List<Any>?, selectedDeviceSerial: String?, selectedDate: String?) =
        ARouter.getInstance().navigation(MessageFilterService::class.java)
            .goToMessageFilter(context, deviceInfoList as MutableList<Any>?, selectedDeviceSerial, selectedDate)

    override fun setSaasMessageRead(id: String) {
        val saasMessageReadTask = SaasMessageReadTask(id)
        val setReadCallback = SetReadCallback()
        // The runnable pairs the task with the callback and runs on the task's mExecutor; this
        // method returns without waiting for the read to complete.
        saasMessageReadTask.mExecutor.execute(SaasMessageReadTask.SaasMessageReadRunnable(saasMessageReadTask, setReadCallback))
    }

    override fun shareSaasMessage(context: Context?, msgInfo: SaasMessageInfo) =
        ARouter.getInstance().navigation(OldConvergencePageService::class.java).openMessage(context, msgInfo)

    override fun getPyroMessage(msgId: String, alert: String, ipcInfo: PyroIPCInfo?): PyroMsgInfo {
        // Builds "5|alert|msgId|Pyronix Cloud||"; for alert "A" and msgId "7", Kotlin's split
        // keeps the trailing empty strings and yields six parts: "5", "A", "7", "Pyronix Cloud",
        // "", "". A "|" inside alert or msgId adds extra fields and shifts the later ones.
        var args = "5|"
        args += "$alert|"
        args += "$msgId|"
        args += "Pyronix Cloud|"
        args += "|"
        // The pipe is escaped because a bare | in a regex means alternation and would split
        // between every character.
        val parts = args.split("\\|".toRegex()).toTypedArray()
        val pyroMsgInfo = AnalyzePushMessageManager.analyzePyroMsg(parts)
        // Sets ipcInfo after parsing, replacing whatever the analyzer put in that field.
        pyroMsgInfo.ipcInfo = ipcInfo
        return pyroMsgInfo
    }

    override fun parsePyroMessage(msgInfo: Any): PyroMsgInfo {
        // Throws ClassCastException unless msgInfo is a Pyronix MessageInfo; the body built next
        // has the same layout as in getPyroMessage.
        val messageInfo = msgInfo as MessageInfo
        val pyroBody = StringBuilder("5|")
        pyroBody.append(messageInfo.alert).append("|")
        pyroBody.append(messageInfo.MsgId).append("|")
        pyroBody.append("Pyronix Cloud").append("|")
        pyroBody.append("|")
        val pyroMsgInfo = AnalyzePushMessageManager.analyzePyroMsg(
            pyroBody.toString().split("\\|".toRegex()).toTypedArray()
        )
        // The IPC info comes from the message itself instead of from a separate argument.
        pyroMsgInfo.ipcInfo = messageInfo.ipc
        return pyroMsgInfo
    }

    @Throws(IOException::class)
    override fun downloadMessageImage(
        imageUri: String,
        options: Any,
        context: Context
    ): InputStream {
        // The Context given on the first call builds the downloader; Contexts passed on later
        // calls are ignored.
        if (imageDownloader == null) {
            imageDownloader = EncryptedImageDownloader(context)
        }
        // Wrapping the URI with the DECRYPT scheme routes it through the downloader's decrypting
        // path; options must be DisplayImageOptions or the cast throws, and IOException from
        // getStream propagates to the caller.
        return imageDownloader!!.getStream(
            ImageDownloader.Scheme.DECRYPT.wrap(imageUri),
            options as DisplayImageOptions
        )
    }
}
