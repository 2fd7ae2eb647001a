package com.hikvision.hikconnect.msg.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ys.universalimageloader.core.DisplayImageOptions
import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfo
import com.hikvision.hikconnect.msg.api.model.PyroMsgInfo
import com.hikvision.hikconnect.msg.api.model.SaasMessageInfo
import com.hikvision.hikconnect.msg.api.model.bean.CallingInfo
import com.hikvision.hikconnect.msg.api.model.bean.PyroIPCInfo

import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

/**
 * Also an ARouter provider. downloadMessageImage can return null as well as throw IOException, and
 * both Pyro parsers can return null, so callers must check every result.
 */
interface IMsgTempApi : IProvider {
    fun setUnreadCount(unreadCount: Int)

    fun getMessageCount(): Int

    /**
     * 打开消息列表页面
     *
     * @param context 上下文对象
     */
    fun startMessageActivity(context: Context, bundle: Bundle?)

    /**
     * 设置某一条消息已读
     */
    fun setSaasMessageRead(id: String)

    /**
     * 更新SaaS消息
     *
     * @param messageInfos 消息信息列表
     */
    fun updateSaasMessages(messageInfos: List<SaasMessageInfo>)

    /**
     * 删除SaaS消息
     *
     * @param messageInfoVector 消息信息列表
     */
    fun deleteSaasMessages(messageInfoVector: List<SaasMessageInfo?>)

    /**
     * 获取SaaS消息列表
     */
    fun getSaasMessages(): ArrayList<SaasMessageInfo>

    /**
     * 显示 sass 消息列表
     */
    fun showSaasMessageList(activity: Activity)

    /**
     * 刷新 sass 消息
     */
    fun refreshSaasMessages()

    /**
     * 打开 sass 消息详情
     */
    fun openSaasMessage(context: Context?, saasMsgInfo: SaasMessageInfo)

    /**
     * 打开 sass 消息
     */
    fun openSaasMessageDetail(context: Context?, msgId: String, deviceSerial: String)

    /**
     * 清空 sass 消息
     */
    fun clearSaasMessages()

    /** The kept service messages under the names the service message list uses. */
    fun getMessages(): List<SaasMessageInfo> = getSaasMessages()

    fun clearMessages() = clearSaasMessages()

    fun appendMessages(messages: List<SaasMessageInfo>) {
        getSaasMessages().addAll(messages)
    }

    fun replaceMessages(messages: List<SaasMessageInfo>) = updateSaasMessages(messages)

    /**
     * 分享 sass 消息
     */
    fun shareSaasMessage(context: Context?, msg: SaasMessageInfo)

    /**
     * 删除 sass 消息
     */
    fun deleteSaasMessage(context: Context?, msg: SaasMessageInfo)

    /**
     * 根据类型批量删除消息
     *
     * @param messageType 消息类型
     */
    fun removeMessagesByType(messageType: Int)

    /**
     * getMessageListFragment returns a non-null Fragment. Unread state is available both as a
     * count and as a flag.
     */
    fun getMessageListFragment(): Fragment
    fun getUnreadCount(): Int
    fun hasUnreadMessages(): Boolean

    /**
     * 设备消息选择器
     */
    fun goToMessageFilter(
        context: Context?,
        deviceInfoList: List<Any>?, selectedDeviceSerial: String?, selectedDate: String?
    )

    /**
     * 打开事件日志
     */
    fun openAlarmLog(context: Activity, alarmLog: AlarmLogInfo)

    /**
     * 打开事件详情
     */
    fun openAlarmDetail(context: Activity, alarmLog: AlarmLogInfo, source: String?, clickType: Int?)

    /**
     * 打开消息中心 设备通话记录详情
     */
    fun openCallingDetail(context: Activity, alarmLog: CallingInfo)

    /**
     * 通过URL获取输入流
     *
     * @param picUrl   图片URL
     * @param tag      标签
     * @param context  上下文对象
     * @return InputStream 返回输入流
     */
    @Throws(IOException::class)
    fun downloadMessageImage(picUrl: String, tag: Any, context: Context): InputStream?

    /** The message picture kept at filePath, read for the device that options name; null when it can't be read. */
    fun loadDecryptedImage(filePath: String, options: DisplayImageOptions, context: Context): Bitmap? =
        downloadMessageImage(filePath, options, context)?.use { BitmapFactory.decodeStream(it) }

    /**
     * 解析火灾监测的消息体
     *
     * @param message        消息体
     * @return 解析后的结果对象
     */
    fun getPyroMessage(message: String, deviceId: String, pyroIpcInfo: PyroIPCInfo?): PyroMsgInfo?

    /**
     * 解析火灾监测的消息体
     *
     * @param message 全部参数解析得到的结果对象
     * @return 解析后的结果对象
     */
    fun parsePyroMessage(message: Any): PyroMsgInfo?
}
