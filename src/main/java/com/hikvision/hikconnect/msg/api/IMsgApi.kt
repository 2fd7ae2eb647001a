package com.hikvision.hikconnect.msg.api

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.msg.api.model.AlarmLogInfoEx
import com.hikvision.hikconnect.msg.api.model.ServiceMessageRequestCallback
import com.hikvision.hikconnect.msg.api.model.bean.CallingListResp
import com.hikvision.hikconnect.msg.api.model.bean.FilterAlarmInfo
import com.hikvision.hikconnect.msg.api.model.bean.FilterListResp
import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.ys.ezdatasource.DataRequest
import com.ys.ezdatasource.Null

import java.util.ArrayList

/**
 * Extends IProvider, so callers get implementations through ARouter instead of building them.
 * Callers must handle a null from convertFilterAlarmInfo, and implementations must accept a null
 * serial in deleteCallingRecord and getDeviceCallingList. Network queries return DataRequest
 * objects whose failures are typed as YSNetSDKException. refreshMessages declares that exception,
 * so Java callers must catch it.
 */
interface IMsgApi : IProvider {

    /**
     * 获取消息Fragment
     *
     * @return Fragment 返回消息Fragment
     */
    val messageFragment: Fragment

    /**
     * 启动消息服务
     *
     * @param context 上下文对象
     */
    fun startMessageService(context: Context)

    /**
     * 释放消息相关资源
     */
    fun releaseMessageResources()

    /**
     * 刷新消息
     *
     * @param context 上下文对象
     */
    @Throws(YSNetSDKException::class)
    fun refreshMessages(context: Context)

    /**
     * 转换过滤报警信息
     *
     * @param filterAlarmInfo 过滤后的报警信息
     * @return AlarmLogInfoEx 转换后的报警信息
     */
    fun convertFilterAlarmInfo(filterAlarmInfo: FilterAlarmInfo): AlarmLogInfoEx?

    /**
     * 打开消息详情
     *
     * @param context     上下文对象
     * @param deviceSerial 设备序列号
     * @param msgId       消息ID
     */
    fun openMessageDetail(context: Context, deviceSerial: String, msgId: String)

    /**
     * 清除所有消息
     */
    fun clearAllMessages()

    /**
     * 处理报警项点击事件
     *
     * @param context    上下文对象
     * @param listType   列表类型
     * @param isAlarm   是否是报警
     * @param alarmInfo 报警信息
     */
    fun handleAlarmClick(context: Context, listType: Int, isAlarm: Boolean, alarmInfo: AlarmLogInfoEx?)

    /**
     * 跳转到报警详情
     *
     * @param context      上下文对象
     * @param listType     列表类型
     * @param alarmInfoList 报警信息列表
     * @param alarmInfo    报警信息
     * @param position 位置
     */
    fun jumpToAlarmDetail(
        context: Context,
        listType: Int,
        alarmInfoList: ArrayList<AlarmLogInfoEx?>,
        alarmInfo: AlarmLogInfoEx?,
        position: Int?
    )

    /**
     * 判断消息列表显示或隐藏
     *
     * @param activity 当前Activity
     * @return Boolean 如果消息列表显示返回true，否则返回false
     */
    fun isMessageListShowing(activity: Activity): Boolean

    /**
     * 获取消息中心Intent
     *
     * @param activity 当前Context
     * @return intent
     */
    fun getMessageIntent(activity: Context): Intent

    /**
     * 展示系统消息中心
     */
    fun showMessageCenter()

    /**
     * 打开设备报警设置
     *
     * @param context 上下文对象
     */
    fun openAlarmSettings(context: Context)

    /**
     * 获取设备的过滤信息列表
     *
     * @param deviceSerial 设备序列号
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param msgType       消息类型
     */
    fun queryFilterList(deviceSerial: String, startTime: String?, endTime: String?, msgType: Int): DataRequest<FilterListResp, YSNetSDKException>

    /**
     * 通过消息Id获取消息详情
     *
     * @param alarmId 报警ID
     * @return DataRequest 返回请求对象
     */
    fun getAlarmLogDetail(alarmId: String): DataRequest<AlarmLogInfoEx, YSNetSDKException>

    /**
     * 删除来电记录消息
     *
     * @param deviceSerial 设备序列号
     * @return DataRequest 返回请求对象
     */
    fun deleteCallingRecord(deviceSerial: String?): DataRequest<Null, YSNetSDKException>

    /**
     * 获取客服消息
     */
    fun requestServiceMessages(callback: ServiceMessageRequestCallback)

    /**
     * 获取设备来电列表
     *
     * @param deviceSerial 设备序列号
     * @param leastTime   时间
     * @param msgStatus   消息状态
     * @param pageSize    每页数量
     * @return DataRequest<CallingListResp> 返回请求对象
     */
    fun getDeviceCallingList(
        deviceSerial: String?,
        leastTime: String?,
        msgStatus: Int,
        pageSize: Int
    ): DataRequest<CallingListResp, YSNetSDKException>

    /**
     * 根据消息ID更新消息状态
     *
     * @param msgStatus  消息状态
     * @param callingIds 消息ID
     */
    fun updateMsgStatusByIds(
        msgStatus: Int,
        callingIds: String?
    ): DataRequest<BaseRespV3, YSNetSDKException>
}
