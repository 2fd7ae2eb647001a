/*
 * ARouter provider contract between native Android code and React Native screens. Some methods
 * return a View holding a door guard component that a native layout can embed. Others open React
 * pages, or take values such as a door state or a share group's expiry and user limit.
 * onHostResume, onHostPause and onHostDestroy each take the Activity whose matching lifecycle step
 * they report, so a hosting activity calls them from its own resume, pause and destroy callbacks.
 */
package com.hikvision.hikconnect.sdk.arouter.reactnative

import android.app.Activity
import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.template.IProvider
import com.ys.devicemgr.model.filter.timeplan.TimePlanInfo

interface ReactNativeRouterService : IProvider {
    /**
     * 获得门禁详情页主入口
     */
    fun getDoorGuardMainComponent(context: Context?, deviceId: String): View

    /**
     * 获得门禁详情页主入口
     */
    @Suppress("unused")
    fun getDoorGuardMainEventListComponent(context: Context, deviceId: String): View

    /**
     * 获得门禁详情页主入口
     */
    @Suppress("unused")
    fun getDoorGuardMainOperationComponent(context: Context?, deviceId: String): View

    /**
     * 跳转门禁详情页
     */
    fun gotoDoorGuardPage(context: Context, deviceId: String)

    /**
     * 跳转门禁门锁详情页
     */
    @Suppress("unused")
    fun gotoAgencyDoorGuardPage(context: Context, deviceSerial: String)

    /**
     * 发送门禁状态
     */
    fun sendDoorStateEvent(deviceSerial: String, doorState: Int)

    /**
     * 设置目标activity的onResume
     */
    fun onHostResume(activity: Activity)

    /**
     * 设置目标activity的onPause
     */
    fun onHostPause(activity: Activity)

    /**
     * 设置目标activity的onDestroy
     */
    fun onHostDestroy(activity: Activity)

    /**
     * 移动侦测 通知时间
     */
    fun toAgencyAlarmRemindPage(
        activity: Activity,
        deviceIndex: String?,
        boxSerial: String?,
        deviceSerial: String?,
        requestCode: Int,
        timePlanInfo: TimePlanInfo?,
        enable: Boolean
    )

    /**
     * 移动侦测、智能事件的报警通知时间
     *
     * @param isSupportMotionDetection    是否支持移动侦测
     * @param isSupportSensibilityAdjust  是否支持智能事件的灵敏度调整
     */
    @Suppress("unused")
    fun toAlarmRemindPage(
        isSupportMotionDetection: Boolean,
        isSupportSensibilityAdjust: Boolean,
        activity: Activity,
        deviceId: String?,
        requestCode: Int,
        bizGlobalStatus: Int
    )

    /**
     * Takes a share QR code group's new expiry and user limit; groupID may be null, and the
     * signature does not fix the unit of the Long expiredAt.
     */
    fun shareQRCodeUpdate(groupID: String?, expiredAt: Long, userLimit: Int)

    /**
     * Takes only the group id, which may be null, with no expiry or limit, unlike
     * shareQRCodeUpdate.
     */
    fun shareQRCodeDelete(groupID: String?)

    /**
     * dvr人脸管理页面
     */
    @Suppress("unused")
    fun toDvrFaceManage(activity: Activity, deviceId: String)
}
