/*
 * Opens entries of the "HCDevice" React Native bundle in two ways: page() builds an activity
 * intent that names the bundle, the entry and the device serial, and component() runs an entry in
 * place as a view of the "EZHybrid" module with the same three properties. Both rely on the one
 * React instance manager that EZReactContextManager's host holds. The onHost calls pass an
 * activity's resume, pause and destroy to that manager, which the views made by component() run
 * on. Events reach the running pages through EZReactContextManager.sendEvent, with every value
 * sent as a string.
 */
package com.hikvision.hikconnect.reactnative.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.google.gson.Gson
import com.hikvision.hikconnect.sdk.arouter.reactnative.ReactNativeRouterService
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.ys.devicemgr.model.filter.timeplan.TimePlanInfo

/**
 * The React Native pages and views that native code opens (door guard, alarm notification times, a
 * recorder's faces), in EZReactActivity the way SaasReactServiceImpl opens the SaaS pages, and the
 * events it sends them.
 */
@Route(path = "/reactnative/router/service")
class ReactNativeRouterServiceImpl : ReactNativeRouterService {

    /**
     * ARouter calls init when it first creates the provider; nothing is kept here, because the
     * manager is fetched anew on each use.
     */
    override fun init(context: Context?) {
        // nothing to do
    }

    /**
     * A null context is allowed here and falls back to the application held by
     * EZReactContextManager (see component).
     */
    override fun getDoorGuardMainComponent(context: Context?, deviceId: String): View = component(context, "DoorGuardMain", deviceId)

    override fun getDoorGuardMainEventListComponent(context: Context, deviceId: String): View = component(context, "DoorGuardEventList", deviceId)

    override fun getDoorGuardMainOperationComponent(context: Context?, deviceId: String): View = component(context, "DoorGuardOperation", deviceId)

    /**
     * From a context that is not an activity, page() adds FLAG_ACTIVITY_NEW_TASK, so a service or
     * the application can open this page too.
     */
    override fun gotoDoorGuardPage(context: Context, deviceId: String) = context.startActivity(page(context, "DoorGuard", deviceId))

    override fun gotoAgencyDoorGuardPage(context: Context, deviceSerial: String) = context.startActivity(page(context, "AgencyDoorGuard", deviceSerial))

    /**
     * The door state goes as text, so state 1 reaches the page as "1", not as a number.
     */
    override fun sendDoorStateEvent(deviceSerial: String, doorState: Int) =
        EZReactContextManager.sendEvent("doorState", Arguments.createMap().apply {
            putString("deviceSerial", deviceSerial)
            putString("doorState", doorState.toString())
        })

    /**
     * An activity that does not implement DefaultHardwareBackBtnHandler is passed with a null
     * handler.
     */
    override fun onHostResume(activity: Activity) = manager().onHostResume(activity, activity as? DefaultHardwareBackBtnHandler)

    override fun onHostPause(activity: Activity) = manager().onHostPause(activity)

    override fun onHostDestroy(activity: Activity) = manager().onHostDestroy(activity)

    /**
     * A null timePlanInfo goes through Gson as the JSON text null, and a null serial, index or box
     * serial becomes a null extra.
     */
    override fun toAgencyAlarmRemindPage(activity: Activity, deviceIndex: String?, boxSerial: String?, deviceSerial: String?,
                                         requestCode: Int, timePlanInfo: TimePlanInfo?, enable: Boolean) {
        val intent = page(activity, "AgencyAlarmRemind", deviceSerial)
            .putExtra("deviceIndex", deviceIndex)
            .putExtra("boxSerial", boxSerial)
            .putExtra("timePlanInfo", Gson().toJson(timePlanInfo))
            .putExtra("enable", enable)
        // The page's answer returns to this activity's onActivityResult under requestCode; since
        // the context is an activity, page() adds no new-task flag.
        activity.startActivityForResult(intent, requestCode)
    }

    override fun toAlarmRemindPage(isSupportMotionDetection: Boolean, isSupportSensibilityAdjust: Boolean, activity: Activity,
                                   deviceId: String?, requestCode: Int, bizGlobalStatus: Int) {
        // The two booleans and bizGlobalStatus keep their own extra types beside the serial that
        // page() adds.
        val intent = page(activity, "AlarmRemind", deviceId)
            .putExtra("isSupportMotionDetection", isSupportMotionDetection)
            .putExtra("isSupportSensibilityAdjust", isSupportSensibilityAdjust)
            .putExtra("bizGlobalStatus", bizGlobalStatus)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The numbers are sent as decimal text, so a userLimit of 5 arrives as "5"; a null groupID is
     * sent as a null value.
     */
    override fun shareQRCodeUpdate(groupID: String?, expiredAt: Long, userLimit: Int) =
        EZReactContextManager.sendEvent("shareQRCodeUpdate", Arguments.createMap().apply {
            putString("groupID", groupID)
            putString("expiredAt", expiredAt.toString())
            putString("userLimit", userLimit.toString())
        })

    /**
     * Only the group id is sent, and it may be null.
     */
    override fun shareQRCodeDelete(groupID: String?) =
        EZReactContextManager.sendEvent("shareQRCodeDelete", Arguments.createMap().apply { putString("groupID", groupID) })

    /**
     * Unlike the alarm remind pages, this one is started without a request code, so nothing comes
     * back.
     */
    override fun toDvrFaceManage(activity: Activity, deviceId: String) = activity.startActivity(page(activity, "DvrFaceManage", deviceId))

    /** A context that is not an activity can start one only in a new task. */
    private fun page(context: Context, entry: String, deviceSerial: String?): Intent =
        BaseReactIntent.Builder().biz("HCDevice").entry(entry).create(context).putExtra("deviceSerial", deviceSerial)
            .addFlags(if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)

    /** A view running the page in place, as EZReactActivity runs its root view. */
    private fun component(context: Context?, entry: String, deviceSerial: String): View {
        // These keys match the extras that page() puts into an intent, so an entry gets the same
        // properties whether it runs in place or as a page.
        val params = Bundle().apply {
            putString("biz", "HCDevice")
            putString("entry", entry)
            putString("deviceSerial", deviceSerial)
        }
        // startReactApplication binds the new view to the shared manager, which is why the host
        // activity must pass its lifecycle through the onHost methods.
        return ReactRootView(context ?: EZReactContextManager.getApplication()).apply { startReactApplication(manager(), "EZHybrid", params) }
    }

    /**
     * Not cached: each call asks the host, so views and lifecycle calls always use the manager the
     * host holds at that moment.
     */
    private fun manager() = EZReactContextManager.getReactNativeHost().reactInstanceManager

}
