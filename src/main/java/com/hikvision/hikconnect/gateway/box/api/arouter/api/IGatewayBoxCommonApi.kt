/*
 * Declares the ARouter provider contract for gateway box devices, where every member is keyed by a
 * device id string and the channel members also take a channel number. Asynchronous operations
 * report through a result lambda and return an RxJava Disposable, which the caller keeps and
 * disposes to stop receiving results, for example when a screen closes. Lookups return their value
 * directly, many as nullable types so a caller must handle null, while the members that take a
 * Context open screens.
 */
package com.hikvision.hikconnect.gateway.box.api.arouter.api

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.gateway.box.api.bean.AgencyAlarmBean
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import io.reactivex.disposables.Disposable
import unnamed.DeviceInfo2
import unnamed.ChannelDevice
import unnamed.ChannelInfo3

interface IGatewayBoxCommonApi : IProvider {
    fun startDeviceSetup(deviceId: String, context: Context)//进入设备设置界面
    fun listSubDevices(deviceId: String): List<DeviceInfo2>//从家庭档案获取子模块信息
    fun queryAlarmCount(deviceId: String,result:(Int) -> Unit):Disposable//门禁报警次数接口
    /**
     * The nullable Boolean gives three states, so callers must handle null separately from false
     * rather than treating it as offline.
     */
    fun isOnline(deviceId: String):Boolean?//设备是否在线
    fun setChannelEnabled(deviceId: String, channelNum:Int,result:(Boolean) -> Unit):Disposable//设备禁用接口
    fun isSupported(deviceId: String): Boolean //是否支持添加此子设备
    fun checkLinkage(deviceId: String, result: (Boolean) -> Unit): Disposable//联动优先级
    fun subscribeAlarm(deviceId: String, result: (AgencyAlarmBean) -> Unit): Disposable//订阅门禁事件
    fun queryStatus(deviceId: String, result: (String) -> Unit): Disposable //查询门锁开关状态
    fun syncDevice(deviceId: String, result: (Boolean) -> Unit): Disposable //同步6代子设备
    fun updateStatus(
        deviceId: String,
        result: (Boolean) -> Unit
    ): Disposable//同步6代子设备状态
    /**
     * Passes the filter flag for the device and reports a Boolean through result; the returned
     * Disposable cancels delivery of that result.
     */
    fun updateAlarmSwitch(
        deviceId: String,
        filter: Boolean,
        result:(Boolean) -> Unit
    ):Disposable
    fun removeDevice(deviceId: String)//删除设备
    fun getGatewayInfo(deviceId: String): DeviceInfo2?//获取网关设备信息
    fun getChannelInfo(deviceId: String, channelNo: Int): ChannelInfo3?//返回子设备信息
    fun getChannelStatus(deviceId: String, channelNo: Int): ChannelDevice?//返回子设备状态
    fun getChannelDetail(deviceId: String, channelNo: Int): ChannelDevice?//返回子设备详情
    fun getChannelState(deviceId: String, channelNo: Int): ChannelDevice?//返回子设备下电器状态
    fun getDeviceModel(deviceId: String): DeviceModel?//获取设备设备子型号
    fun getDeviceVersion(deviceId: String): String?//获取设备的软件版本
    fun getDeviceName(deviceId: String): String?//从家庭档案获取子设备名
    fun getDeviceMap(): HashMap<String, Int>?//获取子设备类型集合
    fun getCurrentAgencyId(): String? //获取当前agencyId
    fun hasPermission(deviceId: String): Boolean?
    fun getCameraPair(deviceId: String, channelNo: Int): SimpleDeviceCameraPair? //获取关联摄像机
    fun getDeviceInfoEx(deviceId: String): DeviceInfoEx // DeviceInfoEx实例
    fun openGatewayPage(context: Context, deviceId: String) //打开Gateway相关页面
    /**
     * Unlike getGatewayInfo, which may return null, this returns a non-null DeviceInfo2 for the
     * id.
     */
    fun findGateway(deviceId: String): DeviceInfo2 //根据设备ID查询网关
    fun getChannelCount(deviceId: String): Int //通道数
    fun getDeviceIp(deviceId: String): String //设备IP
    fun getDeviceAddress(deviceId: String): String //设备地址
    fun openLinkedPage(context: Context, deviceId: String, name: String)
}
