/*
 * Routes alarm-host requests from other modules to screens and shared caches. Most overrides build
 * an Intent or an ARouter path with extras and start it from the given context, activity or
 * fragment manager. The device-opening calls first run saveDeviceInfo, which copies flags from a
 * DeviceInfo2 into the DeviceDataCache singleton and clears its session fields, so the next screen
 * starts without the previous session. openAlarmFragment binds an AXProHomeFragment to a device
 * and wipes shared caches when the device or account changes. It may then open the verify dialog
 * through openAlarmHostSetting, which it looks up via ARouter. isAlarmEnabled reads the remote-log
 * list kept in shared preferences.
 */
package com.hikvision.hikconnect.alarmhost.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.alarmhost.axiom.setting.AxiomSettingActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.AddCardKeyfobActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.AddWirelessDeviceActivity
import com.hikvision.hikconnect.alarmhost.axiom.view.WirelessRecvListActivity
import com.hikvision.hikconnect.alarmhost.axiom2.home.AXProHomeFragment
import com.hikvision.hikconnect.alarmhost.axiom2.main.VerifyDialogFragment
import com.hikvision.hikconnect.alarmhost.axiom2.upgrade.DeviceUpgradeDialogFragment
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmAddDeviceActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.AlarmTimeSettingActivity
import com.hikvision.hikconnect.alarmhost.scp.activity.DetectorBindCameraActivity
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCacheInfo
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import com.hikvision.hikconnect.utils.JsonUtils
import com.hikvision.hikconnect.sdk.arouter.ActivityUtilsService
import com.hikvision.hikconnect.sdk.arouter.AlarmHostService
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

import java.util.ArrayList

import unnamed.CloudUserCache
import unnamed.DeviceDataCache
import unnamed.DeviceInfo2
import unnamed.DeviceManager2
import unnamed.CapCache
import unnamed.RemoteLogListType
import unnamed.RemoteLogUtils
import unnamed.UserManager

/**
 * The route path registers this class with ARouter, which is how openAlarmFragment obtains an
 * AlarmHostService to call openAlarmHostSetting.
 */
@Route(path = "/alarmHost/service")
class AlarmHostServiceImpl : AlarmHostService {
    /**
     * No setup is done; each method works only from its arguments and the singletons it calls.
     */
    override fun init(context: Context?) {
    }

    /**
     * Shows VerifyDialogFragment with the device id, action type, sharing, online, light-weight
     * and version values in its arguments. Nothing happens when fragmentManager is null. The keys
     * are plain strings, so they have to stay in step with whatever reads them.
     */
    override fun openAlarmHostSetting(fragmentManager: FragmentManager?, deviceId: String, type: Int, isShared: Boolean, status: Boolean, isLightWeight:Int, version:String?) {
        fragmentManager?.let { manager ->
            val bundle = Bundle()
            bundle.putString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
            bundle.putInt("com.hikvision.hikconnect.EXTRA_ACTION_TYPE", type)
            bundle.putBoolean("com.hikvision.hikconnectEXTRA_IS_SHARED", isShared)
            bundle.putBoolean("com.hikvision.hikconnectEXTRA_IS_ONLINE", status)
            bundle.putInt("com.hikvision.hikconnectEXTRA_SUPPORT_LIGHT_WEIGHT", isLightWeight)
            bundle.putString("com.hikvision.hikconnectEXTRA_VERSION",version);
            val verifyDialogFragment = VerifyDialogFragment()
            verifyDialogFragment.let {
                it.arguments = bundle
                it.show(manager, "dialogFragment")
            }
        }
    }

    /**
     * Opens the user verify screen with login type 1; showAlarmDialog does the same with type 2,
     * so the type is the only difference between the two.
     */
    override fun startAlarmPush(context: Context?, iDeviceInfo: DeviceInfo2) {
        startUserVerify(context, iDeviceInfo, 1)
    }

    /**
     * Caches the device state first, then navigates to the axiom main route keyed by the device
     * serial.
     */
    override fun showAlarmInfo(context: Context?, iDeviceInfo: DeviceInfo2) {
        iDeviceInfo.run {
            saveDeviceInfo(this)
            ARouter.getInstance().build("/alarmHost/axiom/axiomMainActivity")
                    .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial).navigation(context)
        }
    }

    /**
     * The dialog and its type_key argument are built even when fragmentManager is null; only show
     * is skipped then.
     */
    override fun showAlarmTab(type: Int, fragmentManager:FragmentManager?) {
        val dialogFragment = DeviceUpgradeDialogFragment()
        val bundle = Bundle()
        bundle.putInt("type_key", type)
        dialogFragment.arguments = bundle
        fragmentManager?.run {
            dialogFragment.show(this, "device_upgrade")
        }
    }

    /**
     * Returns a new AXProHomeFragment on every call; openAlarmConfig and openAlarmFragment act
     * only on fragments of this type.
     */
    override fun getAlarmFragment(): Fragment {
        return AXProHomeFragment()
    }

    /**
     * Opens AddCardKeyfobActivity with the add-remote-card extra set to 1; a null context throws
     * through the !!.
     */
    override fun checkAlarmState(context: Context?) {
        val intent = Intent(context, AddCardKeyfobActivity::class.java)
        intent.putExtra("com.hikvision.hikconnectEXTRA_ADD_REMOTE_CARD", 1)
        context!!.startActivity(intent)
    }

    override fun showAlarmDialog(context: Context?, iDeviceInfo: DeviceInfo2) {
        startUserVerify(context, iDeviceInfo, 2)
    }

    /**
     * Passes the logged-in user's name to RemoteLogUtils with the open flag set to true.
     */
    override fun refreshAlarmStatus(context: Context) {
        RemoteLogUtils.setRemoteLogOpen(UserManager.instance.getUserInfo().username, true, context)
    }

    /**
     * Forwards the caller's bundle unchanged to DetectorBindCameraActivity; the result returns to
     * activity under requestcode.
     */
    override fun openAlarmForResult(activity: Activity, bundle: Bundle, requestcode: Int) {
        val intent = Intent(activity, DetectorBindCameraActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, requestcode)
    }

    override fun clearAlarmCache() {
        DeviceManager2.getInstance().cache.clear()
    }

    /**
     * Opens the QR capture route with the sub-system id and with isOpen as the detector flag.
     */
    override fun setAlarmVolume(context: Context?, subSystemId: Int, isOpen: Boolean) {
        ARouter.getInstance().build("/device/add/qrCodeCaptureActivity")
                .withInt("com.hikvision.hikconnect.EXTRA_DEFEND_SUBSYSID", subSystemId)
                .withBoolean("com.hikvision.hikconnectEXTRA_IS_DETECTOR", isOpen).navigation(context)
    }

    override fun openAlarmList(context: Context?) {
        val intent =  Intent(context, WirelessRecvListActivity::class.java)
        intent.putExtra("add_type", 1)
        context!!.startActivity(intent)
    }

    /**
     * Passes descType and originValue to AlarmTimeSettingActivity; with a null context nothing
     * starts.
     */
    override fun openChannelPage(context: Context?, descType: Int, originValue: Int) {
        val intent =  Intent(context, AlarmTimeSettingActivity::class.java)
        intent.putExtra("key_des_type", descType)
        intent.putExtra("key_origin_value", originValue)
        context?.startActivity(intent)
    }

    override fun setAlarmFlags(context: Context?, fromNet: Boolean, userCount: Boolean, upgrade: Boolean) {
        val intent = Intent(context, Axiom2SettingActivity::class.java).apply {
            putExtra("from_net_key", fromNet)
            putExtra("user_count_limit_key", userCount)
            putExtra("check_upgrade_key", upgrade)
        }
        context?.startActivity(intent)
    }

    override fun openDeviceAlarm(context: Context?, deviceId: String) {
        ARouter.getInstance().build("/alarmHost/scp/alarmMainActivity")
                .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId).navigation(context)
    }

    /**
     * A null serialNumber is still put as the serial extra.
     */
    override fun openAlarmPlan(context: Context?, serialNumber: String?) {
        context?.startActivity(Intent(context, AddWirelessDeviceActivity::class.java).apply {
            putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", serialNumber)
        })
    }

    /**
     * Same steps as showAlarmInfo, but it navigates to the axiom setting route.
     */
    override fun openAlarmRecord(context: Context?, iDeviceInfo: DeviceInfo2) {
        iDeviceInfo.run {
            saveDeviceInfo(this)
            ARouter.getInstance().build("/alarmHost/axiom/axiomSettingActivity")
                    .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial).navigation(context)
        }
    }

    /**
     * Opens the device rename route for a result, so the outcome comes back to activity with
     * requestCode.
     */
    override fun openZoneSetting(activity: Activity, deviceId: String, requestCode: Int) {
        ARouter.getInstance().build("/devicesetting/modifyDeviceNameActivity")
                .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceId)
                .navigation(activity, requestCode)
    }

    /**
     * Posts updateDeviceInfo to the fragment's main handler, so the update runs later on that
     * handler's thread, not inside this call; other fragment types are ignored.
     */
    override fun openAlarmConfig(fragment: Fragment, deviceInfoEx: DeviceInfoEx) {
        if(fragment is AXProHomeFragment){
            fragment.mainHandler.post { AXProHomeFragment.updateDeviceInfo(deviceInfoEx, fragment) }
        }
    }

    /**
     * needShowVerify is set to true before anything else and is cleared only where the dialog is
     * actually shown below, so it stays true when the dialog is not shown here.
     */
    override fun openAlarmFragment(fragment: Fragment, deviceInfoEx: DeviceInfoEx) {
        if(fragment is AXProHomeFragment){
            fragment.needShowVerify = true
            // Another device or another account: drop the cached state of the previous one
            if (fragment.deviceId != deviceInfoEx.deviceID
                    || DeviceManager2.getInstance().getUserName() != null
                    && DeviceManager2.getInstance().getUserName() != UserManager.instance.getUserInfo().username) {
                // Reached when the device id differs, or when a stored user name exists and
                // differs from the logged-in one (&& binds before ||); a null stored name alone
                // never resets. The reset clears DeviceManager2, the capability list, the three
                // cloud-user caches, the presenter's loaded flag and the pager pages at index 0 to
                // 2.
                DeviceManager2.getInstance().reset()
                CapCache.cacheList.clear()
                CloudUserCache.cachedUsers = null
                CloudUserCache.cachedUserInfo = null
                CloudUserCache.cachedUserConfig = null
                fragment.presenter?.dataLoaded = false
                fragment.pagerAdapter?.let { adapter ->
                    for (index in 0..2) {
                        adapter.fragments[index]?.resetData()
                    }
                }
            }
            // These fields are copied after the reset, so the fragment now describes the new
            // device; the dialog call below reads them back.
            fragment.deviceId = deviceInfoEx.deviceID
            fragment.isOnline = deviceInfoEx.isOnline
            fragment.supportLightWeight = deviceInfoEx.deviceSupport.supportLightWeightProtocol
            fragment.isShared = deviceInfoEx.isShared
            // The verify dialog opens only when the fragment allows dialogs and is visible. It is
            // shown on the child fragment manager with action type 9, and needShowVerify then
            // drops to false.
            if (fragment.canShowDialog && fragment.isVisible) {
                ARouter.getInstance().navigation(AlarmHostService::class.java)
                        .openAlarmHostSetting(fragment.childFragmentManager, fragment.deviceId, 9, fragment.isShared,
                                fragment.isOnline, fragment.supportLightWeight, deviceInfoEx.version)
                fragment.needShowVerify = false
            }
        }
    }

    /**
     * channelInfo is sent under the serial-number key.
     */
    override fun openAlarmDetail(context: Context?, subSystemID: Int, channelInfo: String?) {
        val intent = Intent(context, AlarmAddDeviceActivity::class.java).apply {
            putExtra("key_sub_system_id", subSystemID)
            putExtra("key_serial_num", channelInfo)
        }
        context?.startActivity(intent)
    }

    /**
     * True only when the intent carries key_remote_log_open set to true; a null intent or a
     * missing extra gives false.
     */
    override fun isAlarmIntent(intent: Intent?):Boolean {
        return intent?.getBooleanExtra("key_remote_log_open",false)?:false
    }

    override fun stopAlarm(context: Context?) {
        val intent = Intent(context, AxiomSettingActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an AxiomSettingActivity already in the task and
        // finishes the activities above it, instead of stacking a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        context!!.startActivity(intent)
    }

    /**
     * Setting mode opens Axiom2SettingActivity. Otherwise debug mode hands off to
     * ActivityUtilsService.setDebugMode and returns without starting anything. Otherwise
     * Axiom2MainActivity opens. isEnabled only decides whether CLEAR_TOP is added.
     */
    override fun setArmEnabled(context: Context?, isEnabled: Boolean) {
        val intent: Intent
        if (!DeviceManager2.getInstance().isSettingMode) {
            if (DeviceManager2.getInstance().isDebugMode) {
                ARouter.getInstance().navigation(ActivityUtilsService::class.java).setDebugMode(context, true)
                return
            }
            intent = Intent(context, Axiom2MainActivity::class.java)
        } else {
            intent = Intent(context, Axiom2SettingActivity::class.java)
        }
        if (isEnabled) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context!!.startActivity(intent)
    }

    /**
     * The type argument doubles as the request code.
     */
    override fun openRemoteLogCollection(activity: Activity, type: Int, deviceId: String) {
        val intent = Intent(activity, RemoteLogCollectionActivity::class.java)
        intent.putExtra("device_serial", deviceId)
        activity.startActivityForResult(intent, type)
    }

    override fun setSoundEnabled(context: Context?, isEnabled: Boolean) {
        ARouter.getInstance().build("/device/add/qrCodeCaptureActivity")
                .withBoolean("com.hikvision.hikconnectEXTRA_FROM_AXIOM", isEnabled).navigation(context)
    }

    /**
     * Parses the remote_log JSON list from the system_config preferences and returns true when any
     * entry's user name equals the current user's. A missing or empty value gives false, and null
     * entries are skipped. For example, entries for users a and b with current user b gives true.
     */
    override fun isAlarmEnabled(context: Context): Boolean {
        val username = UserManager.instance.getUserInfo().username
        val config = context.getSharedPreferences("system_config", Context.MODE_PRIVATE).getString("remote_log", null)
        if (!TextUtils.isEmpty(config)) {
            val list: ArrayList<RemoteLogCacheInfo> = JsonUtils.fromJson(config, RemoteLogListType().type) as ArrayList<RemoteLogCacheInfo>
            for (info in list) {
                if (info?.let { it.userName == username } == true) {
                    return true;
                }
            }
        }
        return false
    }

    /**
     * Caches the device state, then opens the verify route with the login type and CLEAR_TOP, so
     * activities above an existing verify screen in the task are cleared.
     */
    fun startUserVerify(context: Context?, info: DeviceInfo2, loginType: Int) {
        info.run {
            saveDeviceInfo(this)
            ARouter.getInstance().build("/alarmHost/userVerifyActivity")
                    .withInt("com.hikvision.hikconnectEXTRA_EN_LOGIN_TYPE", loginType).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withString("com.hikvision.hikconnect.EXTRA_DEVICE_ID", deviceSerial).navigation(context)

        }
    }

    /**
     * Overwrites the shared DeviceDataCache with this device's flags and nulls the session info
     * and session cache with isVerified false, so no session or verified state of an earlier
     * device carries over.
     */
    fun saveDeviceInfo(info: DeviceInfo2) {
        DeviceDataCache.getInstance().isEn = info.isEN
        DeviceDataCache.getInstance().deviceId = info.deviceID
        DeviceDataCache.getInstance().enumModel = info.enumModel
        DeviceDataCache.getInstance().sessionInfo = null
        DeviceDataCache.getInstance().sessionCache = null
        DeviceDataCache.getInstance().isVerified = false
        DeviceDataCache.getInstance().isShared = info.isShared
        DeviceDataCache.getInstance().isOnline = info.isOnline
    }
}
