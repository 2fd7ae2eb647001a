/*
 * Implements the panel module's service interface, registered with ARouter at
 * /alarmHost/axiom2Service, and answers the module's requests from app-wide state. Device facts
 * come from DeviceInfoExt.deviceInfoExMap, keyed by serial, and the signed-in user comes from
 * UserManager. Other pages are reached through ARouter routes, explicit intents or an EventBus
 * post. Remote log and deletion calls build a Retrofit service on each call and return RxJava
 * observables, which deleteDevice subscribes to itself. isTablet and the fallback in
 * saveSignalTestTimeSpByUser need init to have run first; before that they give false or write
 * nothing.
 */
package com.hikvision.hikconnect.alarmhost.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.arouter.HowToClickCallback
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.impl.http.BaseAxiomException
import com.hikvision.hikconnect.axiom2.setting.projectmaintain.DeviceMaintainActivity
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.arouter.reactnative.SaasReactService
import com.hikvision.hikconnect.sdk.pre.model.camera.SimpleDeviceCameraPair
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.axiom2.setting.remotelog.AuthorizationDetail
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.user.UserInfo
import org.greenrobot.eventbus.EventBus
import unnamed.ArmStatusInfo
import unnamed.CardReaderSettingView
import unnamed.HCCameraItem
import com.hikvision.hikconnect.routertemp.api.arouter.HikConnectSDKService
import unnamed.IntEvent
import unnamed.R
import unnamed.UserManager

/**
 * The app's side of the alarm panel module: the panel from the device list, the signed-in
 * account, pages outside the module, and panel errors told to the user.
 */
@Route(path = "/alarmHost/axiom2Service")
class Axiom2ServiceImpl : Axiom2Service {
    /**
     * Application context from init, or null until init runs; holding the application context
     * keeps no activity referenced.
     */
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context?.applicationContext
    }

    /**
     * Fixed app type 1; gotoVerifyPinCodeForResult sets this against the installer app's 2.
     */
    override fun getAppType() = 1

    override fun saveSignalTestTimeSpByUser(context: Context?, value: String?) {
        // Values are keyed by username in the axiom2_signal_test file, so each account keeps its
        // own. The passed context is tried first, then the one from init; with neither, nothing is
        // written.
        val user = getHCUserInfo()?.username ?: ""
        (context ?: this.context)?.getSharedPreferences("axiom2_signal_test", Context.MODE_PRIVATE)
            ?.edit()?.putString(user, value)?.apply()
    }

    override fun isTablet(): Boolean {
        // Without a context from init, the device counts as a phone.
        val configuration = context?.resources?.configuration ?: return false
        // The infix and binds tighter than >=, so the masked size class is compared. For example,
        // a 720dp-wide screen is a tablet by the first test alone.
        return configuration.smallestScreenWidthDp >= 600 ||
            configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    override fun getHCDeviceInfo(deviceId: String?): ArmStatusInfo? {
        // A null id or a serial not in the device list gives null, so callers must handle an
        // unknown panel.
        val device: DeviceInfoEx = DeviceInfoExt.deviceInfoExMap[deviceId] ?: return null
        // Several fields are derived rather than read: canRename is false for a shared device,
        // canDelete is always true, isPersonal negates isTenant, and both upgrade flags come from
        // the same hasUpgrade call.
        return ArmStatusInfo().apply {
            deviceSerial = device.deviceSerial
            deviceName = device.deviceName
            deviceType = device.model
            model = device.model
            displayModel = device.fullModel
            version = device.version
            isShared = device.isShared
            isOnline = device.isOnline
            isHosted = device.isHosted
            isTenant = device.isTenant
            hasUpgrade = device.hasUpgrade()
            hasNewVersion = device.hasUpgrade()
            needForceUpgrade = device.isNeedForceUpgradeDevice
            canRename = !device.isShared
            canDelete = true
            isPersonal = !device.isTenant
            // Stays null when the device has no deviceSupport, unlike the flags below, which then
            // become false.
            supportLightWeight = device.deviceSupport?.supportLightWeightProtocol
            // These two support flags count only the value 1 as support. allowWifiConfig accepts
            // any positive value, so supportWifi 2 allows it.
            supportRemoteLog = device.deviceSupport?.supportRemoteLogUpload == 1
            supportOnlineUpgrade = device.deviceSupport?.supportHikSubDeviceUpgrade == 1
            allowWifiConfig = (device.deviceSupport?.supportWifi ?: 0) > 0
        }
    }

    override fun getHCUserInfo(): UserInfo? = UserManager.instance.getUserInfo()

    override fun getPhoneCode(): String = unnamed.CloudDomainProvider.getTelephoneCode()

    /**
     * A login mode that was never stored reads as 0.
     */
    override fun getLoginMode(): Int = unnamed.AppPreferences.loginMode.get() ?: 0

    override fun getHCCameraList(deviceSerial: String?): List<HCCameraItem> {
        // A null serial returns an empty list without any lookup.
        val serial = deviceSerial ?: return emptyList()
        // A device missing from the list counts as offline for all its cameras.
        val online = DeviceInfoExt.deviceInfoExMap[serial]?.isOnline == true
        // If the SDK service is missing or returns no list, the safe call and orEmpty give an
        // empty list. Each camera becomes an HCCameraItem built from its channel number and name.
        return ARouter.getInstance().navigation(HikConnectSDKService::class.java)?.getCameraList(serial)
            .orEmpty().map { HCCameraItem(serial, it.channelNo, it.cameraName, false, online) }
    }

    override fun getGroupPushStatus(deviceId: String?) = 0

    /**
     * Only panel exceptions carry a code; any other throwable, or null, maps to -1.
     */
    override fun getISAPIError(e: Throwable?): Int = (e as? BaseAxiomException)?.errorCode ?: -1

    override fun handleISAPIError(e: Throwable?, view: CardReaderSettingView?, showError: Boolean) {
        // Nothing is shown when showError is false or there is no view; a view without a context
        // also returns quietly.
        if (!showError || view == null) return
        val viewContext = view.getViewContext() ?: return
        view.showToast(errorText(viewContext, e))
    }

    /** The panel's description of an ISAPI error, or the generic failure text for any other error. */
    private fun errorText(ctx: Context, e: Throwable?): String =
        if (e is BaseAxiomException) {
            // Panel errors are described by both their code and their sub-status code.
            ErrorHandler.getErrorDescription(ctx, e.errorCode, e.subStatusCode)
        } else {
            ctx.getString(R.string.hc_public_operational_fail)
        }

    override fun onBtnEvent(eventId: Int) {}

    override fun startLoadingRecord() {}

    /**
     * Both title buttons use the settings icon whatever needSdCardConfig is.
     */
    override fun getAxiom2MainTitleRightButtonRes(needSdCardConfig: Boolean) = R.drawable.ax2_title_setting

    override fun getAxiom2MainTitleRightButton2Res() = R.drawable.ax2_title_setting

    /**
     * The settings of the panel.
     */
    override fun Axiom2MainTitleRightButtonClick(activity: Activity, button: View?) {
        // The settings page is started by its class name, resolved only when the button is tapped;
        // no device id goes with it.
        activity.startActivity(Intent().setClassName(activity, SETTING_PAGE))
    }

    override fun axiom2MainTitleRightButton2Click(activity: Activity, deviceId: String?) {
        // deviceId is not put in the intent, so this opens the same page as the first button.
        activity.startActivity(Intent().setClassName(activity, SETTING_PAGE))
    }

    override fun gotoMainTab(context: Context, refresh: Boolean, clearTop: Boolean) {
        // With clearTop, the pages above an existing home tab close and that tab is reused;
        // refresh is not read.
        ARouter.getInstance().build("/main/home/tab")
            .withFlags(if (clearTop) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP else 0)
            .navigation(context)
    }

    override fun refreshHCHome(deviceId: String?, type: Int) {
        // deviceId and type are ignored: every subscriber of IntEvent 2001 hears the same post.
        EventBus.getDefault().post(IntEvent(2001))
    }

    override fun gotoUpgradeOneDevice(context: Context, deviceId: String?) {
        ARouter.getInstance().build("/devicesetting/deviceUpgradeActivity")
            .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId).navigation(context)
    }

    /**
     * Delegates with useWebConfig false, passing deviceType on as the model.
     */
    override fun openApModeScreenByReconfig(activity: Activity, deviceId: String?, deviceType: String?) =
        openApModeScreenByReconfig(activity, deviceId, deviceType, false)

    /**
     * useWebConfig is not read, so both overloads open the same AP config route with the same two
     * extras.
     */
    override fun openApModeScreenByReconfig(activity: Activity, deviceId: String?, model: String?, useWebConfig: Boolean) {
        ARouter.getInstance().build("/device/add/apConfig")
            .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
            .withString("device_model", model)
            .navigation(activity)
    }

    override fun gotoWebActivity(context: Context, url: String?) {
        // Hands the url to whatever app handles ACTION_VIEW for it; with no such app,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The live page plays the channels of its camera list: here the panel's camera zone, channel [state]. */
    override fun gotoLiveView(activity: Activity?, deviceId: String?, state: Int) {
        ARouter.getInstance().build("/mainplay/main")
            .withParcelableArrayList("com.hikvision.hikconnect.EXTRA_CAMERA_LIST", arrayListOf(SimpleDeviceCameraPair(deviceId, state)))
            .withInt("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 1)
            .navigation(activity)
    }

    override fun loadPhoto(context: Context, view: ImageView, path: String?) {
        // path is parsed as a URI string, such as a file or content URI; context is unused.
        view.setImageURI(Uri.parse(path))
    }

    override fun loadRes(context: Context, view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    /**
     * The pull-to-refresh headers hear of branding changes through the one listener they register.
     */
    override fun registerCoBrandingRefreshListener(listener: Axiom2Service.CoBrandingRefreshListener) {
        // A later registration replaces the earlier one. The listener lives in the companion, so
        // it stays referenced until it is replaced.
        coBrandingListener = listener
    }

    // The companion's field, named so: a bare howToClickCallback here is this class's own property,
    // whose accessors are these two methods.
    override fun getHowToClickCallback(): HowToClickCallback? = Companion.howToClickCallback

    override fun setHowToClickCallback(callback: HowToClickCallback?) {
        // Kept in the companion, so every instance of this service shares one callback; passing
        // null clears it.
        Companion.howToClickCallback = callback
    }

    /**
     * Builds a new Retrofit service on every call.
     */
    private fun mandateLogApi() = RetrofitFactory.getRetrofit().create(MandateLogApi::class.java)

    /**
     * map { it } widens the typed response to Observable<Any>; getAuthorizationDetails casts it
     * back.
     */
    override fun getMandateLogInfo(deviceSerial: String): Observable<Any> =
        mandateLogApi().getMandateLog(deviceSerial).map { it }

    override fun saveMandateLog(deviceSerial: String, minutes: Int): Observable<Any> =
        mandateLogApi().saveMandateLog(deviceSerial, minutes).map { it }

    override fun invalidMandateLog(deviceSerial: String): Observable<Any> =
        mandateLogApi().invalidMandateLog(deviceSerial).map { it }

    /**
     * Gives null for anything but a MandateLogResp, such as the BaseRespV3 from saving or ending a
     * log.
     */
    override fun getAuthorizationDetails(response: Any?): AuthorizationDetail? =
        (response as? MandateLogApi.MandateLogResp)?.authorization

    override fun updateDeviceName(activity: Activity, deviceId: String?, deviceName: String?): String {
        // blockingFirst waits for the panel's answer on the calling thread. A failure throws here,
        // before the cached name or the home page is touched.
        Axiom2HttpUtil.setDeviceName(deviceId ?: "", deviceName ?: "").blockingFirst()
        // The cached device takes the new name only after the panel accepted it.
        DeviceInfoExt.deviceInfoExMap[deviceId]?.setDeviceName(deviceName)
        refreshHCHome(deviceId, 0)
        return ""
    }

    /** The cloud answers the same for a shared panel, whose share it ends. */
    override fun getDeleteDeviceObservable(deviceId: String?, isShared: Boolean): Observable<Any> =
        RetrofitFactory.getRetrofit().create(PanelDeviceApi::class.java).deleteDevice(deviceId ?: "").map {
            // Any meta code but 200 fails the stream with that code, or -1 when meta is missing.
            // The caller then gets a BaseAxiomException that errorText can describe.
            if (it.meta?.code != 200) throw BaseAxiomException(it.meta?.code ?: -1, null, -1, it.meta?.message)
            it
        }

    override fun deleteDeviceSuccess(activity: Activity?, deviceId: String?) {
        // The cached device is dropped before home refreshes, so the list no longer shows it. The
        // user is then taken to the home tab with the pages above it closed.
        DeviceInfoExt.deviceInfoExMap.remove(deviceId)
        refreshHCHome(deviceId, 0)
        activity?.let { gotoMainTab(it, true, true) }
    }

    override fun deleteDevice(activity: Activity, deviceId: String?) {
        // No scheduler is set here, so both callbacks run on the thread the response arrives on.
        // That is why the error toast is posted to the UI thread.
        getDeleteDeviceObservable(deviceId, false).subscribe({ deleteDeviceSuccess(activity, deviceId) }, { e ->
            val text = errorText(activity, e)
            activity.runOnUiThread { Toast.makeText(activity, text, Toast.LENGTH_SHORT).show() }
        })
    }

    /** This app has no alarm line switch. */
    override fun supportLine() = false

    /**
     * Completes at once without emitting, so a subscriber never sees a status.
     */
    override fun getLineStatusObservable(deviceId: String?): Observable<Any> = Observable.empty()

    override fun getLineStatus(response: Any?) = 0

    override fun gotoLineSwitchForResult(activity: Activity, status: Int, deviceId: String?, requestCode: Int) {}

    override fun gotoServiceDetailActivity(activity: Activity, deviceSerial: String?) {
        // ARouter finds the service first; a null serial then returns before the page is opened.
        ARouter.getInstance().navigation(OldConvergencePageService::class.java)
            .gotoServiceDetailActivity(activity, deviceSerial ?: return)
    }

    /** The device list knows no site of a panel whose trust waits, so none is handed on. */
    override fun toDeviceSettingWaitForTrust(activity: Activity, deviceSerial: String?, deviceName: String?) {
        val device = DeviceInfoExt.deviceInfoExMap[deviceSerial]
        // A panel without a name is shown by its serial. The model comes from the cached device,
        // or null when the device is not in the list.
        ARouter.getInstance().navigation(SaasReactService::class.java).toDeviceSettingWaitForTrust(
            activity, deviceSerial ?: return, "", deviceName ?: deviceSerial,
            DeviceModel.getDeviceModel(deviceSerial, device?.model))
    }

    override fun toHostingDevicePage(activity: Activity, deviceSerial: String?) {
        val device = DeviceInfoExt.deviceInfoExMap[deviceSerial]
        // A null serial returns before the page opens; the model is looked up as in
        // toDeviceSettingWaitForTrust.
        ARouter.getInstance().navigation(SaasReactService::class.java).toHostingDevicePage(
            activity, deviceSerial ?: return, DeviceModel.getDeviceModel(deviceSerial, device?.model))
    }

    override fun goToDeviceMaintain(activity: Activity, deviceSerial: String?, logOrStateCheck: Boolean) {
        // deviceSerial and logOrStateCheck are not passed on, so the maintain page opens the same
        // way for every panel.
        activity.startActivity(Intent(activity, DeviceMaintainActivity::class.java))
    }

    override fun goToDeviceUpdate(activity: Activity, deviceSerial: String?) {
        // Same route as gotoUpgradeOneDevice, with the serial as the device id.
        gotoUpgradeOneDevice(activity, deviceSerial)
    }

    /** Only the installer app (app type 2) asks for a PIN, and it has the page; this app has none. */
    override fun gotoVerifyPinCodeForResult(activity: Activity, requestCode: Int, deviceId: String?, userId: Int) {}

    companion object {
        /**
         * A class name rather than a class reference; a wrong name fails only when startActivity
         * runs.
         */
        private const val SETTING_PAGE = "com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity"

        @JvmStatic
        var coBrandingListener: Axiom2Service.CoBrandingRefreshListener? = null

        /** The add page that is open, told when the user asks how to add its device. */
        private var howToClickCallback: HowToClickCallback? = null
    }
}
