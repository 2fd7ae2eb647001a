/*
 * Serves device-setting navigation and queries for other modules behind an ARouter route,
 * implementing two DeviceSettingService interfaces at once. Most methods build an Intent with
 * string-keyed extras and start a settings activity, some of them for a result. Others show a
 * dialog fragment, or hand a request object to its own mExecutor with a callback that turns the
 * outcome into the caller's lambda, so those methods return before any result arrives. The class
 * keeps no fields, and its one shared state is the static resultCallback and maxRegionCount on
 * PolygonAreaDrawActivity, written just before that activity starts. gotoAlarmRemindSetting is the
 * most involved path: it picks feature flags and a defence value from the cached device before
 * opening the alarm reminder page.
 */
package com.hikvision.hikconnect.devicesetting.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.area.OldAreaDrawingActivity
import com.hikvision.hikconnect.devicesetting.detection.IPCMotionDetectionActivity
import com.hikvision.hikconnect.devicesetting.detection.PolygonAreaDrawActivity
import com.hikvision.hikconnect.devicesetting.deviceupgrade.UpgradeOneDeviceActivity
import com.hikvision.hikconnect.devicesetting.deviceupgrade.batch.UpgradeBatchDeviceActivity
import com.hikvision.hikconnect.devicesetting.line.LineSwitchActivity
import com.hikvision.hikconnect.devicesetting.localdevice.LocalDeviceConfigActivity
import com.hikvision.hikconnect.devicesetting.localdevice.RemoteControlActivity
import com.hikvision.hikconnect.devicesetting.modifyname.ModifyDeviceNameActivity
import com.hikvision.hikconnect.devicesetting.netupdate.NetUpdateActivity
import com.hikvision.hikconnect.devicesetting.netupdate.NetUpdateLoginActivity
import com.hikvision.hikconnect.devicesetting.setting.DeviceSettingActivity
import com.hikvision.hikconnect.devicesetting.share.ShareDeviceSettingActivity
import com.hikvision.hikconnect.devicesetting.timezone.ChooseTimeZoneActivity
import com.hikvision.hikconnect.devicesetting.transfer.DeviceTransferActivity
import com.hikvision.hikconnect.devicesetting.wifitopo.WifiTopoActivity
import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.sdk.arouter.DeviceSettingService
import com.hikvision.hikconnect.sdk.arouter.reactnative.ReactNativeRouterService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.ControlOutputReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.OutputCtrlReq
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant.OutputCtrl
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.util.UtilTemp
import com.ys.devicemgr.DeviceManager
import com.ys.devicemgr.model.filter.DeviceSwitchType
import com.ys.devicemgr.model.filter.timeplan.TimePlanType
import com.ys.yslog.YsLog

import unnamed.DeviceAbilityManager
import unnamed.DeviceConfigRequest
import unnamed.DeviceUpgradeRequest
import unnamed.LinkageCheckRequest
import unnamed.Logger2
import unnamed.MotionDetectTargetDialog
import unnamed.OutputControlRequest
import unnamed.QueryMotionAreaRequest
import unnamed.SensitivityModifyDialog

@Route(path = "/devicesetting/navigate/service")
class DeviceSettingServiceImpl : DeviceSettingService, com.hikvision.hikconnect.routertemp.api.arouter.devicesetting.DeviceSettingService {

    /**
     * Left empty, so nothing has to be set up before the other methods are called once ARouter has
     * created this provider.
     */
    override fun init(context: Context) {
    }

    override fun openDeviceInfo(context: Context, deviceId: String) {
        YsLog.log(AppBtnEvent(140002))
        OldAreaDrawingActivity.start(context, deviceId)
    }

    override fun setDeviceChannel(context: Context, deviceSerial: String, deviceType: Int) {
        val intent = Intent(context, NetUpdateActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial)
        // The device type extra carries the passed deviceType; openDeviceAbout
        // sends 1.
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", deviceType)
        context.startActivity(intent)
    }

    /**
     * DeviceInfoCallback adapts the request's outcome to onResult; the method returns as soon as
     * the runnable is queued, and onResult is invoked later from the callback.
     */
    override fun checkDeviceUpgrade(deviceSerial: String, onResult: (Boolean, String) -> Unit) {
        val request = DeviceUpgradeRequest(deviceSerial)
        val callback = DeviceInfoCallback(onResult)
        request.mExecutor.execute(DeviceUpgradeRequest.AsyncRunnable(request, callback))
    }

    /**
     * The Long id goes under the same key that other methods fill with a String, so
     * LocalDeviceConfigActivity must read it as a Long; its result returns to the caller's
     * onActivityResult with requestCode.
     */
    override fun openDeviceDetail(activity: Activity, deviceId: Long, requestCode: Int) {
        val intent = Intent()
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
        intent.setClass(activity, LocalDeviceConfigActivity::class.java)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun openDeviceName(context: Context, deviceId: String) {
        context.startActivity(Intent(context, ShareDeviceSettingActivity::class.java)
            .putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId))
    }

    /**
     * Same launch as setDeviceOptions, except that the return-to-main-page and dangerous-NVR
     * extras are absent.
     */
    override fun setDeviceVisible(context: Context, deviceId: String, showUpgradeVersion: Boolean) {
        val intent = Intent(context, UpgradeOneDeviceActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
        intent.putExtra("com.hikvision.hikconnectEXTRA_SHOW_UPGRADE_VERSION", showUpgradeVersion)
        context.startActivity(intent)
    }

    override fun queryDeviceStatus(
        context: Context,
        deviceId: String,
        forceIsapi: Boolean,
        usePolygonArea: Boolean,
        maxRegionCount: Int,
        callback: ((Boolean) -> Unit)?
    ) {
        // The polygon path requires a non-null callback, because the !! throws
        // NullPointerException before anything starts; maxRegionCount and callback are only used
        // on this path.
        if (usePolygonArea) {
            val intent = Intent(context, PolygonAreaDrawActivity::class.java)
            intent.putExtra("KEY_DEVICE_SERIAL", deviceId)
            intent.putExtra("FORCE_ISAPI", forceIsapi)
            // These values go into static fields rather than the intent, so they must be set
            // before startActivity; a second call made before the activity reads them replaces the
            // first caller's values.
            PolygonAreaDrawActivity.resultCallback = callback!!
            PolygonAreaDrawActivity.maxRegionCount = maxRegionCount
            context.startActivity(intent)
        } else {
            IPCMotionDetectionActivity.launch(context, deviceId, forceIsapi)
        }
    }

    override fun openDeviceList(context: Context) {
        val intent = Intent(context, LineSwitchActivity::class.java)
        // With SINGLE_TOP and CLEAR_TOP, an existing LineSwitchActivity in the task has the
        // activities above it finished and receives the intent in onNewIntent instead of a new
        // instance being created.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
    }

    override fun queryDeviceTimeZone(
        context: Activity,
        deviceId: String,
        type: String,
        forceIsapi: Boolean,
        callback: (String) -> Unit
    ) {
        // type and forceIsapi are not passed on and callback is handed straight to the dialog; the
        // cast throws ClassCastException unless the Activity is a FragmentActivity.
        MotionDetectTargetDialog(deviceId, callback).show((context as FragmentActivity).supportFragmentManager, "")
    }

    override fun queryDeviceSpeed(
        context: Activity,
        deviceId: String,
        type: String,
        forceIsapi: Boolean,
        callback: (Int) -> Unit
    ) {
        YsLog.log(AppBtnEvent(140003))
        // Unlike queryDeviceTimeZone, type and forceIsapi reach the dialog; the same
        // FragmentActivity cast applies.
        SensitivityModifyDialog(deviceId, type, forceIsapi, callback).show((context as FragmentActivity).supportFragmentManager, "")
    }

    override fun setDeviceLock(context: Context, deviceSN: String, lock: Boolean) {
        // Any exception from building or starting the intent is caught and dropped, so the caller
        // gets no signal that the page did not open.
        try {
            val intent = Intent(context, DeviceSettingActivity::class.java)
            // When lock is true, CLEAR_TOP finishes the activities above an existing
            // DeviceSettingActivity in the task.
            if (lock) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            intent.putExtra("key_device_id", deviceSN)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    override fun queryDeviceCapability(
        deviceSerial: String,
        open: Boolean,
        channelNo: Int,
        onResult: (Boolean) -> Unit
    ) {
        val outputCtrlReq = OutputCtrlReq()
        // Example: open = true sets sch to OutputCtrl.OPEN.value and false sets it to
        // OutputCtrl.CLOSE.value; the body nests it as ControlOutputReq.OutputsCtrl, and
        // OutputCtrlCallback forwards the outcome to onResult after this method has returned.
        outputCtrlReq.sch = if (open) OutputCtrl.OPEN.value else OutputCtrl.CLOSE.value
        val controlOutputReq = ControlOutputReq()
        controlOutputReq.OutputsCtrl = outputCtrlReq
        val request = OutputControlRequest(deviceSerial, channelNo, controlOutputReq)
        val callback = OutputCtrlCallback(onResult)
        request.mExecutor.execute(OutputControlRequest.AsyncRunnable(request, callback))
    }

    override fun openDeviceSettings(context: Context, device: DeviceInfoEx) {
        // Shared devices open ShareDeviceSettingActivity through openDeviceName; others go to the
        // /devicesetting/device/setting route with their add type, and the passed context is not
        // used on that branch.
        if (device.isShared) {
            openDeviceName(context, device.deviceID)
        } else {
            setDeviceVolume(device.deviceID, device.deviceAddType)
        }
    }

    override fun openDeviceHistory(context: Context, deviceId: Long) {
        val intent = Intent()
        intent.setClass(context, RemoteControlActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
        context.startActivity(intent)
    }

    /**
     * The activity's result returns to the caller's onActivityResult with requestCode.
     */
    override fun openDeviceChannel(activity: Activity, deviceId: String, requestCode: Int) {
        val intent = Intent(activity, ModifyDeviceNameActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * tzCode travels under the "timeZone" key, and the result comes back through onActivityResult
     * with requestCode.
     */
    override fun gotoChooseTimeZoneForResult(activity: Activity, tzCode: Int, requestCode: Int) {
        val intent = Intent(activity, ChooseTimeZoneActivity::class.java)
        intent.putExtra("timeZone", tzCode)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * lineStatus and deviceId travel under line_switch_status and line_switch_device; unlike
     * openDeviceList, no intent flags are set here.
     */
    override fun gotoLineSwitchForResult(activity: Activity, lineStatus: Int, deviceId: String, requestCode: Int) {
        val intent = Intent(activity, LineSwitchActivity::class.java)
        intent.putExtra("line_switch_status", lineStatus)
        intent.putExtra("line_switch_device", deviceId)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun gotoAlarmRemindSetting(activity: Activity, deviceSerial: String) {
        YsLog.log(AppBtnEvent(140001))
        // Only the locally cached device is read; with no cached entry the method logs and returns
        // without opening any page.
        val device = DeviceManager.getDevice(deviceSerial).local()
        if (device == null) {
            Logger2.logInfo("ReactNativeRouterService", "deviceInfoEx can not be null!!!")
            return
        }
        // defence starts as the cached global status, or 0 when status info is missing, and can
        // only be raised to 1 below.
        var defence = device.statusInfo?.globalStatus ?: 0

        // After the inversion in let, the net result is this: with supportDisturbNewMode 1,
        // checked is true when the ALARM_REMIND_MODE switch is not on; with supportDisturbMode 1
        // the two negations cancel, so checked equals isDefenceOn; otherwise it is isDefenceOn. A
        // missing statusInfo counts as defence off, so checked is false in the last two cases.
        val checked = when (device.deviceSupport.supportDisturbNewMode) {
            1 -> device.getSwitchStatus(DeviceSwitchType.ALARM_REMIND_MODE) == true
            else -> when (device.deviceSupport.supportDisturbMode) {
                1 -> !(device.statusInfo?.isDefenceOn ?: false)
                else -> device.statusInfo?.isDefenceOn ?: false
            }
        }.let {
            if (device.deviceSupport.supportDisturbNewMode == 1 || device.deviceSupport.supportDisturbMode == 1) !it else it
        }

        // The IPC defence plan is consulted only when checked is false; with checked true, the
        // cached global status is passed unchanged.
        if (!checked) {
            if (device.deviceModel == DeviceModel.IPC) {
                val timeplanInfo = device.getTimePlanInfo(TimePlanType.DEFENCE_PLAN)
                // an enabled defence plan on channel 0 sets the global status
                if (timeplanInfo != null && timeplanInfo.channelNo == 0 && timeplanInfo.enable == 1) {
                    defence = 1
                }
            }
        }

        when (device.deviceModel) {
            DeviceModel.IPC -> {
                // ISAPI-capable IPCs open the page with both motion and sensitivity flags true,
                // without querying the device.
                if (device.deviceSupport.supportIsapi > 0) {
                    ARouter.getInstance().navigation(ReactNativeRouterService::class.java)?.toAlarmRemindPage(true, true, activity, deviceSerial, 1, defence)
                } else {
                    val motionSupported = device.deviceSupport.supportMotionDetection > 0
                    val sensitivitySupported = device.deviceSupport.supportSensibilityAdjust > 0
                    if (motionSupported && sensitivitySupported) {
                        ARouter.getInstance().navigation(ReactNativeRouterService::class.java)?.toAlarmRemindPage(true, true, activity, deviceSerial, 1, defence)
                    } else {
                        // Only IPCs that lack ISAPI and at least one of the two abilities query
                        // the motion area. AlarmRemindListener dismisses this waiting dialog on
                        // either outcome. It then opens the page with both flags true on success,
                        // or with these two flags on error.
                        UtilTemp.showWaitingDialog(activity, "")
                        val request = QueryMotionAreaRequest(deviceSerial, 1)
                        val listener = AlarmRemindListener(activity, deviceSerial, defence, motionSupported, sensitivitySupported)
                        request.mExecutor.execute(QueryMotionAreaRequest.AsyncRunnable(request, listener))
                    }
                }
            }
            // These two models always get false for the motion-detection flag, while the
            // sensitivity flag still follows the device ability.
            DeviceModel.YS_C3WN, DeviceModel.YS_C3N -> {
                val sensitivitySupported = device.deviceSupport.supportSensibilityAdjust > 0
                ARouter.getInstance().navigation(ReactNativeRouterService::class.java)?.toAlarmRemindPage(false, sensitivitySupported, activity, deviceSerial, 1, defence)
            }
            else -> {
                // Any ability value above 0 counts as supported; for example,
                // supportMotionDetection 1 and supportSensibilityAdjust 0 open the page with true,
                // false.
                val motionSupported = device.deviceSupport.supportMotionDetection > 0
                val sensitivitySupported = device.deviceSupport.supportSensibilityAdjust > 0
                ARouter.getInstance().navigation(ReactNativeRouterService::class.java)?.toAlarmRemindPage(motionSupported, sensitivitySupported, activity, deviceSerial, 1, defence)
            }
        }
    }

    /**
     * Adds returnToMainPage and isDangerousNvr to the extras that setDeviceVisible sends to the
     * same activity.
     */
    override fun setDeviceOptions(context: Context, deviceId: String, showUpgradeVersion: Boolean, returnToMainPage: Boolean, isDangerousNvr: Boolean) {
        val intent = Intent(context, UpgradeOneDeviceActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
        intent.putExtra("com.hikvision.hikconnectEXTRA_SHOW_UPGRADE_VERSION", showUpgradeVersion)
        intent.putExtra("KEY_RETURN_TO_MAIN_PAGE", returnToMainPage)
        intent.putExtra("KEY_IS_DANGEROUS_NVR", isDangerousNvr)
        context.startActivity(intent)
    }

    override fun setDeviceVolume(deviceNo: String, deviceAddType: Int) {
        // Called without a context, ARouter's navigation() starts the page from its application
        // context.
        ARouter.getInstance().build("/devicesetting/device/setting").withString("key_device_id", deviceNo).withInt("key_device_add_type", deviceAddType).navigation()
    }

    override fun openDeviceAbout(context: Context, ext: DeviceInfoExt?) {
        // A null ext starts nothing and returns quietly.
        if (ext == null) {
            return
        }
        val intent = if (DeviceAbilityManager.getInstance().isNetUpdateSupported(ext.deviceInfoEx)) {
            val authInfo = DeviceAbilityManager.getInstance().getDeviceAuthInfo(ext.deviceSerial, false)

            // Status 2, 3 or 4 leads to NetUpdateLoginActivity; any other status, including a null
            // authInfo, goes to NetUpdateActivity.
            val status = authInfo?.status
            if (status == 2 || status == 3 || status == 4) {
                val i = Intent(context, NetUpdateLoginActivity::class.java)
                i.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", 1)
                i.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", ext.deviceSerial)
                i
            } else {
                val i = Intent(context, NetUpdateActivity::class.java)
                i.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", ext.deviceSerial)
                i.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE", 1)
                i
            }
        } else {
            // Devices without net-update support open UpgradeOneDeviceActivity with the deviceInfo
            // extra set to true.
            val i = Intent(context, UpgradeOneDeviceActivity::class.java)
            i.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_ID", ext.deviceSerial)
            i.putExtra("deviceInfo", true)
            i
        }

        context.startActivity(intent)
    }

    /**
     * Queued the same way as checkDeviceUpgrade; DefenceResultCallback supplies the two Boolean
     * values to onResult once the request completes.
     */
    override fun checkDeviceLinkage(deviceSerial: String, channelNo: Int, onResult: (Boolean, Boolean) -> Unit) {
        val request = LinkageCheckRequest(deviceSerial, channelNo)
        val callback = DefenceResultCallback(onResult)
        request.mExecutor.execute(LinkageCheckRequest.AsyncRunnable(request, callback))
    }

    override fun resetDevice(context: Context) {
        context.startActivity(Intent(context, UpgradeBatchDeviceActivity::class.java))
    }

    override fun toTransferDevice(activity: Activity, deviceNo: String) {
        val intent = Intent(activity, DeviceTransferActivity::class.java)
        intent.putExtra("key_device_id", deviceNo)
        activity.startActivity(intent)
    }

    /**
     * AreaResultCallback passes onResult a success flag and three lists; this method returns at
     * once after queuing DeviceConfigRequest.
     */
    override fun queryDeviceConfig(
        deviceSerial: String,
        onResult: (Boolean, ArrayList<Boolean>, ArrayList<String>, ArrayList<Int>) -> Unit
    ) {
        val request = DeviceConfigRequest(deviceSerial)
        val callback = AreaResultCallback(onResult)
        request.mExecutor.execute(DeviceConfigRequest.AsyncRunnable(request, callback))
    }

    /**
     * The id goes under EXTRA_DEVICE_SERIAL rather than EXTRA_DEVICE_ID, so WifiTopoActivity has
     * to read it by that key.
     */
    override fun renameDevice(context: Context, deviceId: String) {
        val intent = Intent(context, WifiTopoActivity::class.java)
        intent.putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", deviceId)
        context.startActivity(intent)
    }

    /**
     * Same route as setDeviceVolume, but navigation(context) starts the page from the caller's
     * context and sends the upgrade-version flag instead of an add type.
     */
    override fun openDeviceSetting(context: Context, deviceId: String, showUpgradeVersion: Boolean) {
        ARouter.getInstance().build("/devicesetting/device/setting").withString("key_device_id", deviceId)
            .withBoolean("com.hikvision.hikconnectEXTRA_SHOW_UPGRADE_VERSION", showUpgradeVersion).navigation(context)
    }
}
